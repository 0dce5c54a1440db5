/*
 * Protobuf-lite message holding one field, data, as field number 1. A shared default instance is
 * registered in the static block; newBuilder and parseFrom both start from it, and n answers the
 * runtime's requests for schema info, new instances, builders and the parser.
 */
package unnamed;

import com.google.protobuf.B_2;
import com.google.protobuf.C_2;
import com.google.protobuf.k;
import com.google.protobuf.k0_2;
import com.google.protobuf.o0_2;
import com.google.protobuf.t_2;

import java.io.InputStream;

import enums.Ordinals;
import parsing.StreamInput;

public final class DataMessage extends C_2 {
  public static final int DATA_FIELD_NUMBER = 1;
  private static volatile k0_2 PARSER;
  private static final DataMessage DEFAULT_INSTANCE = new DataMessage();
  private k data_;

  public DataMessage() {
    // The field starts as k.b, never null.
    k empty = k.b;
    data_ = empty;
  }

  static {
    C_2.y(DataMessage.class, DEFAULT_INSTANCE);
  }

  public static void setData(DataMessage obj, k value) {
    // The getClass calls throw NullPointerException on a null message or value before anything is
    // assigned.
    obj.getClass();
    value.getClass();
    obj.data_ = value;
  }

  public static DataMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static DataBuilder newBuilder() {
    return (DataBuilder) DEFAULT_INSTANCE.m();
  }

  public static DataMessage parseFrom(InputStream input) {
    C_2 parsed = C_2.x(DEFAULT_INSTANCE, StreamInput.from(input), t_2.a());
    C_2.j(parsed);
    return (DataMessage) parsed;
  }

  public final k getData() {
    return data_;
  }

  @Override
  public final Object n(int method) {
    // Ordinals.ordinal turns the requested method code into a case index; any index outside 0 to 6
    // throws UnsupportedOperationException.
    switch (Ordinals.ordinal(method)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        {
          // Names the single backing field for the message info.
          Object[] fields = new Object[] {"data_"};
          return new o0_2(DEFAULT_INSTANCE, "", fields);
        }
      case 3:
        return new DataMessage();
      case 4:
        return new DataBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        {
          // Double-checked locking: the volatile PARSER is read again under the class lock, so
          // only one parser is created and published.
          k0_2 parser = PARSER;
          if (parser == null) {
            synchronized (DataMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new B_2(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      default:
        throw new UnsupportedOperationException();
    }
  }
}
