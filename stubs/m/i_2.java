// AndroidX appcompat's SupportMenuInflater under the build's obfuscated name m.i_2: the real class, only
// renamed, so PinOptionsClickListener(1) keeps its call site (new m.i_2(context)).
package m;

import android.content.Context;

public class i_2 extends androidx.appcompat.view.SupportMenuInflater {
    public i_2(Context context) {
        super(context);
    }
}
