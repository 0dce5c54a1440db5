/*
 * Hosts SettingsFragment and a banner ad area below it. onCreate applies the theme, decides from
 * AppPrefs whether to load an ad, and passes the launching intent's "key" extra to the fragment as
 * its "action" argument. loadAds either sends the consent flow to ConsentHelper or builds an
 * adaptive AdView directly. The adView field is shared by loadAds and the lifecycle methods: it is
 * paused, resumed and destroyed in step with the activity.
 */
package com.torrenex.batterychargealarm.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.dialogs.FlowUtil;

import callback.AdLoadListener;
import callback.ConsentListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.torrenex.batterychargealarm.view.CustomLoadingView;

import app.settings.listeners.SettingsFragment;

import helper.AppPrefs;
import helper.ConsentHelper;

public class SettingsActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;
    /**
     * Copied from prefs.isAdsAllowed() in onCreate; when it is false an ad is loaded, and when it
     * is true the ad area is hidden.
     */
    public Boolean adsAllowed = false;
    public AppPrefs prefs;
    public RelativeLayout adRoot;
    public AdView adView;
    public FrameLayout adContainer;
    public CustomLoadingView loadingView;

    /**
     * Sets GreenCode.exiting before the normal back handling, then plays a slide-out transition.
     */
    @Override
    public void onBackPressed() {
        GreenCode.exiting = true;
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean enabled = GreenCode.enabled;
        // The theme is applied before setContentView so the layout is inflated with it.
        int theme = FlowUtil.getThemeMode(getApplicationContext());
        if (theme == 0) {
            // Light
            setTheme(R.style.AppTheme_Light);
        } else if (theme == 1) {
            // Dark
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.activity_settings);
        FirebaseCrashlytics.getInstance().setCustomKey("screen_key", "SettingsActivity");
        prefs = new AppPrefs(getApplicationContext());
        this.adsAllowed = prefs.isAdsAllowed();
        adRoot = findViewById(R.id.adview_adapt_root);
        loadingView = findViewById(R.id.custom_loading_view);
        adContainer = findViewById(R.id.adapt_view_container);
        // The loading view is made visible before loading starts; loadAds itself never hides it.
        if (!adsAllowed) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadAds();
        } else {
            this.adRoot.setVisibility(View.GONE);
        }
        String value = null;
        Bundle bundle1 = new Bundle();
        // With no extras the fragment receives "NA"; with extras that lack "key", getString
        // returns null and the fragment gets null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            value = extras.getString("key");
        } else
            value = "NA";
        bundle1.putString("action", value);
        Fragment settingsFragment = new SettingsFragment();
        settingsFragment.setArguments(bundle1);
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTrnx = fragMgr.beginTransaction();
        // replace() puts a new SettingsFragment into main_container every time onCreate runs.
        fragTrnx.replace(R.id.main_container, settingsFragment);
        fragTrnx.commit();
    }

    /**
     * When consent is required, ConsentHelper and ConsentListener take over and no AdView is
     * created here. Otherwise a new adaptive banner is built and requested, provided ads are
     * enabled.
     */
    public final void loadAds() {
        if (((GreenCode) getApplication()).isConsentRequired()) {
            // Consent required
            if (((GreenCode) getApplication()).isAdsEnabled()) {
                // Check consent and load ads
                ConsentHelper consentHelper = new ConsentHelper(SettingsActivity.this);
                consentHelper.listener = new ConsentListener(SettingsActivity.this, consentHelper);
                consentHelper.load();
            }
        } else {
            // Consent not required
            if (!((GreenCode) getApplication()).isAdsEnabled()) {
                return;
            }
            adRoot.setVisibility(View.VISIBLE);
            // Clears the container and destroys any earlier AdView, so repeated calls do not leave
            // old banners or listeners behind.
            this.adContainer.removeAllViews();
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            this.adView = new AdView(getApplicationContext());
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts the screen width from pixels to dp for the adaptive size; for example, 1080
            // px at density 2.75 gives 392 dp.
            int adWidth = (int) (widthPixels / density);
            AdSize adAdvertisementSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adAdvertisementSize);
            // No request is sent once the activity is finishing or destroyed.
            if (!isDestroyed() && !isFinishing()) {
                final AdRequest adReq;
                // A stored consent status other than 0 adds the AdMob "npa"=1 extra, which
                // requests non-personalised ads; status 0 sends a plain request.
                if (prefs.getConsentStatus() != 0) {
                    // Non personalised
                    AdRequest.Builder builder = new AdRequest.Builder();
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adReq = builder.build();
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adReq = builder.build();
                }
                adView.loadAd(adReq);
                // The listener is attached after loadAd is called, so AdLoadListener handles the
                // result of this request.
                adView.setAdListener(new AdLoadListener(SettingsActivity.this));
            }
        }
    }

    /**
     * The ad is paused before the activity pauses and resumed after it resumes, so it only runs
     * while the activity is in the foreground.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * The listener is removed before destroy so that no callback reaches the activity as it goes
     * away; the views are then cleared from the container.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.setAdListener(null);
            // Destroy when activity's destroyed
            adView.destroy();
            adView.removeAllViews();
            adContainer.removeAllViews();
        }
        super.onDestroy();
    }

}
