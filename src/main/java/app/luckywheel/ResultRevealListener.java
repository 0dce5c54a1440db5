/*
 * Reacts to the end of the wheel's result animation by clearing the PielView's isRotating flag,
 * folding its angle back into one turn, and then following the wheel's rotation listener and
 * reward listener to the LuckyWheelDialog. There it reads the PrizeItem at the landed index and
 * applies its actionType to the dialog's reward prefs. It then re-enables and refreshes the spin
 * button and shows a ten-second custom Snackbar describing the prize, with a progress bar that
 * fills over the same span. onAnimationStart sets isRotating so the flag brackets the animation,
 * while cancel and repeat do nothing. If either listener link is null, only the wheel state is
 * reset.
 */
package app.luckywheel;

import androidx.core.content.ContextCompat;

import app.billing.ActionClickListener2;
import app.billing.LuckyWheelDialog;
import app.billing.RewardRefreshListener;
import app.billing.TaskCallback;
import app.concurrent.PrefsHelper;
import app.dialogs.SettingsPrefs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.flow.library.lucywheel.LuckyWheelView;
import com.torrenex.batterychargealarm.flow.library.lucywheel.PielView;
import com.torrenex.batterychargealarm.flow.util.FlowUtil$NoSwipeBehavior;

import android.widget.FrameLayout;

import java.util.ArrayList;

public final class ResultRevealListener implements Animator.AnimatorListener {
    /**
     * Position in the dialog's wheelItems of the slice the wheel landed on; it is used to read
     * both the actionType and the message.
     */
    public final int index;
    public final PielView wheel;

