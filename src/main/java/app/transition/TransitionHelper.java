package app.transition;

import android.app.Activity;

/**
 * Activity transitions for API 34 and up, where overridePendingTransition is deprecated. Each
 * method sets the same animations that the callers' pre-34 branches pass to
 * overridePendingTransition.
 */
public final class TransitionHelper {

    private TransitionHelper() {
    }

    // Fade used around recreate(): android.R.anim.fade_in / fade_out.
    public static void applyFadeTransition(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // Close animation of a screen hosting a fragment: 2130771982 in, 2130771985 out.
    public static void applyClose(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130771982, 2130771985);
    }

    public static void applySwitchClose(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130771982, 2130771985);
    }

    public static void applySwitchForClose(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130771982, 2130771985);
    }
}
