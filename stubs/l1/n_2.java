// Stand-in for AppCompat's PopupMenu under its R8 name (a = menu, b = anchor, c = popup helper, d = item
// click listener; package-private in the served appcompat), as used by PinOptionsClickListener(1) and
// app.bridge.CallbackBridge kind 24.
package l1;

public class n_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
