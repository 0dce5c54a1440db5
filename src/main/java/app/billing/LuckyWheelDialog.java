/*
 * Runs a lucky-wheel bottom sheet. onViewCreated fills the wheel with ten PrizeItem slots, binds
 * the spin and coin balances and the buttons, and sends wheel selections to RewardRefreshListener.
 * onSpinClicked gates extra spins in three checks: automatic time must be on (read in each
 * onResume), the "LuckyTC" flag must be set (otherwise showSpinPrompt opens), and an hour must
 * have passed since the last ad reward. When all pass, an indefinite snackbar sheet offers a
 * rewarded video; loadRewardedAd loads it through StartApp, and grantSpinReward adds two spins and
 * stamps the time. The balances live in one SettingsPrefs held under three names, and
 * updateSpinButton redraws them.
 */
package app.billing;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks.ActionClickListener;
import app.callbacks.BackPressCallback;
import app.callbacks.ModeClickListener;
import app.dialogs.SettingsPrefs;
import app.dialogs.ThemeUtil;
import app.listeners.AdEventDispatcher;
import app.luckywheel.PrizeItem;
import app.ui.CustomToast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torrenex.batterychargealarm.flow.library.lucywheel.LuckyWheelView;
import com.torrenex.batterychargealarm.flow.util.FlowUtil;
import com.torrenex.batterychargealarm.flow.view.DrawableTextView;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class LuckyWheelDialog extends BottomSheetDialogFragment {

    /**
     * Logged to Crashlytics in onCreate.
     */
    public final String tag = getClass().getSimpleName();

    public Context context;
    public FragmentActivity activity;
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Created in onCreate and required by updateSpinButton, which onViewCreated calls.
     */
    public SettingsPrefs rewardPrefs;
    // The same store under the name the wheel's listeners (BalanceClickListener, TaskClickListener,
    // AdLoadHandler, UnityLoadListener) use; set together with rewardPrefs.
    public SettingsPrefs prefs;

    public MaterialButton spinButton, closeButton;
    public DrawableTextView spinsView, coinsView;
    public CoordinatorLayout coordinator;

    /**
     * Stays false until onResume finds both automatic time and automatic time zone switched on;
     * while it is false, onSpinClicked only shows a toast.
     */
    public boolean autoTimeEnabled = false;
    /**
     * While this is true, onSpinClicked shows a wait toast instead of opening the ad sheet.
     */
    public boolean spinning = false;
    /**
     * True only for theme mode 1; it selects the stronger fill colours in updateSpinButton.
     */
    public boolean darkMode = false;

    public Snackbar snackbar = null;
    /**
     * Holds the PrizeItem slots in wheel order and is passed to LuckyWheelView.setData.
     */
    public ArrayList wheelItems;
    public int wheelMode = 1;

    /**
     * Built by onSpinClicked; the ad views below are looked up inside it, so they stay null until
     * a spin passes the gates.
     */
    public Snackbar adSnackbar = null;
    public RelativeLayout adContainer;
    public MaterialButton watchAdButton;
    public com.google.android.gms.ads.rewarded.RewardedAd adHelper;
    public StartAppAd startAppAd;
    public TextView messageText;
    /**
     * Appended to messageText by loadRewardedAd.
     */
    public String adMessage = "";
    public boolean adShown = false;
    /**
     * Set to true by grantSpinReward before the spins are credited.
     */
    public boolean rewardGranted = false;
    public boolean adFailed = false;
    // The same objects under the names AdEventDispatcher uses for the rewarded-ad sheet.
    public SettingsPrefs adPrefs;
    public RelativeLayout progressView;
    public TextView statusText;
    public MaterialButton watchButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        activity = getActivity();
        rewardPrefs = new SettingsPrefs(context, 0);
        // The same object is shared under three names, so a balance written through one name is
        // seen through the others.
        adPrefs = rewardPrefs;
        prefs = rewardPrefs;
        boolean paid = ((GreenCode) activity.getApplication()).isAppAdsSub1();
        int features = ThemeUtil.getThemeMode(this.context);
        // The style is chosen as in the other sheets. For example, a mode other than 0 with a
        // subscription gives 2132017456.
        int theme = (features == 0) ? (paid ? 2132017458 : 2132017459) : (paid ? 2132017456 : 2132017457);
        setStyle(STYLE_NORMAL, theme);

        FirebaseCrashlytics.getInstance().log(tag);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(new ContextThemeWrapper(this.context, ThemeUtil.getThemeResId(this.context)), 2131558500, null);
    }

    @Override
    public final void onDestroy() {
        // Drops the ad objects when the fragment is destroyed; loadRewardedAd creates a new
        // StartAppAd on each load.
        this.adHelper = null;
        this.startAppAd = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            int autoTime = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
            int autoTimeZone = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
            // Both settings must equal 1; automatic time on with automatic zone off gives false.
            // If either setting is missing, the exception is caught and the previous value stays.
            this.autoTimeEnabled = (autoTime == 1) && (autoTimeZone == 1);
        } catch (Settings.SettingNotFoundException e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((View) requireView().getParent()).setBackgroundColor(Color.TRANSPARENT);
        darkMode = ThemeUtil.getThemeMode(context) == 1;

        TextView tvPrize = view.findViewById(2131362716);
        tvPrize.setVisibility(View.GONE);

        // A new list on each view creation keeps a recreated view from appending a second set of
        // ten slots.
        wheelItems = new ArrayList<>();

        LuckyWheelView luckyWheelView = view.findViewById(2131362708);
        // Ten slots in this order: next time, Ad, 100, spin, 30, Pers, next time, 50, spin, 70.
        // For coin slots, actionType repeats the amount shown in the title.
        PrizeItem ph = new PrizeItem();
        ph.title = "next time";
        ph.colorIndex = 2131231045;
        ph.weight = -3104;
        ph.message = getString(2131951725);
        ph.actionType = "0";
        wheelItems.add(ph);

        ph = new PrizeItem();
        ph.title = "Ad   \u20f0";
        ph.colorIndex = 2131231043;
        ph.weight = -8014;
        ph.message = getString(2131951668);
        ph.actionType = "1";
        // Slots with actionType "1" and "2" carry "2 Hrs" as a subtitle; the spin slots carry the
        // counts "1" and "2".
        ph.subtitle = "2 Hrs";
        wheelItems.add(ph);

        ph = new PrizeItem();
        ph.title = "100";
        ph.colorIndex = 2131231042;
        ph.weight = -13184;
        ph.message = getString(2131952508);
        ph.actionType = "100";
        wheelItems.add(ph);

        ph = new PrizeItem();
        ph.title = "spin";
        ph.colorIndex = 2131231043;
        ph.weight = -3104;
        ph.message = getString(2131952512);
        ph.actionType = "3";
        ph.subtitle = "1";
        wheelItems.add(ph);

        ph = new PrizeItem();
        ph.title = "30";
        ph.colorIndex = 2131231042;
        ph.weight = -8014;
        ph.message = getString(2131952509);
        ph.actionType = "30";
        wheelItems.add(ph);


        ph = new PrizeItem();
        ph.title = "Pers   \u20f0";
        ph.colorIndex = 2131231043;
        ph.weight = -13184;
        ph.message = getString(2131952197);
        ph.actionType = "2";
        ph.subtitle = "2 Hrs";
        wheelItems.add(ph);


        ph = new PrizeItem();
        ph.title = "next time";
        ph.colorIndex = 2131231045;
        ph.weight = -3104;
        ph.message = getString(2131951725);
        ph.actionType = "0";
        wheelItems.add(ph);

        ph = new PrizeItem();
        ph.title = "50";
        ph.colorIndex = 2131231042;
        ph.weight = -8014;
        ph.message = getString(2131952510);
        ph.actionType = "50";
        wheelItems.add(ph);

        ph = new PrizeItem();
        ph.title = "spin";
        ph.colorIndex = 2131231043;
        ph.weight = -13184;
        ph.message = getString(2131952513);
        ph.actionType = "4";
        ph.subtitle = "2";
        wheelItems.add(ph);


        ph = new PrizeItem();
        ph.title = "70";
        ph.colorIndex = 2131231042;
        ph.weight = -8014;
        ph.message = getString(2131952511);
        ph.actionType = "70";
        wheelItems.add(ph);


        // The data is set before the listener, so the wheel is populated before selections are
        // handled.
        luckyWheelView.setData(wheelItems);

        luckyWheelView.setLuckyRoundItemSelectedListener(new RewardRefreshListener(this));
        coinsView = view.findViewById(2131362711);
        closeButton = view.findViewById(2131362712);
        View tvInfo = (TextView) view.findViewById(2131362713);
        spinButton = view.findViewById(2131362710);
        spinsView = view.findViewById(2131362714);
        coordinator = view.findViewById(2131362709);

        // BalanceClickListener mode 0 serves the spin count and mode 1 serves the coin count.
        spinsView.setOnClickListener(new BalanceClickListener(this, 0));
        coinsView.setOnClickListener(new BalanceClickListener(this, 1));
        // Must run after the buttons and balance views are found, because it reads all three of
        // them.
        updateSpinButton();
        // The wheel view goes to the spin button's listener so that a click can start that wheel.
        spinButton.setOnClickListener(new ActionClickListener(2, this, luckyWheelView));
        closeButton.setOnClickListener(new ActionClickListener2(this, 3));
        tvInfo.setOnClickListener(new ActionClickListener2(this, 4));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(this, 6));
        // Outside touches do not close the sheet; back presses go to BackPressCallback mode 9.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getOnBackPressedDispatcher().addCallback(new BackPressCallback(this, 9));

        return dialog;
    }

    /**
     * Depends on onSpinClicked having bound watchAdButton and messageText. Any exception skips
     * every later step, including the spin credit and the time stamp.
     */
    public final void grantSpinReward() {
        try {
            rewardGranted = true;
            watchAdButton.setText(getString(2131952298));
            watchAdButton.setStrokeColor(ColorStateList.valueOf(Color.RED));
            String message = getString(2131952290);
            messageText.setText(message);
            CustomToast.showToast(false, context, getString(2131952293), 1, 3);
            // Add reward..
            rewardPrefs.setLuckySpin(rewardPrefs.getLuckySpin() + 2);
            updateSpinButton();
            long currentTimeInMillis = System.currentTimeMillis();
            // This time stamp starts the one-hour wait that onSpinClicked enforces.
            rewardPrefs.prefs.edit()
                    .putLong("LuckyRewardADInit", currentTimeInMillis)
                    .apply();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    public final void updateSpinButton() {
        // The label comes from the button's enabled state, and the balances come from rewardPrefs.
        spinButton.setText(spinButton.isEnabled() ? getString(2131952224) : getString(2131952358));
        coinsView.setText(String.valueOf(rewardPrefs.getLuckyCoin()));
        spinsView.setText(String.valueOf(rewardPrefs.getLuckySpin()));
        String buttonFillColor;
        String buttonStrokeColor;

        // The in-progress colours apply only when the current label reads exactly "Spinning...".
        if (spinButton.getText().equals("Spinning...")){
            buttonFillColor = darkMode ? "#33ff33" : "#b3ffcc";
            buttonStrokeColor = "#009933";
        } else if ((rewardPrefs.getLuckySpin() > 0) || rewardPrefs.getLuckyCoin() >= 100) {
            buttonFillColor = darkMode ? "#ffcc80" : "#fff2cc";
            buttonStrokeColor = "#FFAB00";
        } else {
            buttonFillColor = darkMode ? "#ff794d" : "#ffece6";
            buttonStrokeColor = "#cc3300";
        }

        spinButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(buttonFillColor)));
        spinButton.setStrokeColor(ColorStateList.valueOf(Color.parseColor(buttonStrokeColor)));
    }

    public final void onSpinClicked() {
        if (!autoTimeEnabled) {
            CustomToast.showToast(false, context, getString(2131952331), 1, 3);
            return;
        }

        boolean termsChecked = rewardPrefs.prefs.getBoolean("LuckyTC", false);
        if (!termsChecked) {
            showSpinPrompt();
            return;
        }
        // The last reward stamp plus one hour. With no stamp saved, the default of 0 lets the
        // first request pass; a stamp 59 minutes old shows the wait toast.
        long rewardMarkInPast = rewardPrefs.prefs.getLong("LuckyRewardADInit", 0L) + (60 * 60 * 1000L);
        long currentTimeInMillis = System.currentTimeMillis();
        if (rewardMarkInPast < currentTimeInMillis) {
            if (spinning) {
                CustomToast.showToast(false, context, "Sorry, Please wait until spinning stops!", 1, 3);
            } else {
                String message = "";
                // This local shadows the field and is the value passed to TaskCallback.
                int wheelMode = 1;
                // -2 is Snackbar.LENGTH_INDEFINITE, so the sheet stays until it is closed by code.
                adSnackbar = Snackbar.make(coordinator, message, -2);
                adSnackbar.setBehavior(new FlowUtil.NoSwipeBehavior());
                CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) adSnackbar.getView();
                // The transparent snackbar background lets only the inflated custom layout show.
                layout.setBackgroundColor(Color.TRANSPARENT);
                View customView = getLayoutInflater().inflate(2131558532, null);
                layout.addView(customView, params);
                // customView Initialize.
                adContainer = layout.findViewById(2131363005);
                progressView = adContainer;
                ImageView closeButton = layout.findViewById(2131363002);
                messageText = layout.findViewById(2131363008);
                statusText = messageText;
                // The progress container and the message stay hidden until loading starts, and the
                // buy button stays hidden in this sheet.
                adContainer.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);

                watchAdButton = layout.findViewById(2131363003);
                watchButton = watchAdButton;
                MaterialButton buyButton = layout.findViewById(2131363004);
                buyButton.setVisibility(View.GONE);
                watchAdButton.setText(getString(2131952496));
                // The watch button goes to ActionClickListener2 mode 5 and the close icon goes to
                // mode 6.
                watchAdButton.setOnClickListener(new ActionClickListener2(this, 5));

                closeButton.setOnClickListener(new ActionClickListener2(this, 6));
                adSnackbar.addCallback(new TaskCallback(wheelMode));

                LinearProgressIndicator progress = layout.findViewById(2131363007);
                progress.setIndeterminate(true);
                progress.setIndicatorColor(ContextCompat.getColor(context, 2131099721));
                progress.setTrackColor(Color.parseColor("#FFCCCC"));

                adSnackbar.show();
            }
        } else {
            CustomToast.showToast(false, context, getString(2131952289), 1, 3);
        }
    }

    /**
     * Opened when the "LuckyTC" flag is not set; it shows a title and body text with accept and
     * buy buttons.
     */
    public final void showSpinPrompt() {
        Snackbar promptSnackbar = Snackbar.make(coordinator, "", -2);
        promptSnackbar.setBehavior(new FlowUtil.NoSwipeBehavior());
        // custom view
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) promptSnackbar.getView();
        layout.setBackgroundColor(Color.TRANSPARENT);
        View customView = getLayoutInflater().inflate(2131558529, null);
        layout.addView(customView, params);
        // initialize customView
        ImageView closeButton = layout.findViewById(2131363011);
        TextView messageText = layout.findViewById(2131363015);
        MaterialButton acceptButton = layout.findViewById(2131363012);
        MaterialButton buyButton = layout.findViewById(2131363013);
        String title = getString(2131952226);
        // The body starts with a newline, so fullMessage leaves a blank line between the title and
        // the body.
        String message = "\n" + getString(2131952227);
        String fullMessage = title + "\n" + message;
        SpannableString spannableString = new SpannableString(fullMessage);
        // Spans split at title.length(). For a 5-character title, characters 0–4 are enlarged 1.2
        // times and coloured, and everything from 5 to the end, including both newlines, gets the
        // body style; both parts are bold.
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, title.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, 2131100747)), 0, title.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.0f), title.length(), spannableString.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), title.length(), spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, 2131099735)), title.length(), spannableString.length(), 0);

        // Apply the spannable string to the TextView
        messageText.setText(spannableString);
        acceptButton.setText(getString(2131951852));
        buyButton.setText(getString(2131951681));
        acceptButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, 2131099721)));
        buyButton.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, 2131099811)));
        // Both buttons receive the prompt snackbar so their listeners can close it; mode 0 accepts
        // and mode 1 buys.
        acceptButton.setOnClickListener(new TaskClickListener(this, promptSnackbar, 0));
        buyButton.setOnClickListener(new TaskClickListener(this, promptSnackbar, 1));
        closeButton.setOnClickListener(new ModeClickListener(promptSnackbar, 5));
        // progress bar
        LinearProgressIndicator progressBar = layout.findViewById(2131363014);
        progressBar.setIndeterminate(true);
        progressBar.setIndicatorColor(ContextCompat.getColor(context.getApplicationContext(), 2131099721));
        progressBar.setTrackColor(Color.parseColor("#FFCCCC"));

        promptSnackbar.show();
    }

    /**
     * Requires messageText, which onSpinClicked binds.
     */
    public final void loadRewardedAd() {
        adMessage = getString(2131952449);
        // Appends on a new line when text is already present; for example, "A" becomes "A\n" plus
        // the ad message.
        String messageText = (this.messageText.getText().length() != 0) ? (this.messageText.getText() + "\n" + adMessage) : adMessage;
        this.messageText.setText(messageText);
        startAppAd = new StartAppAd(context);
        startAppAd.setVideoListener(new RewardRefreshListener(this));
        // Video completion goes to RewardRefreshListener, while load results go to
        // AdEventDispatcher mode 2.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventDispatcher(this, 2));
    }
}
