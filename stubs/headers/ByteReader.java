// Stand-in for Glide's DefaultImageHeaderParser.Reader (package-private), implemented by
// app.bridge2.MultiTypeHandler over an InputStream. Still package-private in the served Glide 4.16.0 and 5.0.5.
package headers;

import java.io.IOException;

public interface ByteReader {
    long skipBytes(long count) throws IOException;

    int readUInt16() throws IOException;

    short readUInt8() throws IOException;

    int readBytes(int count, byte[] buffer) throws IOException;
}