    public ResultRevealListener(PielView wheel, int index) {
        this.wheel = wheel;
        this.index = index;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Taking the rotation modulo 360 keeps the angle within one turn for the next spin, e.g.
        // 1170 becomes 90; a negative angle stays negative because Java's % keeps the sign of the
        // dividend.
        this.wheel.isRotating = false;
        this.wheel.setRotation(this.wheel.getRotation() % 360.0f);
        PielView.PieRotateListener drawableOwner = this.wheel.rotationListener;
        // With no rotation listener or no reward listener attached, the method stops here and no
        // reward is given.
        if (drawableOwner == null) {
            return;
        }
        // These casts require the listener to be a LuckyWheelView and its reward listener to be a
        // RewardRefreshListener; any other implementation throws ClassCastException.
        LuckyWheelView luckyWheelView = (LuckyWheelView) drawableOwner;
        RewardListener rewardListener = luckyWheelView.rewardListener;
        if (rewardListener == null) {
            return;
        }
        RewardRefreshListener rewardRefreshListener = (RewardRefreshListener) rewardListener;
        LuckyWheelDialog luckyWheelDialog = rewardRefreshListener.rewardFragment;
        MaterialButton materialButton = luckyWheelDialog.spinButton;
        int i = this.index;
        // The button is re-enabled before the reward is written, while the dialog's spinning flag
        // is cleared only at the very end.
        materialButton.setEnabled(true);
        String str = ((PrizeItem) luckyWheelDialog.wheelItems.get(i)).actionType;
        // Dereferencing actionType makes a null value fail here with NullPointerException.
        str.getClass();
        // "1"/"2" grant or extend a two-hour perk, "3"/"4" add spins, the numeric codes add coins
        switch (str) {
            case "30":
                luckyWheelDialog.rewardPrefs.setLuckyCoin(luckyWheelDialog.rewardPrefs.getLuckyCoin().intValue() + 30);
                break;
            case "50":
                luckyWheelDialog.rewardPrefs.setLuckyCoin(luckyWheelDialog.rewardPrefs.getLuckyCoin().intValue() + 50);
                break;
            case "70":
                luckyWheelDialog.rewardPrefs.setLuckyCoin(luckyWheelDialog.rewardPrefs.getLuckyCoin().intValue() + 70);
                break;
            case "100":
                luckyWheelDialog.rewardPrefs.setLuckyCoin(luckyWheelDialog.rewardPrefs.getLuckyCoin().intValue() + 100);
                break;
            case "1":
                SettingsPrefs settingsPrefs = luckyWheelDialog.rewardPrefs;
                // An active perk gets two hours (7,200,000 ms) added to its stored duration, e.g.
                // 7,200,000 becomes 14,400,000; an inactive one is switched on with the current
                // time as start and a fresh two-hour duration.
                if (settingsPrefs.getLuckyAds()) {
                    PrefsHelper.putLong(settingsPrefs.prefs, "LuckyAdsDuration", settingsPrefs.prefs.getLong("LuckyAdsDuration", 0L) + 7200000L);
                } else {
                    PrefsHelper.putBoolean(settingsPrefs.prefs, "LuckyAds", true);
                    PrefsHelper.putLong(settingsPrefs.prefs, "LuckyAdsInit", System.currentTimeMillis());
                    PrefsHelper.putLong(settingsPrefs.prefs, "LuckyAdsDuration", 7200000L);
                }
                break;
            case "2":
                SettingsPrefs settingsPrefs2 = luckyWheelDialog.rewardPrefs;
                // Same extend-or-start rule as case "1", using the personalization keys.
                if (settingsPrefs2.getLuckyPersonalization()) {
                    PrefsHelper.putLong(settingsPrefs2.prefs, "LuckyPersonalizationDuration", settingsPrefs2.prefs.getLong("LuckyPersonalizationDuration", 0L) + 7200000L);
                } else {
                    PrefsHelper.putBoolean(settingsPrefs2.prefs, "LuckyPersonalization", true);
                    PrefsHelper.putLong(settingsPrefs2.prefs, "LuckyPersonalizationInit", System.currentTimeMillis());
                    PrefsHelper.putLong(settingsPrefs2.prefs, "LuckyPersonalizationDuration", 7200000L);
                }
                break;
            case "3":
                luckyWheelDialog.rewardPrefs.setLuckySpin(luckyWheelDialog.rewardPrefs.getLuckySpin().intValue() + 1);
                break;
            case "4":
                luckyWheelDialog.rewardPrefs.setLuckySpin(luckyWheelDialog.rewardPrefs.getLuckySpin().intValue() + 2);
                break;
        }
        // Action types not listed, such as "0", store nothing but still reach the button refresh
        // and the Snackbar.
        luckyWheelDialog.updateSpinButton();
        // Created with duration -2 (indefinite); setDuration(10000) further down replaces that
        // before show.
        Snackbar newSnackbar = Snackbar.make(luckyWheelDialog.coordinator, "", -2);
        luckyWheelDialog.snackbar = newSnackbar;
        newSnackbar.setBehavior(new FlowUtil$NoSwipeBehavior());
        Snackbar snackbar = luckyWheelDialog.snackbar;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        // The stock Snackbar background is made transparent and the inflated layout is added at
        // full size (-1 is MATCH_PARENT), so that layout supplies all visible content.
        snackbarLayout.setBackgroundColor(0);
        snackbarLayout.addView(luckyWheelDialog.getLayoutInflater().inflate(2131558531, null), layoutParams);
        View view = luckyWheelDialog.snackbar.getView();
        TextView textView = (TextView) view.findViewById(2131363037);
        TextView textView2 = (TextView) view.findViewById(2131363036);
        TextView textView3 = (TextView) view.findViewById(2131363032);
        ImageView imageView = (ImageView) view.findViewById(2131363030);
        MaterialButton materialButton2 = (MaterialButton) view.findViewById(2131363033);
        MaterialButton materialButton3 = (MaterialButton) view.findViewById(2131363034);
        ImageView imageView2 = (ImageView) view.findViewById(2131363031);
        String str2 = ((PrizeItem) luckyWheelDialog.wheelItems.get(i)).actionType;
        // Only the two perk types show the extra button and note; visibility 0 is VISIBLE and 8 is
        // GONE, so the hidden views take no space.
        if (str2.equals("1") || str2.equals("2")) {
            materialButton3.setVisibility(0);
            materialButton3.setText(luckyWheelDialog.getString(2131952277));
            textView3.setVisibility(0);
            textView3.setText(luckyWheelDialog.getString(2131952278));
        } else {
            textView3.setVisibility(8);
            materialButton3.setVisibility(8);
        }
        // Type "0" gets its own icon with a color tint and a different title string; every other
        // type shares one icon and one title.
        if (str2.equals("0")) {
            imageView2.setImageDrawable(ContextCompat.getDrawable(luckyWheelDialog.context, 2131231047));
            imageView2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(luckyWheelDialog.context, 2131099721)));
        } else {
            imageView2.setImageDrawable(ContextCompat.getDrawable(luckyWheelDialog.context, 2131231046));
        }
        textView.setText(luckyWheelDialog.getString(str2.equals("0") ? 2131952167 : 2131951821));
        textView2.setText(((PrizeItem) luckyWheelDialog.wheelItems.get(i)).message);
        materialButton2.setText(luckyWheelDialog.getString(2131952168));
        // All three click targets use ActionClickListener2 bound to the same dialog and are told
        // apart by index 0, 1 or 2.
        materialButton2.setOnClickListener(new ActionClickListener2(luckyWheelDialog, 0));
        materialButton3.setOnClickListener(new ActionClickListener2(luckyWheelDialog, 1));
        imageView.setOnClickListener(new ActionClickListener2(luckyWheelDialog, 2));
        luckyWheelDialog.snackbar.addCallback(new TaskCallback(0));
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) view.findViewById(2131363035);
        linearProgressIndicator.setIndicatorColor(ContextCompat.getColor(luckyWheelDialog.context, 2131099721));
        linearProgressIndicator.setTrackColor(Color.parseColor("#FFCCCC"));
        // With a single value, ofInt animates from the indicator's current progress up to 100; the
        // 10000 ms duration equals the Snackbar's, so the bar fills, slowing toward the end, while
        // the Snackbar is shown.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(linearProgressIndicator, "progress", 100);
        progressAnimator.setDuration(10000L);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
        luckyWheelDialog.snackbar.setDuration(10000);
        luckyWheelDialog.snackbar.show();
        // Cleared only after the reward is stored and the Snackbar is shown.
        luckyWheelDialog.spinning = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.wheel.isRotating = true;
    }
}
