// AndroidX appcompat's ContextThemeWrapper under the build's obfuscated name m.d_2: the real class,
// only renamed, so call sites (new m.d_2(context, themeResId)) stay as written.
package m;

import android.content.Context;

public class d_2 extends androidx.appcompat.view.ContextThemeWrapper {
    public d_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
