/*
 * Shows one full-screen ad behind a progress button. onCreate picks the ad network from the
 * application's ad config mode: 1 loads an AdMob app-open ad, 2 loads a Unity interstitial, and
 * any other value loads a StartApp ad, with load results going to listener objects. A 13-second
 * progress animation starts at once. showInterstitial, called from onPostResume, shows whichever
 * loaded ad is ready unless the activity is paused or an ad was already dismissed. onAdComplete
 * records the time, re-enables the button and schedules a runnable 3 seconds later, and onDestroy
 * drops the ad references and listeners.
 */
package com.torrenex.batterychargealarm.flow.activity;

import app.runnable.PostRunnable;

import app.concurrent.PrefsHelper;

import app.animation.ProgressUpdateListener;

import app.listeners.OpenAdClickListener;
import app.listeners.ProgressAnimatorListener;
import app.listeners.OpenAdLoadCallback;
import app.listeners.UnityAdLoadListener;
import app.listeners.AdEventDispatcher;
import app.listeners.AdCallbackDispatcher;
import app.listeners.UnityShowListener;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import androidx.activity.OnBackPressedDispatcher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.callbacks.BackPressCallback;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.ProgressButton;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.bridge2.MultiTypeHandler;

public class OpenAdActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public final String TAG = getClass().getSimpleName();
    public SettingsPrefs prefs;
    public Boolean adLoaded = Boolean.FALSE;
    public TextView countdownText;
    public ProgressButton progressButton;
    public ObjectAnimator progressAnimator;
    public OpenAdLoadCallback adLoadListener;
    /**
     * The AdMob app-open ad once loaded; null before that and after onDestroy.
     */
    public AppOpenAd interstitialAd = null;
    /**
     * Every branch of showInterstitial requires this, whichever network supplied the ad.
     */
    public boolean interstitialLoaded = false;
    public boolean unityAdReady = false;
    public StartAppAd startAppAd;

    /**
     * Sets adDismissed first, so later showInterstitial calls return early. Saves the current time
     * under "OpenAdTime", posts a runnable on the main looper after 3000 ms, enables the button if
     * it is still disabled and resets the stored app use time to 0.
     */
    public static void onAdComplete(OpenAdActivity c) {
        c.adDismissed = true;
        long currentTimeMillis = System.currentTimeMillis();
        PrefsHelper.putLong(c.prefs.preferences, "OpenAdTime", currentTimeMillis);
        try {
            (new Handler(Looper.getMainLooper())).
                    postDelayed(new PostRunnable(c, 5)
                            , 3000);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        if (!c.progressButton.isEnabled()) c.progressButton.setEnabled(true);
        c.prefs.setAppTimeUse(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowUtil.applyThemeAndOrientation(OpenAdActivity.this);
        setContentView(R.layout.activity_progress_ads);
        FirebaseCrashlytics.getInstance().log(TAG);
        prefs = new SettingsPrefs(getApplicationContext(), DEFAULT_FLAG);
        countdownText = findViewById(R.id.tv_title);
        countdownText.setVisibility(View.INVISIBLE);
        progressButton = findViewById(R.id.pb);
        // Stays disabled until onAdComplete enables it.
        progressButton.setEnabled(false);
        // Variant 0 handles the progress button and variant 1 the hid_ads button.
        progressButton.setOnClickListener(new OpenAdClickListener(this, DEFAULT_FLAG));
        Button btn = findViewById(R.id.hid_ads);
        btn.setOnClickListener(new OpenAdClickListener(this, 1));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(new BackPressCallback(this, 6));
        int adm = ((GreenCode) getApplication()).getAdConfigMode();
        if (adm != 1) {
            if (adm == 2) {
                // Uses the same placement name that showInterstitial passes to UnityAds.show.
                UnityAds.load("Interstitial_Android", new UnityAdLoadListener(OpenAdActivity.this));
            } else {
                loadStartAppAd();
            }
        } else {
            adLoadListener = new OpenAdLoadCallback(OpenAdActivity.this);
            AdRequest adRequest = FlowUtil.buildAdRequest(prefs);
            AppOpenAd.load(getApplicationContext(), GreenCode.openAdUnitId,
                    adRequest, adLoadListener);
        }
        // The animation starts whether or not an ad has loaded.
        InitAnimator();
    }

    @Keep
    private void InitAnimator() {
        // With one value the animator reads the start from the button's current progress and runs
        // to 100 over 13000 ms.
        progressAnimator = ObjectAnimator.ofInt(progressButton, "progress", 100);
        progressAnimator.setDuration(13000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this, 1));
        progressAnimator.addListener(new ProgressAnimatorListener(this, DEFAULT_FLAG));
        progressAnimator.start();
    }

    public final void loadStartAppAd() {
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(startAppLoadListener);
    }

    /**
     * A field initializer runs at construction, before onCreate, so this listener already exists
     * when loadStartAppAd uses it.
     */
    public AdEventDispatcher startAppLoadListener = new AdEventDispatcher(this, 0);

    public boolean paused = false;

    @Override
    public final void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public final void onPostResume() {
        // onPostResume runs after the resume has completed, so a ready ad is tried each time the
        // activity returns to the front.
        paused = false;
        super.onPostResume();
        showInterstitial();
    }
    public boolean adDismissed = false;
    public final void showInterstitial() {
        Objects.toString(interstitialAd);
        Objects.toString(startAppAd);
        // No ad is shown while paused or after one has been dismissed.
        if (paused || adDismissed) return;
        // Priority runs AdMob first, then Unity, then StartApp, and only the first ready ad is
        // shown.
        if (interstitialLoaded && interstitialAd != null) {
            try {
                // The callback is set before show so the full-screen events reach the dispatcher.
                interstitialAd.setFullScreenContentCallback(new AdCallbackDispatcher(this, DEFAULT_FLAG));
                interstitialAd.show(OpenAdActivity.this);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        } else if (interstitialLoaded && unityAdReady) {
            UnityAds.show(OpenAdActivity.this, "Interstitial_Android", new UnityAdsShowOptions(), new UnityShowListener(this));
        } else if (interstitialLoaded && startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(startAppAdListener);
        }
    }

    public MultiTypeHandler startAppAdListener = new MultiTypeHandler(this, 24);

    @Override
    public final void onDestroy() {
        adLoadListener = null;
        // The callback is detached before the reference is dropped, so the ad no longer points
        // back at this activity.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd = null;
        }
        startAppLoadListener = null;
        startAppAdListener = null;
        startAppAd = null;
        super.onDestroy();
    }
}
