// AndroidX appcompat's MenuPopupHelper under the build's obfuscated name n.u_2: the real class, only renamed,
// as PinOptionsClickListener(1) uses it (its inlined copy of PopupMenu's constructor and show()). The R8
// constructor order (style attr, style res, context, anchor, menu, overflowOnly) maps onto the public one;
// b() is isShowing(), f the anchor view, d(x, y, useOffsets, showTitle) the show step.
package n;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

public class u_2 extends androidx.appcompat.view.menu.MenuPopupHelper {
    public View f;

    public u_2(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        super(context, menu, anchorView, overflowOnly, popupStyleAttr, popupStyleRes);
        this.f = anchorView;
    }

    public boolean b() {
        return isShowing();
    }

    public void d(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            tryShow(xOffset, yOffset);
        } else {
            tryShow();
        }
    }
}
