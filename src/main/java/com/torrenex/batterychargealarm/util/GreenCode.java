/*
 * Runs as the process-wide Application object. At creation it sets up preferences, Firebase
 * messaging and remote config, the AdMob, StartApp and Unity ad SDKs (test mode chosen by
 * isTestDevice), Parse, the interstitial controller with its per-network click quotas, a
 * once-a-day notification check and a default-network callback. It also registers itself for
 * activity lifecycle callbacks, so it always knows the current activity and an activity stack.
 * Pause adds foreground seconds to stored app-use time. Resume probes the internet, shows the
 * no-internet and ad-block dialogs, and runs the ad-timer logic. The timer logic shares static
 * state (adStartTime, adMaxSeconds, skipNextAdCheck, InterstitialAdController.testMode) with
 * isAdTimeUp, and recordAdClick feeds the click counters that getAdConfigMode reads.
 */
package com.torrenex.batterychargealarm.util;

import delay.DelayedRunnable;

import app.callbacks.CompositeListener;

import app.listeners.PurchaseUpdateListener;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.ads.dialog.InterstitialAdController;

import app.billing.AnimationDialog;

import app.billing.PermissionHelpDialog;

import app.database.NotyDbHelper;
import viewmodel.AppViewModel;


import app.dialogs.SettingsPrefs;

import storage.PrefsManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Tasks;
import com.parse.Parse;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import app.alerts.AppLifecycleObserver;
import app.alerts.AdsInitListener;
import app.alerts.UnityAdsInitListener;
import alerts.InternetProbe;

import compat.BatteryFragment;
import compat.FragmentFactory;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import common.AppConstants;


import com.google.android.gms.ads.RequestConfiguration;

import app.concurrent.PrefsHelper;
import app.dialogs.FlowUtil;
import app.callbacks.MainActivityHolder;
import logging.AdLog;
import network.NetworkChangeCallback;
import notify.NotyCheckTask;

