/*
 * Drives interstitial ads and entitlement checks for one context. scheduleAdLoad picks an ad
 * network by the configured mode and starts a single load. showProgressDialog and controlProgress
 * put up a non-cancelable loading dialog whose indicator fills over ten seconds. isAdReady
 * combines the waiting flag with whichever network's ad object is held. checkDailyReset runs once
 * per day of month, clears entitlements whose stored expiry has passed and connects the lazily
 * built BillingClient. Purchase results then arrive through markPurchase, and onPurchasesReady
 * acts only after that daily check and after both the subscription and in-app results have been
 * seen.
 */
package app.ads.dialog;

import app.listeners.ProgressAnimatorListener;
import app.listeners.AdEventDispatcher;
import app.listeners.PurchaseUpdateListener;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import app.runner.TaskRunnable;
import app.ui.misc.AppComponentAdapter;
import app.callbacks.ActivityClickListener;
import app.runnable.ActionRunnable;
import app.concurrent.PrefsHelper;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.animation.ProgressUpdateListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Instance state is shared with the listener, timer and runnable helpers, each of which receives
 * this controller and a numeric mode in its constructor.
 */
public final class InterstitialAdController {

    public static int sessionCount = 0;
    public static final List<String> demoProductIds = Arrays.asList("demo_pro_1", "demo_pro_2");
    public static final List<String> productIds = Arrays.asList("product_id_1", "product_id_2");
    public static final List<String> subscriptionIds = Arrays.asList("battery_pro_6_month", "battery_6_month", "per_battery_6_month", "sub_id_3");
    public static final ArrayList storeItems = new ArrayList<>();
    public static int maxAttempts = 3;
    public static int maxRetries = 5;
    public static boolean testMode = false;
    /**
     * These defaults are the values configureTimeouts picks when isAppAdsSub2 is false; because
     * the fields are static, the latest configureTimeouts call sets them for every controller.
     */
    public static long dialogDelayMs = 180000L;
    public static long dialogDelayLongMs = 240000L;
    /**
     * The initial 360 equals twice the 180000 ms default delay, in seconds, which is what
     * configureTimeouts computes when isAppAdsSub2 is false and getAdsTime returns 0.
     */
    public static long timeoutSeconds = 360L;
    public static boolean adLoadInProgress = false;
    public static final List<String> pendingPurchases = new ArrayList<>();
    private final List<String> purchaseHistory = new ArrayList<>();
    public Handler handler;
    public ActionRunnable settings;
    public CountDownTimer progressTimer;
    public int dialogTimeoutMs;
    public ObjectAnimator progressAnimator;
    public Context context;
    public Context appContext;
    public SettingsPrefs adPrefs;
    public BillingClient billingClient;
    public AdLoadCallback loadCallback;
    public Dialog dialog;
    public CircularProgressIndicator progressIndicator;
    public ImageView closeButton;
    public LottieAnimationView animationView;
    public TextView messageView;
    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this, 3);
    public int stage = 0;
    public long adWaitMs = 1000L;
    /**
     * Set to 1 by checkDailyReset once the day's expiry check has run, and onPurchasesReady does
     * nothing until then.
     */
    public int checkState = 0;
    /**
     * Each purchase flag becomes 1 when markPurchase receives its product type, and nothing in
     * this class sets it back to 0.
     */
    public int inAppPurchased = 0;
    public int subPurchased = 0;
    public boolean loadStarted = false;
    /**
     * Guards scheduleAdLoad so that only the first call can issue a network load, and no method in
     * this class clears it.
     */
    public boolean loadRequested = false;
    public int requestCount = 0;
    public boolean adWaiting = false;
    // AdMob interstitial ad
    public InterstitialAd interstitialAd = null;
    /**
     * A recorded failure counts as ready in isAdReady, so a failed load does not hold up the
     * waiting flow.
     */
    public boolean adLoadFailed = false;
    // StartApp Interstitial ad
    public StartAppAd startAppAd = null;
    /**
     * Selects which of the four Lottie animations the next loading dialog shows, and only values 1
     * to 4 pick one.
     */
    public int animationStep = 1;
    public boolean dialogDismissed = false;
    public boolean dismissing = false;

    /**
     * Picks the short and long delays by isAppAdsSub2, then stores twice the chosen one in
     * seconds. For example, with isAppAdsSub2 true and getAdsTime nonzero, 540000 ms times 2 is
     * 1080000 ms, so timeoutSeconds becomes 1080; with isAppAdsSub2 false and getAdsTime 0 it
     * becomes 360.
     */
    public final void configureTimeouts() {
        dialogDelayMs = (long) (((GreenCode) context).isAppAdsSub2() ? 480000L : 180000L);
        dialogDelayLongMs = (long) (((GreenCode) context).isAppAdsSub2() ? 540000L : 240000L);

        timeoutSeconds = adPrefs.getAdsTime() == 0 ? TimeUnit.MILLISECONDS.toSeconds(
                dialogDelayMs * 2L
        ) : TimeUnit.MILLISECONDS.toSeconds(dialogDelayLongMs * 2L);

        adPrefs.getAppTimeUse();
    }

    /**
     * Rotates the step through 1, 2, 3, 4 and back to 1: at 4 it drops to 0 before the increment,
     * so the next value is 1, and a step of 0 also becomes 1.
     */
    public final void advanceAnimationStep() {
        if (animationStep >= 4) {
            this.animationStep = 0;
        }
        this.animationStep++;
    }

    /**
     * Compares only the day of month with the stored BillCheckDay. So a call on the 5th is skipped
     * if the last recorded check was on the 5th of an earlier month. Each entitlement is cleared
     * when its stored expiry time is earlier than now, and a missing timestamp reads as 0 and so
     * counts as expired.
     */
    public final void checkDailyReset() {
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int savedDay = adPrefs.prefs.getInt("BillCheckDay", 0);

        if (savedDay != currentDay) {
            // The day is saved before the checks, so any further call on the same day returns
            // without rechecking.
            PrefsHelper.putInt(adPrefs.prefs, "BillCheckDay", currentDay);
            if (adPrefs.getAdsVip() ||
                    adPrefs.getAdsFree() ||
                    adPrefs.getAdsPersonalization() ||
                    adPrefs.getAdsProduct() ||
                    adPrefs.getLuckyAds() ||
                    adPrefs.getLuckyPersonalization()) {

                // Reset VIP ads
                if (adPrefs.getAdsVip()) {
                    long vipTime = adPrefs.prefs.getLong("AdsVIPTime", 0L);
                    if (vipTime < System.currentTimeMillis()) {
                        adPrefs.setAdsVip(false);
                    }
                }

                // Reset Ads Free
                if (adPrefs.getAdsFree()) {
                    long freeTime = adPrefs.prefs.getLong("AdsFreeTime", 0L);
                    if (freeTime < System.currentTimeMillis()) {
                        adPrefs.setAdsFree(false);
                    }
                }

                // Reset Ads Personalization
                if (adPrefs.getAdsPersonalization()) {
                    long personalizationTime = adPrefs.prefs.getLong("AdsPersonalizationTime", 0L);
                    if (personalizationTime < System.currentTimeMillis()) {
                        adPrefs.setAdsPersonalization(false);
                    }
                }

                // Reset Ads Product
                if (adPrefs.getAdsProduct()) {
                    long productTime = adPrefs.prefs.getLong("AdsProductTime", 0L);
                    if (productTime < System.currentTimeMillis()) {
                        adPrefs.setAdsProduct(false);
                    }
                }

                // Reset Lucky Ads
                if (adPrefs.getLuckyAds()) {
                    // Lucky entitlements store a start time and a duration instead of an end time,
                    // and they expire once start plus duration is before now; for example, a start
                    // of 1000 and a duration of 500 expire after time 1500.
                    long luckyAdsInit = adPrefs.prefs.getLong("LuckyAdsInit", 0L);
                    long luckyAdsDuration = adPrefs.prefs.getLong("LuckyAdsDuration", 0L);
                    if ((luckyAdsInit + luckyAdsDuration) < System.currentTimeMillis()) {
                        PrefsHelper.putBoolean(adPrefs.prefs, "LuckyAds", false);
                    }
                }

                // Reset Lucky Personalization
                if (adPrefs.getLuckyPersonalization()) {
                    long luckyPersonalizationInit = adPrefs.prefs.getLong("LuckyPersonalizationInit", 0L);
                    long luckyPersonalizationDuration = adPrefs.prefs.getLong("LuckyPersonalizationDuration", 0L);
                    if ((luckyPersonalizationInit + luckyPersonalizationDuration) < System.currentTimeMillis()) {
                        PrefsHelper.putBoolean(adPrefs.prefs, "LuckyPersonalization", false);
                    }
                }
            }

            // Marks the daily check as done so that onPurchasesReady can proceed once both
            // purchase types are reported, and opens the billing connection only if the client is
            // not already ready.
            checkState = 1;
            if (!getBillingClient().isReady()) {
                getBillingClient().startConnection(new AppComponentAdapter(this, 25));
            }
        }
    }

    // Handles ad preloading logic
    public final void scheduleAdLoad() {
        Objects.toString(interstitialAd);
        Objects.toString(startAppAd);
        try {
            // Counted on every call, including calls that return early below.
            this.requestCount++;

            // Already waiting with an AdMob ad, a recorded failure or a StartApp object in hand,
            // so no new load is started.
            if (this.adWaiting && (interstitialAd != null || adLoadFailed || startAppAd != null)) {
                return;
            }

            // Evita que se pida otro ad
            if (!loadRequested) {
                // Set before the connectivity check, so it stays true even when a missing internet
                // connection or a VPN interface stops the load, and later calls will not try
                // again.
                loadRequested = true;

                // A TaskRunnable in mode 7 runs on the main thread ten seconds after the first
                // request, whether or not a load is issued.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 7), 10000);
                // Check internet access before loading
                ((GreenCode) context).getClass();
                if (!GreenCode.checkInternetAccess() || GreenCode.hasVpnInterface()) {
                    return;
                } else {
                    loadAdForNetwork();
                }
            }
        } catch (Exception e) {
            // Any exception is swallowed, leaving whatever flags were already set.
            e.getLocalizedMessage();
        }
    }

    /**
     * Mode 0 loads a StartApp ad, mode 1 an AdMob interstitial with a request built from the ad
     * prefs, and mode 2 a Unity Ads load for the Interstitial_Android placement; any other mode
     * loads nothing.
     */
    public final void loadAdForNetwork() {
        int adConfigMode = ((GreenCode) context).getAdConfigMode();
        if (adConfigMode != 0) {
            if (adConfigMode != 1) {
                if (adConfigMode == 2) {
                    UnityAds.load(
                            "Interstitial_Android",
                            new UnityAdsLoadCallback(this)
                    );
                }
            } else {
                loadCallback = new AdLoadCallback(this, 0);
                AdRequest adRequest = FlowUtil.buildAdRequest(adPrefs);
                InterstitialAd.load(
                        context, GreenCode.interstitialAdUnitId, adRequest, loadCallback
                );
            }
        } else {
            loadStartAppAd();
        }
    }

    /**
     * The Activity parameter, named dialog, serves as owner and inflation context, and any earlier
     * dialog is dismissed first so only one is shown. Back presses and outside touches cannot
     * cancel the dialog, so it closes only when code dismisses it.
     */
    public final void showProgressDialog(Activity dialog) {
        if (this.dialog != null) {
            dismissing = false;
            this.dialog.dismiss();
        }

        this.dialog = new Dialog(dialog, R.style.Theme_Dialog_BatteryConnectAlarm);
        LayoutInflater inflater = LayoutInflater.from(dialog);
        View view = inflater.inflate(R.layout.ads_progress_loading, null);
        ConstraintLayout constraintLayout = view.findViewById(R.id.layoutLoading);
        this.dialog.setContentView(constraintLayout);
        this.dialog.setOwnerActivity(dialog);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);

        // Initialize views
        TextView adInfoText = view.findViewById(R.id.adInfoText);
        TextView adTitle = view.findViewById(R.id.adTitle);
        messageView = view.findViewById(R.id.message_text);
        animationView = view.findViewById(R.id.anim_view);
        // A repeat count of -1 is Lottie's infinite repeat, so the animation loops while the
        // dialog stays open.
        animationView.setRepeatCount(-1);

        // Each case advances the step before loading its animation, so consecutive dialogs cycle
        // through the four animations. A step outside 1 to 4 leaves the view without an animation
        // and the step unchanged.
        switch (animationStep) {
            case 1:
                advanceAnimationStep();
                animationView.setAnimation(R.raw.ato_mky_paint);
                break;
            case 2:
                advanceAnimationStep();
                animationView.setAnimation(R.raw.goo_cyr_juice_fumes);
                break;
            case 3:
                advanceAnimationStep();
                animationView.setAnimation(R.raw.haw_cyr_face_bouncing);
                break;
            case 4:
                advanceAnimationStep();
                animationView.setAnimation(R.raw.toy_cyr_new_monkey);
                break;
        }

        progressIndicator = view.findViewById(R.id.progressIndicator);
        closeButton = view.findViewById(R.id.closeButton);
        // Hidden at first, and controlProgress hides it again whenever progress starts.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new ActivityClickListener(this, 3));

        this.dialog.setOnShowListener(new DialogShowListener(this, dialog));
        this.dialog.setOnDismissListener(new DialogDismissListener(this, constraintLayout));
        this.dialog.show();
    }

    public final void loadStartAppAd() {
        // The new object is stored before loading, so isAdReady sees it at once but reports ready
        // only after its isReady returns true.
        startAppAd = new StartAppAd(context);
        startAppAd.loadAd(
                new AdEventDispatcher(this, 1)
        );
    }

    /**
     * Action 0 starts a ten-second fill of the indicator from 0 to 100 along with a countdown of
     * the same length, action 1 cancels both, and action 2 cancels both and starts again; other
     * values only reset the duration. Action 0 uses closeButton and progressIndicator, which
     * showProgressDialog assigns, so it must follow that call.
     */
    public final void controlProgress(int action) {
        try {
            dialogTimeoutMs = 10000;

            if (action == 0) {
                // Start progress animation from 0 to 100
                progressAnimator = ObjectAnimator.ofInt(progressIndicator, "progress", 0, 100);
                progressAnimator.setDuration((long) dialogTimeoutMs);
                // Decelerating interpolation moves the bar quickly at first and slows it near 100.
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                progressAnimator.addUpdateListener(new ProgressUpdateListener(this, 3));
                progressAnimator.addListener(new ProgressAnimatorListener(this, 1));
                progressAnimator.start();

                // Hide close button and disable dialog dismissal
                closeButton.setVisibility(View.GONE);
                if (dialog != null) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }

                // Start countdown timer
                progressTimer = new RatingCountdownTimer(this, dialogTimeoutMs).start();
            } else if (action == 1) {
                // Stop all animations and timers
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }
            } else if (action == 2) {
                // Stop all animations and timers, then restart them
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }
                // A restart goes through action 0, which builds a new animator and a new timer
                // rather than resuming the cancelled ones.
                controlProgress(0);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /** The names FloatingTimerView and FloatingTimerRunnable use for isAdReady. */
    public final boolean isAdLoaded() {
        return isAdReady();
    }

    public final boolean isEnabled() {
        return isAdReady();
    }

    /**
     * Ready only while adWaiting is set: an AdMob ad or a recorded load failure counts at once,
     * while a StartApp ad must also report isReady. Unity Ads state is not consulted here.
     */
    public final Boolean isAdReady() {
        Boolean adReady = false;
        if (adWaiting) {
            if (interstitialAd != null || adLoadFailed) {
                adReady = true;
            } else if (startAppAd != null && startAppAd.isReady()) {
                adReady = true;
            }
        }
        return adReady;
    }

    /**
     * Builds the client once and reuses it, enabling pending purchases for one-time products and
     * routing purchase updates to purchaseListener. A null context throws IllegalArgumentException
     * instead of building a client.
     */
    public final BillingClient getBillingClient() {
        if (billingClient == null) {
            Context context = this.context;
            PendingPurchasesParams builder = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            } else {
                PurchaseUpdateListener pencilAction = purchaseListener;
                if (pencilAction == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                } else {
                    this.billingClient = pencilAction != null ? BillingClient.newBuilder(context).setListener(pencilAction).enablePendingPurchases(builder).build() : BillingClient.newBuilder(context).enablePendingPurchases(builder).build();
                    return this.billingClient;
                }
            }
        } else {
            return this.billingClient;
        }
    }

    /**
     * For example, a call with subs followed by one with inapp sets both flags, and the second
     * call lets onPurchasesReady proceed if the daily check has run. Unknown types set nothing but
     * still trigger the check, and a null type throws NullPointerException.
     */
    public final void markPurchase(String type) {
        if (type.equals("subs")) {
            subPurchased = 1;
        } else if (type.equals("inapp")) {
            inAppPurchased = 1;
        }
        onPurchasesReady();
    }

    /**
     * Proceeds only when checkState is 1 and both purchase flags are 1. If none of VIP,
     * personalization, lucky personalization or the AppAdsSub2 pref is active, the display and
     * timer settings are rewritten to fixed values, and timeouts are then recomputed.
     */
    public final void onPurchasesReady() {
        if (checkState == 1 && subPurchased == 1 && inAppPurchased == 1) {
            if (!adPrefs.getAdsVip() && !adPrefs.getAdsPersonalization() && !adPrefs.getLuckyPersonalization() && !adPrefs.prefs.getBoolean("AppAdsSub2", false)) {
                adPrefs.setAppNotyShow(true);
                adPrefs.setAppRateShow(true);
                adPrefs.setAppStoreShow(true);
                adPrefs.setAppRotation(false);

                PrefsHelper.putString("OutCirColor", adPrefs.prefs, "#F44336");
                PrefsHelper.putString("InCirColor", adPrefs.prefs, "#ffea00");
                PrefsHelper.putInt(adPrefs.prefs, "TxtCirSize", 16);
                PrefsHelper.putInt(adPrefs.prefs, "TimerCirSize", 50);
                adPrefs.setFatPos(false);
                PrefsHelper.putBoolean(adPrefs.prefs, "FatPosInit", true);
                PrefsHelper.putInt(adPrefs.prefs, "FatTransparency", 9);
                adPrefs.setAdsTimerView(1);
                adPrefs.setOpenAdTimeLimit(0);
            }

            if (!adPrefs.getAdsVip() && !adPrefs.getAdsProduct() && !adPrefs.prefs.getBoolean("LuckyProduct", false)) {
                adPrefs.prefs.getBoolean("AppAdsSub3", false);
            }

            configureTimeouts();

            // Continue after a short delay
            try {
                // DelayedTask in mode 0 runs on the main thread five seconds later, and a failure
                // to post it is swallowed.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 0), 5000);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }
}
