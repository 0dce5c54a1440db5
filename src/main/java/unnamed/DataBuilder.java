/*
 * Protobuf builder for DataMessage; setData calls d() first, then writes the data field of the
 * builder's message b.
 */
package unnamed;

import com.google.protobuf.A_2;
import com.google.protobuf.C_2;
import com.google.protobuf.k;

public final class DataBuilder extends A_2 {
  public DataBuilder(C_2 generated_message) {
    super(generated_message);
  }

  public final void setData(k data) {
    d();
    DataMessage.setData(((DataMessage) b), data);
  }
}
