// Stand-in for FirebaseRemoteConfigServerException (R8 j6.f).
package j6;

public class f_2 extends Exception {
    public f_2(int code, String message, int kind) {
        super(message);
    }
}
