package app.callbacks;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.Window;

import app.dialogs.FlowUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.flow.define.LockableBottomSheetBehavior;

/**
 * Mode 0 reacts to the detail sheet and any other mode to the main sheet. Each mode only handles
 * the values listed in its branch.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int mode;
    public final MainActivity activity;

    public SheetStateCallback(MainActivity mainActivity, int i) {
        super();
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        // Nothing to do for either mode.
    }

    @Override
    public final void onStateChanged(View view, int number) {
        MainActivity listener = this.activity;
        switch (this.mode) {
            case 0:
                // On 3 the status bar animates to a theme colour and hasExpanded is set. On 4 it
                // animates back to the stored statusBarColor and the detail card is cleared. Other
                // values do nothing.
                if (number != 3) {
                    if (number == 4) {
                        ObjectAnimator.ofArgb(listener.getWindow(), "statusBarColor", new int[]{listener.getWindow().getStatusBarColor(), listener.statusBarColor}).start();
                        listener.clearDetailCard();
                    }
                } else {
                    int initStatusBarColor = listener.getWindow().getStatusBarColor();
                    int splashScreenBColor;
                    if (FlowUtil.getThemeMode(listener.getApplicationContext()) == 0) {
                        // -1 is opaque white (0xFFFFFFFF), used for theme mode 0. -16777216 is
                        // opaque black (0xFF000000), used for any other theme mode.
                        splashScreenBColor = -1;
                    } else {
                        splashScreenBColor = -16777216;
                    }
                    ObjectAnimator.ofArgb(listener.getWindow(), "statusBarColor", new int[]{initStatusBarColor, splashScreenBColor}).start();
                    BottomSheetBehavior behavior = listener.detailSheet;
                    // hasExpanded is only set when the behavior is a LockableBottomSheetBehavior;
                    // other behaviors are left untouched.
                    if (behavior instanceof LockableBottomSheetBehavior) {
                        ((LockableBottomSheetBehavior) behavior).hasExpanded = true;
                    }
                }
                return;
            default:
                // Values 1, 2, 4, 5 and 6 show the bottom nav, and the floating button where
                // AppNotyShow shows it at start. On 3, setVisibility(4) is INVISIBLE, so the nav
                // and floating button keep their layout space while hidden.
                // Unlisted values change nothing.
                switch (number) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        listener.bottomNav.setVisibility(0);
                        if (listener.preferences.prefs.getBoolean("AppNotyShow", true)) {
                            listener.floatingButton.setVisibility(0);
                        }
                        break;
                    case 3:
                        BottomSheetBehavior behavior = listener.sheetBehavior;
                        if (behavior instanceof LockableBottomSheetBehavior) {
                            ((LockableBottomSheetBehavior) behavior).hasExpanded = true;
                        }
                        listener.bottomNav.setVisibility(4);
                        listener.floatingButton.setVisibility(4);
                        listener.animationView.playAnimation();
                        break;
                }
        }
    }

    private void onSheetShown(View view) {
    }

    private void onSheetHidden(View view) {
    }
}
