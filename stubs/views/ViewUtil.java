// AndroidX appcompat's TooltipCompat under the build's invented name views.ViewUtil:
// setTooltip(view, text) = TooltipCompat.setTooltipText(view, text).
package views;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

public final class ViewUtil {
    private ViewUtil() {
    }

    public static void setTooltip(View view, CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }
}
