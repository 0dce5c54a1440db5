/*
 * Holds one shared Z_2 built from the STRING and BYTES types with default k.b.
 */
package unnamed;

import com.google.protobuf.T0_2;
import com.google.protobuf.Z_2;
import com.google.protobuf.k;

public abstract class FieldTypes {
  public static final Z_2 STRING_BYTES_CODEC =
      new Z_2(T0_2.STRING, T0_2.BYTES, k.b);
}
