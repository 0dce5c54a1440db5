// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException (nested in the package-private Reader
// interface of Glide 4.12, so out of reach; still so in the served 4.16.0 and 5.0.5).
package headers;

public class EndOfStreamException extends java.io.IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
