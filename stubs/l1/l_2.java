// Stand-in for the PIN popup's item listener under its R8 name (kind 21; b = the PinActivity), as built by
// PinOptionsClickListener(1) and read by app.bridge.CallbackBridge kind 24.
package l1;

public class l_2 {
    public final Object b;
    public final int kind;

    public l_2(Object owner, int kind) {
        this.b = owner;
        this.kind = kind;
    }
}
