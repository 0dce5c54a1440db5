/*
 * Handles clicks on the intro pager, with the mode given at construction picking the action. Mode
 * 0 jumps to page index 2, or shows snackbar 0 when already there; mode 1 advances one page; modes
 * 3, 4 and any other value jump to pages 0, 1 and 2. Mode 2 is the start action: it shows snackbar
 * 2 when the stored ConsentStatus is -1, goes straight on to the main flow when no consent form
 * was loaded, and otherwise shows the loaded form with a ConsentAction follow-up.
 */
package app.listeners;

import app.billing.ConsentAction;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

public final class IntroClickListener implements View.OnClickListener {
    public final IntroActivity activity;
    public final int mode;

    public IntroClickListener(IntroActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IntroActivity introActivity = this.activity;

        switch (this.mode) {
            case 0:
                if (introActivity.viewPager.getCurrentItem() == 2) {
                    introActivity.showSnackbar(0);
                    return;
                } else {
                    introActivity.viewPager.setCurrentItem(2);
                    return;
                }

            case 1:
                ViewPager viewPager = introActivity.viewPager;
                // ViewPager clamps the index to its page range, so a click on the last page stays
                // there.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                return;

            case 2:
                // -2 is the default when nothing was stored; -1 is the value IntroConsentCallback
                // writes when the consent info update fails.
                if (introActivity.prefs.prefs.getInt("ConsentStatus", -2) == -1) {
                    introActivity.showSnackbar(2);
                    return;
                }
                // Without a loaded form, the privacy check is marked done before leaving the
                // intro.
                if (!introActivity.formLoaded) {
                    introActivity.prefs.setCheckPrivacy();
                    introActivity.proceedToMain();
                    return;
                }
                if (introActivity.formLoaded) {
                    com.google.android.ump.ConsentForm consentForm = introActivity.consentForm;
                    // A null form while formLoaded is true falls back to snackbar 1 instead of
                    // showing anything.
                    if (consentForm != null) {
                        consentForm.show(introActivity, new ConsentAction(introActivity, 2));
                        return;
                    } else {
                        introActivity.showSnackbar(1);
                        return;
                    }
                }
                introActivity.prefs.setCheckPrivacy();
                introActivity.proceedToMain();
                return;

            case 3:
                introActivity.viewPager.setCurrentItem(0);
                return;

            case 4:
                introActivity.viewPager.setCurrentItem(1);
                return;

            default:
                introActivity.viewPager.setCurrentItem(2);
                return;
        }
    }
}
