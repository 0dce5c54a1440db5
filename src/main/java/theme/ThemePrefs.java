package theme;

import android.content.Context;

import app.dialogs.FlowUtil;

/**
 * The tour's view of the app theme: the same 0-4 theme code that FlowUtil.getThemeCode gives
 * (0 light, 1 dark, 2 orange, 3 blue, 4 green).
 */
public final class ThemePrefs {
    public static int getThemeIndex(Context context) {
        return FlowUtil.getThemeCode(context);
    }
}
