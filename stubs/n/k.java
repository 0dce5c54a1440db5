// AndroidX appcompat's MenuBuilder under the build's obfuscated name n.k: the real class, only renamed, so
// PinOptionsClickListener(1), which builds the PIN popup menu the way appcompat's PopupMenu does, keeps its
// call sites (new n.k(context)).
package n;

import android.content.Context;

public class k extends androidx.appcompat.view.menu.MenuBuilder {
    public k(Context context) {
        super(context);
    }
}
