/*
 * Runs every click on the about screen from one listener class; the kind set at construction picks
 * the action in onClick. Each branch reads the fragment's public fields (activity, context, prefs,
 * dialog, intentLauncher), which AboutFragment fills in its constructor and in onCreate before any
 * listener exists. The notice dialog is state shared between kinds: kind 7 creates or reshows
 * fragment.dialog, and kind 1 dismisses it.
 */
package app.billing;

import androidx.core.app.ActivityOptionsCompat;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.dialogs.FlowUtil;
import app.ui.CustomToast;
import app.ui.misc.AppComponentAdapter;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.SwitchForActivity;
import com.torrenex.batterychargealarm.flow.activity.DebugActivity;

public final class AboutClickListener implements View.OnClickListener {

    /**
     * AboutFragment uses 0 terms, 2 logo, 3 questions, 4 feedback, 5 rate, 6 privacy, 7 share, 8
     * discover and 9 to 11 for the three image buttons; kind 1 belongs to the notice dialog's
     * close button.
     */
    public final int kind;
    public final AboutFragment fragment;

    public AboutClickListener(final AboutFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                FlowUtil.openTerms(fragment.activity, fragment.prefs, "");
                break;
            case 1:
                // Kind 1 is only attached after kind 7 has created fragment.dialog, so the field
                // is non-null here.
                fragment.dialog.dismiss();
                break;
            case 2:
                // A missing "AdsVIPOwner" key reads as false, so the logo shows the version toast
                // unless the preference was stored as true.
                if (fragment.prefs.preferences.getBoolean("AdsVIPOwner", false)) {
                    final Intent intent = new Intent(fragment.activity, DebugActivity.class);
                    intent.setFlags(268435456);
                    final Bundle mockClass = ActivityOptions.makeCustomAnimation(fragment.context, 2130771980, 2130771981).toBundle();
                    // This goes through the fragment with an animation bundle, not through
                    // intentLauncher, so no result reaches the fragment's DismissCallback.
                    fragment.startActivity(intent, mockClass);
                } else {
                    CustomToast.showToast(false, fragment.context, fragment.getString(R.string.app_name) + " version is 1.1.21", 1, 2);
                }
                break;
            case 3:
                FlowUtil.openQuestions(fragment.activity);
                break;
            case 5:
                FlowUtil.showFragment(fragment.activity, "appRateFragment");
                break;
            case 6:
                // Kinds 6 and 8 differ only in the "action" extra ("privacy" or "open"); both use
                // fragment.intentLauncher, so their results go to the DismissCallback registered
                // in AboutFragment's constructor.
                final Intent privacyIntent = new Intent(fragment.getContext(), SwitchForActivity.class);
                privacyIntent.putExtra("switchAction", "web");
                privacyIntent.putExtra("action", "privacy");
                final ActivityOptionsCompat optionsPrivacy = ActivityOptionsCompat.makeCustomAnimation(fragment.context, 2130771980, 2130771981);
                fragment.intentLauncher.launch(privacyIntent, optionsPrivacy);
                break;
            case 7:
                // The dialog is built once and kept in fragment.dialog; later clicks only reshow
                // it when hidden, so its views and close listener are not rebuilt.
                if (fragment.dialog != null) {
                    if (!fragment.dialog.isShowing()) {
                        fragment.dialog.show();
                    }
                } else {
                    fragment.dialog = new Dialog(fragment.activity, R.style.dialogTheme);
                    final LayoutInflater inflater = (LayoutInflater) fragment.requireActivity().getSystemService("layout_inflater");
                    final View layout = inflater.inflate(R.layout.fragment_bottom_notice, fragment.dialog.findViewById(R.id.bottomSheetContainer));
                    // A transparent window background lets the inflated layout's own shape show
                    // instead of the theme's dialog frame.
                    fragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    fragment.dialog.setContentView(layout);
                    final Dialog dialog = fragment.dialog;
                    dialog.setOwnerActivity(fragment.activity);
                    if (!fragment.dialog.isShowing()) {
                        fragment.dialog.show();
                    }
                    // The close button is looked up after setContentView, because a Dialog's
                    // findViewById searches only content already set.
                    fragment.dialog.findViewById(R.id.fab_close).setOnClickListener(new AboutClickListener(fragment, 1));
                }
                break;
            case 8:
                final Intent intentWebOpen = new Intent(fragment.getContext(), SwitchForActivity.class);
                intentWebOpen.putExtra("switchAction", "web");
                intentWebOpen.putExtra("action", "open");
                final ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(fragment.context, 2130771980, 2130771981);
                fragment.intentLauncher.launch(intentWebOpen, options);
                break;
            case 9:
                FlowUtil.openFacebook(fragment.activity);
                break;
            case 10:
                FlowUtil.openTwitter(fragment.activity);
                break;
            case 4:
                FlowUtil.sendFeedback(fragment.activity);
                break;
            // Covers kind 11 and any kind not listed above.
            default:
                FlowUtil.openInstagram(fragment.activity);
                break;
        }
    }

}
