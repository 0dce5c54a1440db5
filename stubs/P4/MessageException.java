// Stand-in for FirebaseException under the name app.errors.ValidationException extends (the same class as
// P4.j, the FirebaseException stand-in).
package P4;

public class MessageException extends j {
    public MessageException(String message) {
        super(message);
    }
}
