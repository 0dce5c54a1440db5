// Stand-in for Glide's DefaultImageHeaderParser.Reader (package-private), implemented by
// app.bridge2.MultiTypeHandler over an InputStream.
package headers;

import java.io.IOException;

public interface ByteReader {
    long skipBytes(long count) throws IOException;

    int readUInt16() throws IOException;

    short readUInt8() throws IOException;

    int readBytes(int count, byte[] buffer) throws IOException;
}
