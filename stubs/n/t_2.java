// Stand-in for appcompat PopupMenu's internal popup dismiss listener (R8 n.t, kind 1 = PopupMenu): it forwards
// to the PopupMenu's own dismiss listener, which the PIN popup (l1.n_2) never sets, so nothing follows.
package n;

import android.widget.PopupWindow;

public class t_2 implements PopupWindow.OnDismissListener {
    public final Object a;
    public final int kind;

    public t_2(Object popupMenu, int kind) {
        this.a = popupMenu;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
    }
}