public class GreenCode extends Application implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Boolean.parseBoolean(null) yields false, so this starts false until onCreate stores the
     * result of isTestDevice. selectAdUnitIds reads it, so that call must come after the
     * assignment.
     */
    public static boolean testDevice = Boolean.parseBoolean(null);
    public static boolean adsEnabled;
    /**
     * While false, every resume of an ad-allowed screen re-posts delayedRunnable. The late ad path
     * at the end of onActivityResumed runs only while it is true.
     */
    public static boolean delayedAdPending = false;
    public static long appStartTime = System.currentTimeMillis();
    /**
     * These defaults match the testDevice branch of selectAdUnitIds, so the values hold before
     * onCreate replaces them.
     */
    public static String adUnitIdInterstitial = "ca-app-pub-3940256099942544/6300978111";
    public static String adUnitIdBanner = "ca-app-pub-3940256099942544/1033173712";
    public static String adUnitIdRewarded = "ca-app-pub-3940256099942544/9257395921";
    public static String adUnitIdNative = "ca-app-pub-3940256099942544/5224354917";
    // The interstitial and app-open units by their role: the same values as adUnitIdBanner and
    // adUnitIdRewarded (the interstitial and app-open test ids), copied by selectAdUnitIds.
    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String openAdUnitId = "ca-app-pub-3940256099942544/9257395921";
    /**
     * Set in onCreate to the MD5 hex of android_id in its original, upper and lower case, and used
     * as the AdMob test-device list on test devices.
     */
    public static List hashedDeviceIds = null;
    /**
     * Holds the resumed activity's local class name, and is reset to "NA" whenever any activity
     * pauses.
     */
    public static String lastScreenName = "NA";
    /**
     * Becomes true when an ad-allowed screen pauses and false when one resumes.
     */
    public static boolean activityInBackground = false;
    /**
     * Seconds allowed before the next ad in timed mode. onActivityResumed sets it to 20, 30 or 60,
     * and isAdTimeUp compares against it.
     */
    public static long adMaxSeconds = 0;
    /**
     * Epoch milliseconds at which the current timed-mode countdown began. It is restarted on each
     * resume of an ad-allowed screen while timed mode is on.
     */
    public static long adStartTime = 0;
    public static long extraTimeStart = 0;
    /**
     * Epoch milliseconds of the last main-screen resume. onActivityPaused turns the gap up to the
     * pause into app-use seconds.
     */
    public static long lastAdActivityTime = 0;
    public static long pausedAt = 0;
    /**
     * Set by recordAdClick so that the next main-screen resume takes the timer branch even when
     * the screen left was not an ad activity. That branch clears it.
     */
    public static boolean skipNextAdCheck = false;
    public static boolean reservedFlagFirst = false;
    public static boolean reservedFlagSecond = false;
    public static boolean reservedFlagThird = false;
    /**
     * Created in onCreate. isAdTimeUp, getAdConfigMode, the purchase checks and loadAdConfig all
     * dereference it, so they need onCreate to have run first.
     */
    public SettingsPrefs prefs;
    /**
     * Replaced on every resume: the resumed activity's AppViewModel, or null if the activity is
     * not a ViewModelStoreOwner or the lookup throws.
     */
    public AppViewModel viewModel = null;
    /**
     * Built and wired in onCreate. The resume logic reads and resets its load state directly.
     */
    public InterstitialAdController adManager;
    /** Read (and never written) by callers as a static-init touch of this class. */
    public static boolean initialized = false;
    public static boolean started = false;
    public NotyDbHelper dataStore;
    /**
     * Written only on the main thread, from the answer of the probe that onActivityResumed starts.
     * It decides which way showNoInternetFragment goes.
     */
    public boolean internetConnected = false;
    /**
     * When true, showAdBlockFragment opens the ad-block dialog; when false it only refreshes a
     * dialog already showing.
     */
    public boolean adBlockDetected = false;
    /**
     * The last resumed activity. Pause and destroy do not clear it, so the dialog helpers first
     * check that it is not finishing or destroyed.
     */
    public Activity currentActivity;
    public ConnectivityManager connectivityManager;
    /**
     * Added as a process lifecycle observer in onCreate, next to this object itself.
     */
    public final AppLifecycleObserver connectivityObserver = new AppLifecycleObserver(this);
    public final ArrayList pendingObjects = new ArrayList<>();
    public String currentActivityClass = "NAAA";
    public String lastActivityName = "NA";
    /**
     * Main-thread handler: carries the probe result back from the worker thread and schedules
     * delayedRunnable.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 2500 ms after an ad-allowed screen resumes. removeCallbacks runs first, so at most
     * one copy is waiting at a time.
     */
    public final DelayedRunnable delayedRunnable = new DelayedRunnable(3);
    /**
     * Raised when flow.activity.SplashActivity is destroyed.
     */
    public boolean splashDestroyed = false;
    /**
     * Reloaded from the StAdConfig, GoAdConfig and UnAdConfig preferences on every getAdConfigMode
     * call; the initial values equal those preference defaults.
     */
    public boolean startAppConfigEnabled = true;
    public boolean admobConfigEnabled = false;
    public boolean unityConfigEnabled = false;
    public boolean splashShown = false;
    public boolean adsDisabledFlag = false;
    public boolean appOpenShown = false;
    /**
     * Keyed storage read through getShout under the key "shout".
     */
    public final HashMap shoutMap = new HashMap<>();
    /**
     * Holds MainActivityHolder entries that notifyListeners walks.
     */
    public final ArrayList listeners = new ArrayList<>();
    // Read by the legacy screens only as a touch of GreenCode's static state; nothing sets it.
    public static boolean enabled;
    // Under-age tag handed to the consent request; false unless set.
    public static boolean tagForUnderAgeOfConsent;
    // This build is the production build.
    public static boolean production = true;
    // Raised when the legacy settings screen is left with back.
    public static boolean exiting;
    // Legacy splash timers: reset to now on every launch of activity.SplashScreen.
    public long adLTime;
    public long adViewTime;
    // Legacy preference store used by activity.SplashScreen; created in onCreate.
    public PrefsManager prefsManager;

    static {
        BatteryFragment delegate = FragmentFactory.defaultInstance;
        int defaultFlag = AppConstants.value;
    }

    /**
     * Matches Activity.getLocalClassName values, which drop the app's package prefix. For example,
     * com.torrenex.batterychargealarm.activity.MainActivity becomes "activity.MainActivity". The
     * match is exact, so a renamed or moved activity silently drops out. The list is
     * isMainScreen's four screens plus debug, intro, open-ad and splash.
     */
    public static boolean isAdAllowedScreen(String screenName) {
        return Arrays.asList(
                "activity.MainActivity",
                "flow.activity.AdPersonalizationActivity",
                "activity.SwitchActivity",
                "activity.SwitchForActivity",
                "activity.DebugActivity",
                "activity.IntroActivity",
                "activity.OpenAdActivity",
                "activity.SplashActivity"
        ).contains(screenName);
    }

    /**
     * Must run after testDevice is final. onCreate calls it right after setting testDevice from
     * isTestDevice. The role fields are assigned last, so they pick up the slot values just
     * chosen.
     */
    public static void selectAdUnitIds() {
        adUnitIdInterstitial = testDevice ? "ca-app-pub-3940256099942544/6300978111" : "YOUR_AD_UNIT_ID_1";
        adUnitIdBanner = testDevice ? "ca-app-pub-3940256099942544/1033173712" : "YOUR_AD_UNIT_ID_2";
        adUnitIdRewarded = testDevice ? "ca-app-pub-3940256099942544/9257395921" : "YOUR_AD_UNIT_ID_3";
        adUnitIdNative = testDevice ? "ca-app-pub-3940256099942544/5224354917" : "YOUR_AD_UNIT_ID_4";
        interstitialAdUnitId = adUnitIdBanner;
        openAdUnitId = adUnitIdRewarded;
    }

    /**
     * The screens whose foreground time counts as app use and which can trigger the ad timer. The
     * names use the same local-class-name form as isAdAllowedScreen.
     */
    public static boolean isMainScreen(String screenName) {
        return Arrays.asList(
                "activity.MainActivity",
                "flow.activity.AdPersonalizationActivity",
                "activity.SwitchActivity",
                "activity.SwitchForActivity"
        ).contains(screenName);
    }

    /**
     * Blocks the calling thread until InternetProbe finishes, so onActivityResumed calls it from
     * its own worker thread. A new pool is made per call and shut down in finally. A probe that
     * throws, or an interrupt, yields false.
     */
    public static Boolean checkInternetAccess() {
        ExecutorService executor = Executors.newCachedThreadPool();
        try {
            return (Boolean) executor.submit(new InternetProbe()).get();
        } catch (ExecutionException | InterruptedException e) {
            return false;
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Only interfaces that are up keep their name; down ones become "" and never match. A name
     * containing "tun", "ppp" or "pptp" (for example tun0) counts as a VPN. A SocketException
     * while listing falls through to false.
     */
    public static boolean hasVpnInterface() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String interfaceName = nif.isUp() ? nif.getName() : "";
                if (interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            String message = e.getLocalizedMessage();
        }
        return false;
    }

    // Returns true for emulator-like builds, a missing android_id, or a Firebase Test Lab run.
    public static boolean isTestDevice(Context context) {
        String deviceSignature = null;
        String fingerprint;
        try {
            // If the android_id lookup throws, the error is logged and deviceSignature stays null,
            // which alone makes the method return true.
            deviceSignature = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            Log.e("GreenCode", Log.getStackTraceString(e));
        }
        try {
            fingerprint = Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE + Build.BOARD + Build.BOOTLOADER + Build.SERIAL;
        } catch (Exception e) {
            fingerprint = Build.PRODUCT + Build.FINGERPRINT + Build.HARDWARE + Build.MANUFACTURER;
        }
        // The device is treated as real only if three things hold: the lowercased product is not
        // in the emulator list, the product does not contain "sdk" (the regex's underscores are
        // optional), and android_id was read. For example, PRODUCT "sdk_gphone64_arm64" returns
        // true at once, while a phone product with an android_id goes on to the Test Lab check.
        if (!Arrays.asList(
                "sdk", "sdk_google", "google_sdk", "sdk_gphone64_arm64", "emulator",
                "android sdk built for x86", "sdk_x86", "vbox86p", "simulator",
                "robolectric", "generic", "unknown", "goldfish", "ranchu",
                "andy", "nox", "bluestacks", "genymotion"
        ).contains(Build.PRODUCT.toLowerCase()) && !Build.PRODUCT.matches(".*_?sdk_?.*")
                && deviceSignature != null) {
            boolean isFirebaseTest = false;
            try {
                // A missing setting gives parseBoolean(null), which is false. Only the string
                // "true" (in any case) marks a Test Lab run.
                isFirebaseTest = Boolean.parseBoolean(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
            } catch (Exception e) {
                Log.e("GreenCode", Log.getStackTraceString(e));
            }
            if (!isFirebaseTest) {
                return false;
            }
        }
        return true;
    }

    /**
     * Finishes each tracked activity, empties the stack, asks ActivityManager to kill background
     * processes and then ends the VM. If no activity was ever created, activityStack is still
     * null; the exception lands in the catch, which exits anyway.
     */
    public final void exitApp() {
        try {
            int stackSize = this.activityStack.size();
            for (int i = 0; i < stackSize; i++) {
                if (this.activityStack.get(i) != null && this.activityStack.contains(this.activityStack.get(i))) {
                    Activity activity = (Activity) this.activityStack.get(i);
                    activity.finish();
                }
            }
            this.activityStack.clear();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(getPackageName());
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            System.exit(0);
        }
    }

    /**
     * Throttled to one fetch per 12 hours (43200000 ms) through the stored AdConfigTime. For
     * example, a last fetch at 08:00 makes any call before 20:00 return at once. fetch(0L) asks
     * for fresh values regardless of cache age. The outcome is handled by CompositeListener on
     * completion and PurchaseUpdateListener on failure.
     */
    public final void loadAdConfig() {
        long lastFetchTime = prefs.prefs.getLong("AdConfigTime", 0);
        if (System.currentTimeMillis() < lastFetchTime + 43200000L) {
            return;
        }
        FirebaseRemoteConfig configClient = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
        settings.setMinimumFetchIntervalInSeconds(7);
        FirebaseRemoteConfigSettings finalSettings = settings.build();

        configClient.setConfigSettingsAsync(finalSettings);

        configClient.fetch(0L)
                .addOnCompleteListener(new CompositeListener(10, this, configClient))
                .addOnFailureListener(new PurchaseUpdateListener(this, 19));
    }

    public final void showNoInternetFragment() {
        // currentActivity can be stale or finishing, so nothing is shown on an activity that
        // cannot host a dialog.
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) return;

        try {
            // When online, an existing "noInternetFragment" is refreshed in place and the view
            // model is told; when offline, FlowUtil shows the dialog under that tag. Inside this
            // branch internetConnected is true, so the LiveData receives "InternetConnected".
            if (internetConnected) {
                Fragment fragment = ((FragmentActivity) currentActivity).getSupportFragmentManager().findFragmentByTag("noInternetFragment");
                if (fragment instanceof AnimationDialog) {
                    AnimationDialog noInternetFragment = (AnimationDialog) fragment;
                    noInternetFragment.refreshState();
                    AppViewModel owner = viewModel;
                    if (owner != null) {
                        // stateData is created lazily here so the first connectivity report has
                        // somewhere to go.
                        if (owner.stateData == null) {
                            owner.stateData = new MutableLiveData();
                        }
                        owner.stateData.setValue(internetConnected ? "InternetConnected" : "InternetDisconnected");
                    }
                }
            } else {
                FlowUtil.showFragment(currentActivity, "noInternetFragment");
            }
        } catch (Exception e) {
            String message = e.getLocalizedMessage();
        }
    }

    public final void showAdBlockFragment() {
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) return;

        // Shows the dialog under tag "adBlockFragment" when ad blocking was detected; otherwise
        // only refreshes a PermissionHelpDialog already shown under that tag.
        if (adBlockDetected) {
            FlowUtil.showFragment(currentActivity, "adBlockFragment");
        } else {
            Fragment fragment = ((FragmentActivity) currentActivity).getSupportFragmentManager().findFragmentByTag("adBlockFragment");
            if (fragment instanceof PermissionHelpDialog) {
                PermissionHelpDialog adBlockFragment = (PermissionHelpDialog) fragment;
                adBlockFragment.refreshState();
            }
        }
    }

    /**
     * Timed mode adds the seconds since adStartTime to the stored AdExtraTime and compares the sum
     * with adMaxSeconds. For example, a start 20 s ago plus 12 stored gives 32, which is 32 >= 30,
     * so true. Otherwise the stored app-use seconds are compared with the controller's dialog
     * delay in seconds: the short delay when AdsTime is 0, the long one otherwise.
     */
    public final Boolean isAdTimeUp() {
        if (InterstitialAdController.testMode) {
            long extraSeconds = prefs.prefs.getLong("AdExtraTime", 0);
            long elapsedSinceStart = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - adStartTime) + extraSeconds;
            return elapsedSinceStart >= adMaxSeconds;
        } else {
            return prefs.getAppTimeUse() >= TimeUnit.MILLISECONDS.toSeconds(prefs.getAdsTime() == 0 ? InterstitialAdController.dialogDelayMs : InterstitialAdController.dialogDelayLongMs);
        }
    }

    /**
     * Returns 0, 1 or 2 for the network whose click counter recordAdClick bumps with the same
     * number (StartIo, AdMob, Unity), or -1 for none. Test devices only ever get 0 or -1.
     * Otherwise AdMob is chosen while its daily clicks are under maxAttempts, then Unity while
     * under maxRetries, then StartIo. A disabled AdMob or Unity config falls back to 0, even when
     * StartIo is disabled too. For example, AdmobClick 5 with cap 4 and UnClick 1 with cap 6, with
     * Unity enabled, gives 2.
     */
    public final int getAdConfigMode() {
        // The config fields are refreshed here as a side effect, so other readers see the values
        // from the latest call.
        startAppConfigEnabled = prefs.prefs.getBoolean("StAdConfig", true);
        admobConfigEnabled = prefs.prefs.getBoolean("GoAdConfig", false);
        unityConfigEnabled = prefs.prefs.getBoolean("UnAdConfig", false);
        if (testDevice) {
            return startAppConfigEnabled ? 0 : -1;
        }
        if (prefs.prefs.getInt("AdmobClick", 0) < InterstitialAdController.maxAttempts) {
            return admobConfigEnabled ? 1 : 0;
        }
        if (prefs.prefs.getInt("UnClick", 0) < InterstitialAdController.maxRetries) {
            return unityConfigEnabled ? 2 : 0;
        }
        return startAppConfigEnabled ? 0 : -1;
    }

    /**
     * True for any of the VIP, ad-free, lucky or premium purchases, or else the stored AppAdsSub1
     * flag, which defaults to false.
     */
    public final Boolean isAppAdsSub1() {
        boolean result;
        if (prefs.getAdsVip() || prefs.getAdsFree() || prefs.getLuckyAds() || prefs.getAdsPremium()) {
            result = true;
        } else result = prefs.prefs.getBoolean("AppAdsSub1", false);
        return result;
    }

    /**
     * The personalization counterpart: VIP or either personalization purchase, or else the stored
     * AppAdsSub2 flag.
     */
    public final Boolean isAppAdsSub2() {
        boolean result;
        if (prefs.getAdsVip() || prefs.getAdsPersonalization() || prefs.getLuckyPersonalization()) {
            result = true;
        } else result = prefs.prefs.getBoolean("AppAdsSub2", false);
        return result;
    }

    public final Object getShout() {
        return shoutMap.get("shout");
    }

    // TTS status kept by the service's TtsInitListener under "shout": 1 available, other values
    // not available, 0 unknown. Same value as getShout.
    public final Object getSpeechStatus() {
        // Before the service's TTS engine has reported, no status is stored: that is 0 (unknown).
        return getShout() != null ? getShout() : Integer.valueOf(0);
    }

    // The ad-free purchase state (isAppAdsSub1) under the names the screens use.
    public final Boolean isPremium() {
        return isAppAdsSub1();
    }

    public final Boolean isAdFree() {
        return isAppAdsSub1();
    }

    public final Boolean isAdsSubscriber() {
        return isAppAdsSub1();
    }

    /**
     * Whether the active network has internet capability. False while no network is active or
     * before onCreate has looked up the ConnectivityManager.
     */
    public final boolean isNetworkAvailable() {
        if (connectivityManager == null) return false;
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Re-applies the stored ad settings (AdsTime and the personalization purchase) to the ad
     * timeouts, as the ad settings screen opens.
     */
    public final void updateAdsState() {
        adManager.configureTimeouts();
    }

    /**
     * Legacy daily subscription check of activity.SplashScreen. It runs the same daily purchase
     * re-verification as onCreate; InterstitialAdController keeps it to once a day.
     */
    public final void checkSubscriptionStatus() {
        adManager.checkDailyReset();
    }

    // Legacy banner gate: the UMP consent status says a consent form is required.
    public final boolean isConsentRequired() {
        return UserMessagingPlatform.getConsentInformation(this).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
    }

    // Legacy banner gate: ads are on unless the user holds an ad-free purchase (isAppAdsSub1).
    public final boolean isAdsEnabled() {
        return !isAppAdsSub1();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // prefs is created first: loadAdConfig, the daily notification check and the purchase
        // checks used later all read it.
        prefs = new SettingsPrefs(this, 0);
        prefsManager = new PrefsManager(this);
        Context context = this;
        context.getSharedPreferences("simzBCPrefs", 0);
        // Registered before any activity starts, so activityStack and currentActivity follow every
        // activity from the first one.
        registerActivityLifecycleCallbacks(this);
        FirebaseApp.initializeApp(this);
        FirebaseApp instance = FirebaseApp.getInstance();
        FirebaseMessaging notyScheduler = (FirebaseMessaging) instance.get(FirebaseMessaging.class);
        boolean adsOn = instance.isDataCollectionDefaultEnabled();
        // Firebase Messaging auto-init follows the app's default data-collection setting.
        notyScheduler.setAutoInitEnabled(adsOn);

        // After init, the existing RequestConfiguration is read back and each field is rebuilt.
        // Child-directed and under-age tags outside -1, 0 and 1 are logged and reset to -1.
        MobileAds.initialize(this, new AdsInitListener());
        RequestConfiguration existingConfig = MobileAds.getRequestConfiguration();
        List<String> testDevices = new ArrayList<>();
        int tagForChildDirectedTreatment = existingConfig.getTagForChildDirectedTreatment();
        if (tagForChildDirectedTreatment != -1 && tagForChildDirectedTreatment != 0 && tagForChildDirectedTreatment != 1) {
            AdLog.warn("Invalid value passed to setTagForChildDirectedTreatment: " + tagForChildDirectedTreatment);
            tagForChildDirectedTreatment = -1;
        }
        int tagForUnderAgeOfConsent = existingConfig.getTagForUnderAgeOfConsent();
        if (tagForUnderAgeOfConsent != -1 && tagForUnderAgeOfConsent != 0 && tagForUnderAgeOfConsent != 1) {
            AdLog.warn("Invalid value passed to setTagForUnderAgeOfConsent: " + tagForUnderAgeOfConsent);
            tagForUnderAgeOfConsent = -1;
        }
        String maxAdContentRating = existingConfig.getMaxAdContentRating();
        // A rating other than G, PG, T or MA is logged and dropped; an empty one becomes null.
        if (maxAdContentRating != null && !"".equals(maxAdContentRating)) {
            if (!"G".equals(maxAdContentRating) && !"PG".equals(maxAdContentRating) && !"T".equals(maxAdContentRating) && !"MA".equals(maxAdContentRating)) {
                AdLog.warn("Invalid value passed to setMaxAdContentRating: " + maxAdContentRating);
                maxAdContentRating = null;
            }
        } else {
            maxAdContentRating = null;
        }
        List<String> configTestDevices = existingConfig.getTestDeviceIds();
        testDevices.clear();
        if (configTestDevices != null) {
            testDevices.addAll(configTestDevices);
        }
        // AdMob test device id: hex MD5 of the android_id.
        String hashDeviceId = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
            // String.valueOf turns a null android_id into the text "null", so a device without an
            // id still gets a stable hash.
            md.update(String.valueOf(androidId).getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked to 0..255 and padded to two hex digits; for example, 0x0A
                // becomes "a" and then "0a". The 16-byte digest therefore gives 32 characters.
                String hexRep = Integer.toHexString(b & 0xFF);
                StringBuilder hexBuilder = new StringBuilder(hexRep);
                while (hexBuilder.length() < 2) hexBuilder.insert(0, "0");
                sb.append(hexBuilder);
            }
            hashDeviceId = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            String msg = e.getLocalizedMessage();
        }
        hashedDeviceIds = Arrays.asList(hashDeviceId, hashDeviceId.toUpperCase(), hashDeviceId.toLowerCase());
        // On a test device, the hashed ids replace the existing test-device list outright rather
        // than being appended to it.
        boolean onTestDevice = isTestDevice(this);
        if (onTestDevice) {
            List deviceIdsToAdd = hashedDeviceIds;
            testDevices.clear();
            if (deviceIdsToAdd != null) {
                testDevices.addAll(deviceIdsToAdd);
            }
        }
        MobileAds.setRequestConfiguration(new RequestConfiguration(
                tagForChildDirectedTreatment,
                tagForUnderAgeOfConsent,
                maxAdContentRating,
                testDevices
        ));
        StartAppSDK.init(this, getString(R.string.app_key), false);
        // StartApp test ads and Unity test mode follow the same onTestDevice answer as the AdMob
        // test ids.
        StartAppSDK.setTestAdsEnabled(onTestDevice);
        UnityAds.initialize(getApplicationContext(), "YOUR_UNITY_GAME_ID", onTestDevice, new UnityAdsInitListener());
        Parse.Configuration parseConfig = new Parse.Configuration.Builder(this)
                .applicationId("YOUR_PARSE_APPLICATION_ID")
                .clientKey("YOUR_PARSE_CLIENT_KEY")
                .server(System.getProperty("parse.server", "https://parseapi.back4app.com/"))
                .build();
        Parse.initialize(parseConfig);
        // This object receives process-wide foreground and background events in addition to the
        // per-activity callbacks.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(connectivityObserver);

        adManager = new InterstitialAdController();
        // Both contexts and adPrefs must be set before configureTimeouts and checkDailyReset,
        // which run immediately after.
        adManager.appContext = this;
        adManager.context = getApplicationContext();
        adManager.adPrefs = new SettingsPrefs(adManager.context, 0);
        adManager.configureTimeouts();
        adManager.checkDailyReset();

        long lastAdClickResetTime = adManager.adPrefs.prefs.getLong("ResetAdClickDate", 0);
        // toDays truncates, so the full reset happens once at least four whole days have passed
        // since ResetAdClickDate. It clears both networks' daily and total clicks and sets the
        // caps to 4 for AdMob and 6 for Unity.
        if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastAdClickResetTime) > 3) {
            PrefsHelper.putLong(adManager.adPrefs.prefs, "ResetAdClickDate", System.currentTimeMillis());
            int clickThreshold = 4;
            adManager.adPrefs.setAdmobClick(0);
            adManager.adPrefs.setAdmobMaxClick(clickThreshold);
            app.concurrent.PrefsHelper.putInt(adManager.adPrefs.prefs, "AdmobTotClick", 0);
            adManager.adPrefs.setUnClick(0);
            adManager.adPrefs.setUnMaxClick(6);
            app.concurrent.PrefsHelper.putInt(adManager.adPrefs.prefs, "UnTotClick", 0);
        } else {
            // Otherwise each network gets its own 25-hour window (90000000 ms) since its last
            // click. When the window has passed, the daily count is cleared and the cap is lowered
            // by lifetime clicks. For example, AdmobTotClick 7 gives cap 3, and 12 gives 2; a
            // total under 5 keeps the current cap.
            if (System.currentTimeMillis() > adManager.adPrefs.prefs.getLong("AdmobClickTime", 0L) + 90000000L) {
                adManager.adPrefs.setAdmobClick(0);
                if (adManager.adPrefs.prefs.getInt("AdmobTotClick", 0) >= 10) {
                    adManager.adPrefs.setAdmobMaxClick(2);
                } else if (adManager.adPrefs.prefs.getInt("AdmobTotClick", 0) >= 5) {
                    adManager.adPrefs.setAdmobMaxClick(3);
                }
            }
            // Unity tiers: a total of at least 20 gives cap 2, at least 12 gives 3, and at least 5
            // gives 4.
            if (System.currentTimeMillis() > adManager.adPrefs.prefs.getLong("UnClickTime", 0L)  + 90000000L) {
                adManager.adPrefs.setUnClick(0);
                if (adManager.adPrefs.prefs.getInt("UnTotClick", 0) >= 20) {
                    adManager.adPrefs.setUnMaxClick(2);
                } else if (adManager.adPrefs.prefs.getInt("UnTotClick", 0) >= 12) {
                    adManager.adPrefs.setUnMaxClick(3);
                } else if (adManager.adPrefs.prefs.getInt("UnTotClick", 0) >= 5) {
                    adManager.adPrefs.setUnMaxClick(4);
                }
            }
        }
        // The caps are copied into the controller's static fields, which getAdConfigMode compares
        // with the daily counters. An unset cap defaults to 5.
        InterstitialAdController.maxAttempts = adManager.adPrefs.prefs.getInt("AdmobMaxClick", 5);
        InterstitialAdController.maxRetries = adManager.adPrefs.prefs.getInt("UnMaxClick", 5);
        // testDevice is set only now; the SDK setup above used the local onTestDevice.
        // selectAdUnitIds, called below, depends on this value.
        testDevice = isTestDevice(this);

        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int savedDay = prefs.prefs.getInt("NotyCheckDay", 0);
        // The new day is stored before NotyCheckTask is posted, so the task runs at most once per
        // differing day-of-month value.
        if (savedDay != currentDay) {
            SharedPreferences.Editor editor = prefs.prefs.edit();
            editor.putInt("NotyCheckDay", currentDay);
            editor.apply();
            new Handler(Looper.getMainLooper()).post(new NotyCheckTask(this, 3));
        }

        // Unit ids are picked before the remote config fetch starts.
        selectAdUnitIds();
        loadAdConfig();
        // connectivityManager is set before the callback is registered, and from here on
        // isNetworkAvailable stops answering false by default.
        connectivityManager = getSystemService(ConnectivityManager.class);
        NetworkChangeCallback networkCallback = new NetworkChangeCallback(this, 3);
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    /**
     * Created lazily by the first onActivityCreated and null before it. It holds every created
     * activity that has not been destroyed.
     */
    public Stack activityStack;

    public final void flushPendingObjects() {
        if (pendingObjects.isEmpty()) return;
        for (Object obj : pendingObjects) {
            java.util.Objects.requireNonNull(obj);
            try {
                throw null;
            } catch (Exception e) {
                String msg = e.getMessage();
            }
        }
    }

    /**
     * Asks each holder's activity to refresh its battery status. Exceptions are caught per holder,
     * so one failing activity does not stop the rest.
     */
    public final void notifyListeners() {
        if (listeners.isEmpty()) return;
        for (MainActivityHolder holder : (ArrayList<MainActivityHolder>) listeners) {
            try {
                int DEF_FLAG = MainActivity.DEFAULT_FLAG;
                holder.activity.updateBatteryStatus();
            } catch (Exception e) {
                String msg = e.getMessage();
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activityStack == null) activityStack = new Stack<>();
        activityStack.add(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Marks the splash as gone so other code can tell the splash phase is over.
        if (activity.getLocalClassName().equals("flow.activity.SplashActivity")) splashDestroyed = true;
        if (activityStack.contains(activity)) activityStack.remove(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // The name is kept so the next resume can tell which screen was left, for example an ad
        // SDK's activity, whose local class name is its full name.
        lastActivityName = activity.getLocalClassName();
        lastScreenName = "NA";
        if (isAdAllowedScreen(lastActivityName)) activityInBackground = true;
        if (isMainScreen(lastActivityName)) {
            pausedAt = System.currentTimeMillis();
            long elapsed = TimeUnit.MILLISECONDS.toSeconds(pausedAt - lastAdActivityTime);
            // The foreground seconds of a main screen are added to stored app use. For example, a
            // resume at 10:00:00 and a pause at 10:01:30 add 90.
            prefs.setAppTimeUse(prefs.getAppTimeUse() + elapsed);
            // In timed mode, the seconds counted since adStartTime are banked in AdExtraTime. The
            // next resume restarts adStartTime, so isAdTimeUp must add the bank back.
            if (InterstitialAdController.testMode) {
                extraTimeStart = System.currentTimeMillis();
                long extraAccumulated = prefs.prefs.getLong("AdExtraTime", 0L);
                long newExtraElapsed = TimeUnit.MILLISECONDS.toSeconds(extraTimeStart - adStartTime);
                PrefsHelper.putLong(prefs.prefs, "AdExtraTime", extraAccumulated + newExtraElapsed);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
        currentActivityClass = activity.getLocalClassName();
        lastScreenName = currentActivityClass;
        // The probe runs off the main thread; the no-internet dialog follows its answer while this
        // activity is still the current one.
        new Thread(() -> {
            // Runs on a new thread for each resume. If the user has moved on, the answer still
            // updates internetConnected but no dialog is shown.
            Boolean connected = checkInternetAccess();
            mainHandler.post(() -> {
                internetConnected = connected;
                if (currentActivity == activity && isAdAllowedScreen(activity.getLocalClassName()) && !isAppAdsSub1()) {
                    showNoInternetFragment();
                }
            });
        }).start();
        try {
            // Cleared first so that a screen without a ViewModelStoreOwner does not keep the
            // previous activity's view model.
            viewModel = null;
            if (activity instanceof ViewModelStoreOwner) {
                viewModel = (AppViewModel) new ViewModelProvider((ViewModelStoreOwner) activity).get(AppViewModel.class);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
        // Ad-allowed screens show the ad-block dialog to users without an ad-free purchase, re-arm
        // delayedRunnable and, in timed mode, restart the countdown.
        if (isAdAllowedScreen(currentActivityClass)) {
            activityInBackground = false;
            if (!isAppAdsSub1()) {
                showAdBlockFragment();
            }
            if (!delayedAdPending) {
                mainHandler.removeCallbacks(delayedRunnable);
                mainHandler.postDelayed(delayedRunnable, 2500);
            }
            if (InterstitialAdController.testMode) adStartTime = System.currentTimeMillis();
        }
        // Marks the start of a main-screen session; onActivityPaused measures app use from here.
        if (isMainScreen(currentActivityClass)) lastAdActivityTime = System.currentTimeMillis();
        // The timer branch: a main screen resumed either after a recorded ad click or on return
        // from an ad network's full-screen activity. The branch ends the method, so the late ad
        // path below is skipped.
        if (isMainScreen(activity.getLocalClassName()) && (skipNextAdCheck || Arrays.asList(
                "com.google.android.gms.ads.AdActivity",
                "com.facebook.ads.AudienceNetworkActivity",
                "com.startapp.sdk.ads.interstitials.OverlayActivity",
                "com.inmobi.ads.rendering.InMobiAdActivity",
                "com.unity3d.services.ads.adunit.AdUnitActivity"
        ).contains(lastActivityName))) {

            InterstitialAdController ctrl = adManager;
            String lastActivity = lastActivityName;

            // After a load was started, all session state is wiped: session count, app use, timed
            // mode, banked seconds and any loaded or failed ad.
            if (ctrl.loadStarted) {
                ctrl.loadStarted = false;
                InterstitialAdController.sessionCount = 0;
                ctrl.adPrefs.setAppTimeUse(0);
                InterstitialAdController.testMode = false;
                PrefsHelper.putLong(ctrl.adPrefs.prefs, "AdExtraTime", 0L);
                ctrl.interstitialAd = null;
                ctrl.adLoadFailed = false;
                ctrl.startAppAd = null;
                ctrl.adWaiting = false;
                InterstitialAdController.adLoadInProgress = false;
                long now = System.currentTimeMillis();
            }
            // Timed mode is switched on when the usage threshold is reached or a load has already
            // produced a result (an ad, a failure or a StartApp ad).
            Boolean isTimeUp = isAdTimeUp();
            boolean hasPendingAd = ctrl.adWaiting && (ctrl.interstitialAd != null || ctrl.adLoadFailed || ctrl.startAppAd != null);
            if (isTimeUp || hasPendingAd) {
                InterstitialAdController.testMode = true;
            }
            if (InterstitialAdController.testMode) {
                InterstitialAdController.sessionCount++;
                PrefsHelper.putLong(ctrl.adPrefs.prefs, "AdExtraTime", 0L);
                boolean isOverlayActivity = Arrays.asList(
                        "com.google.android.gms.ads.AdActivity",
                        "com.facebook.ads.AudienceNetworkActivity",
                        "com.startapp.sdk.ads.interstitials.OverlayActivity",
                        "com.inmobi.ads.rendering.InMobiAdActivity",
                        "com.unity3d.services.ads.adunit.AdUnitActivity"
                ).contains(lastActivity);

                // Seconds until the next ad, depending on the screen left and the session count.
                long timer = 30;
                if (isOverlayActivity) {
                    if (InterstitialAdController.sessionCount <= 3) {
                        timer = 60;
                    }
                } else if (InterstitialAdController.sessionCount > 3) {
                    timer = 20;
                }
                adMaxSeconds = timer;
                adStartTime = System.currentTimeMillis();
            }
            // Cleared so that only one resume is forced into this branch per recorded click.
            skipNextAdCheck = false;
            return;
        }

        // The late ad path needs all of the following: the DemoOne flag, a pending delayed ad, no
        // ad-free purchase, the time threshold reached, not just returning from the billing proxy,
        // and a main screen in front.
        if (!prefs.prefs.getBoolean("DemoOne", false)) return;
        if (!delayedAdPending) return;
        if (isAppAdsSub1() || !isAdTimeUp()) return;
        if (Arrays.asList(
                "com.android.billingclient.api.ProxyBillingActivity"
        ).contains(lastActivityName)) return;
        if (!isMainScreen(currentActivity.getLocalClassName())) return;

        InterstitialAdController ctrl = adManager;
        Activity act = currentActivity;
        try {
            // A load counts as stuck when it has run past timeoutSeconds of accumulated use
            // (stored use plus the current session) and more than three requests were made. It is
            // then dropped so that a fresh load can start.
            if (InterstitialAdController.adLoadInProgress && ctrl.adPrefs.getAppTimeUse() + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastAdActivityTime) >= InterstitialAdController.timeoutSeconds && ctrl.requestCount > 3) {
                ctrl.interstitialAd = null;
                ctrl.adLoadFailed = false;
                ctrl.startAppAd = null;
                InterstitialAdController.adLoadInProgress = false;
                ctrl.requestCount = 0;
            }
            // A ready ad goes through the controller's progress dialog on the current activity;
            // otherwise a load is scheduled.
            if (ctrl.isAdReady()) {
                ctrl.showProgressDialog(act);
            } else {
                ctrl.scheduleAdLoad();
            }
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    /**
     * adType follows getAdConfigMode's numbering: 0 StartIo, 1 AdMob, 2 Unity. Any other value
     * only sets skipNextAdCheck.
     */
    public final void recordAdClick(int adType) {
        skipNextAdCheck = true;
        switch (adType) {
            case 0:
                int startIoClicks = prefs.prefs.getInt("StartIoClick", 0) + 1;
                app.concurrent.PrefsHelper.putInt(prefs.prefs, "StartIoClick", startIoClicks);
                break;
            case 1:
                int admobClicks = prefs.prefs.getInt("AdmobClick", 0) + 1;
                // The click time starts the 25-hour window that onCreate uses to clear the daily
                // count. The lifetime total drives the lower caps.
                PrefsHelper.putLong(prefs.prefs, "AdmobClickTime", System.currentTimeMillis());
                int totalAdmobClicks = prefs.prefs.getInt("AdmobTotClick", 0) + 1;
                app.concurrent.PrefsHelper.putInt(prefs.prefs, "AdmobTotClick", totalAdmobClicks);
                prefs.setAdmobClick(admobClicks);
                break;
            case 2:
                // Unity mirrors AdMob with its own UnClick, UnClickTime and UnTotClick keys, which
                // onCreate's Unity window and tiers read.
                int unityClicks = prefs.prefs.getInt("UnClick", 0) + 1;
                PrefsHelper.putLong(prefs.prefs, "UnClickTime", System.currentTimeMillis());
                int totalUnityClicks = prefs.prefs.getInt("UnTotClick", 0) + 1;
                app.concurrent.PrefsHelper.putInt(prefs.prefs, "UnTotClick", totalUnityClicks);
                prefs.setUnClick(unityClicks);
        }
    }
}
