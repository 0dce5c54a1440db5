package com.torrenex.batterychargealarm.flow.view;

import app.ads.dialog.InterstitialAdController;

import viewmodel.AppViewModel;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import app.ui.BannerAdRunnable;
import app.ui.EmptyLifecycleObserver;

import app.styles.ExpandFabStyleable;

import app.bridge.TaggedHolder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import observers.AdStateObserver;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

/**
 * Hosts a banner ad. It registers for the host activity's lifecycle callbacks and tears everything
 * down through destroy() on detach or when the activity is destroyed.
 */
public class BannerAdView extends FrameLayout implements Application.ActivityLifecycleCallbacks {
    public static final int NONE = 0;
    public BannerView bannerView;
    public Handler clickHandler;
    public RelativeLayout adContainer;
    public AdView adLoader;
    public FrameLayout bannerFrame;
    public Activity activity;
    public Lifecycle observerRegistry;
    public boolean collapsible;
    public boolean disableAdOnFocus;
    public boolean hasInterval;
    public boolean transBackground;
    public int backgroundColor;
    public int collapsibleMode;
    public int interval;
    public Handler refreshHandler;
    public Handler reloadHandler;
    public Boolean adsDisabled;
    public SettingsPrefs adManager;
    public String activityName;
    public Boolean attachedToWindow;
    public AppViewModel viewModel;
    public AppCompatActivity lifecycleOwner;
    public GreenCode appConfig;
    public boolean destroyed;
    public boolean hasWindowFocus;
    public boolean pendingReload;
    public final AppRunningView appRunningView;
    public Boolean loadRequested;
    public EmptyLifecycleObserver observer;
    public final BannerAdRunnable reloadRunnable;
    public final BannerAdRunnable refreshRunnable;
    public final BannerAdRunnable clickRunnable;
    public boolean resumedOnce;


    public BannerAdView(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.activityName = "NA";
        this.adsDisabled = false;
        this.hasInterval = false;
        this.transBackground = false;
        this.disableAdOnFocus = false;
        // -1 means no interval. hasInterval turns true only when the attribute gives another
        // value.
        this.interval = -1;
        // -404 marks "no background color attribute"; it is checked after the attributes are read.
        this.backgroundColor = -404;
        this.collapsible = false;
        this.collapsibleMode = 2;
        this.viewModel = null;
        this.lifecycleOwner = null;
        this.attachedToWindow = Boolean.FALSE;
        this.loadRequested = Boolean.FALSE;
        this.resumedOnce = false;
        this.hasWindowFocus = false;
        this.pendingReload = false;
        this.reloadRunnable = new BannerAdRunnable(this, 1);
        this.refreshRunnable = new BannerAdRunnable(this, 2);
        this.clickRunnable = new BannerAdRunnable(this, 3);
        this.destroyed = false;
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131558479, this, true);
        if (attributes != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributes, ExpandFabStyleable.bannerAdViewAttrs);
            try {
                // The numeric indices are positions in bannerAdViewAttrs, so that array's order
                // must not change.
                this.interval = obtainStyledAttributes.getInteger(3, -1);
                if (this.interval != -1) {
                    this.hasInterval = true;
                }
                this.transBackground = obtainStyledAttributes.getBoolean(2, this.transBackground);
                this.disableAdOnFocus = obtainStyledAttributes.getBoolean(0, this.disableAdOnFocus);
                // The hasValue guard keeps the -404 sentinel when the attribute is absent.
                if (obtainStyledAttributes.hasValue(4)) {
                    this.backgroundColor = obtainStyledAttributes.getColor(4, -1);
                }
                // The attribute's presence alone makes the banner collapsible.
                if (obtainStyledAttributes.hasValue(5)) {
                    this.collapsible = true;
                    this.collapsibleMode = obtainStyledAttributes.getInteger(5, 2);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            } finally {
                // Recycled in finally so the TypedArray is returned even when a read throws.
                obtainStyledAttributes.recycle();
            }
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ad_container);
        this.adContainer = relativeLayout;
        int color = this.backgroundColor;
        if (color != -404) {
            relativeLayout.setBackgroundColor(color);
        } else {
            relativeLayout.setBackground(null);
        }
        this.appRunningView = (AppRunningView) findViewById(R.id.app_running);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.banner_holder);
        this.bannerFrame = frameLayout;
        // 1 is View.LAYER_TYPE_SOFTWARE.
        frameLayout.setLayerType(1, null);
        if (this.transBackground) {
            // Transparent mode reserves a minimum height of 80dp and clears the background set
            // just above.
            this.adContainer.setMinimumHeight((int) FlowUtil.dpToPx(getContext(), 80.0f));
            this.adContainer.setBackground(null);
        }
        if (!isInEditMode()) {
            this.destroyed = false;
            if (context instanceof Activity) {
                this.activity = (Activity) context;
            } else {
                // Unlike the attribute reads, this cast is outside any try, so a base context that
                // is not an Activity throws from the constructor.
                this.activity = (Activity) ((ContextWrapper) context).getBaseContext();
            }
            try {
                if (this.activity instanceof AppCompatActivity) {
                    this.activityName = this.activity.getLocalClassName();
                    FragmentActivity hostActivity = (FragmentActivity) this.activity;
                    FragmentManager fragmentRegistry = hostActivity.getSupportFragmentManager();
                    List fragments = fragmentRegistry.getFragments();
                    fragments.isEmpty();
                    if (!fragments.isEmpty()) {
                        Fragment firstFragment = (Fragment) fragments.get(0);
                        firstFragment.getClass();
                    }
                    fragmentRegistry.getBackStackEntryCount();
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
            // Registered before the ad-free early return, so destroy() must unregister even when
            // no ad state was set up.
            this.activity.registerActivityLifecycleCallbacks(this);
            this.observer = new EmptyLifecycleObserver();
            this.observerRegistry = ProcessLifecycleOwner.get().getLifecycle();
            // The application must be a GreenCode; any other type throws here.
            GreenCode appConfig2 = (GreenCode) context.getApplicationContext();
            this.appConfig = appConfig2;
            this.adsDisabled = appConfig2.isAdFree();
            this.adManager = new SettingsPrefs(context.getApplicationContext(), 0);
            ((FragmentActivity) this.activity).getSupportFragmentManager();
            if (this.adsDisabled) {
                // 8 is View.GONE. Ad-free views skip the view-model observer entirely.
                this.adContainer.setVisibility(8);
                return;
            }
            try {
                if (this.activity instanceof AppCompatActivity) {
                    this.lifecycleOwner = (AppCompatActivity) this.activity;
                    AppViewModel drawableOwner = (AppViewModel) new ViewModelProvider(this.lifecycleOwner).get(AppViewModel.class);
                    this.viewModel = drawableOwner;
                    AdStateObserver renderable = new AdStateObserver(this, 6);
                    // Created lazily here and in destroy(), so both sides share whichever instance
                    // exists first.
                    if (drawableOwner.stateData == null) {
                        drawableOwner.stateData = new MutableLiveData();
                    }
                    drawableOwner.stateData.observe(this.lifecycleOwner, renderable);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * setPackage limits delivery to this app. The extra is "NA" unless the host is a
     * ThemedActivity.
     */
    public static void sendAdLoadedBroadcast(BannerAdView adView) {
        Intent intent = new Intent("Ft_Receiver_AD_Loaded");
        intent.putExtra("Activity", adView.activityName);
        intent.setPackage(adView.getContext().getApplicationContext().getPackageName());
        adView.getContext().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Returns false once the activity is finishing or destroyed, or once destroy() has run.
     */
    public static boolean canShowAd(BannerAdView adView) {
        return (adView.activity.isDestroyed() || adView.activity.isFinishing() || adView.destroyed) ? false : true;
    }

    // Post the click runnable on the main thread, replacing any pending one
    public final void postClickTask() {
        // Removing the old callbacks first keeps two click runs from being queued.
        Handler handler = this.clickHandler;
        BannerAdRunnable runnable = this.clickRunnable;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            this.clickHandler = null;
        }
        Handler handler2 = new Handler(Looper.getMainLooper());
        this.clickHandler = handler2;
        handler2.post(runnable);
    }

    // Destroy and clean up resources related to ads and lifecycle
    public final void destroy() {
        // Set first so canShowAd reports false while teardown is still in progress.
        this.destroyed = true;
        if (this.lifecycleOwner != null) {
            AppViewModel drawableOwner = this.viewModel;
            if (drawableOwner != null) {
                if (drawableOwner.stateData == null) {
                    drawableOwner.stateData = new MutableLiveData();
                }
                MutableLiveData stateData = drawableOwner.stateData;
                AppCompatActivity owner = this.lifecycleOwner;
                // Remove every observer that is bound to this owner
                stateData.removeObservers(owner);
            }
        }

        // Each handler's callbacks are removed and the handler is nulled, so queued runnables
        // cannot fire after teardown.
        Handler handler = this.reloadHandler;
        BannerAdRunnable reloadRunnable = this.reloadRunnable;
        if (handler != null) {
            handler.removeCallbacks(reloadRunnable);
            this.reloadHandler = null;
        }

        BaseAdView adLoader = this.adLoader;
        if (adLoader != null) {
            adLoader.destroy();
        }
        this.adLoader = null;

        Handler refreshHandler = this.refreshHandler;
        BannerAdRunnable refreshRunnable = this.refreshRunnable;
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
            this.refreshHandler = null;
        }

        BannerView bannerView = this.bannerView;
        if (bannerView != null) {
            bannerView.destroy();
        }
        this.bannerView = null;

        Handler clickHandler = this.clickHandler;
        BannerAdRunnable clickRunnable = this.clickRunnable;
        if (clickHandler != null) {
            clickHandler.removeCallbacks(clickRunnable);
            this.clickHandler = null;
        }

        FrameLayout frameLayout = this.bannerFrame;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        // Fields are nulled after release, so a second call (detach, then activity destruction)
        // skips them.
        this.bannerFrame = null;
        this.viewModel = null;
        this.lifecycleOwner = null;
        this.loadRequested = Boolean.FALSE;

        try {
            try {
                RelativeLayout relativeLayout = this.adContainer;
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    this.adContainer = null;
                }
                this.appConfig = null;
                this.adManager = null;
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        } finally {
            // Observer removal and lifecycle unregistering sit in finally so they happen even if
            // container cleanup throws.
            EmptyLifecycleObserver emptyLifecycleObserver = this.observer;
            if (emptyLifecycleObserver != null) {
                Lifecycle registry = this.observerRegistry;
                if (registry != null) {
                    registry.removeObserver(emptyLifecycleObserver);
                }
            }
            this.activity.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        destroy();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (!this.resumedOnce) {
            this.resumedOnce = true;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onAttachedToWindow() {
        // Set before super so callbacks triggered by attaching already see the view as attached.
        this.attachedToWindow = Boolean.TRUE;
        super.onAttachedToWindow();
        isInEditMode();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before destroy() so teardown sees the view as detached.
        this.attachedToWindow = Boolean.FALSE;
        destroy();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Recorded before the early exits so the flag stays current even for ad-free views.
        this.hasWindowFocus = hasFocus;
        super.onWindowFocusChanged(hasFocus);

        // Skip if ads are disabled or reload is disabled on focus
        if (this.adsDisabled || this.disableAdOnFocus) {
        } else if (this.attachedToWindow.booleanValue() && hasFocus && !this.destroyed) {
            // The initial load is posted only while no load has been requested yet.
            if (!this.loadRequested.booleanValue()) {
                new Handler(Looper.getMainLooper()).post(new BannerAdRunnable(this, 0));
            }

            BaseAdView adLoader = this.adLoader;
            if (adLoader != null) {
                adLoader.resume();
            }

            // Post the click runnable once the stored click counts reach their limits
            if (!this.hasInterval && !this.bannerFrame.getTag().equals("st") &&
                    this.adManager.prefs.getInt("AdmobClick", 0) >= InterstitialAdController.maxAttempts) {
                if (this.bannerFrame.getTag().equals("un")) {
                    if (this.adManager.prefs.getInt("UnClick", 0) >= InterstitialAdController.maxRetries) {
                        postClickTask();
                    }
                } else {
                    postClickTask();
                }
            }
        } else {
            // Losing focus or being detached pauses the loader rather than destroying it.
            BaseAdView adLoader2 = this.adLoader;
            if (adLoader2 != null) {
                adLoader2.pause();
            }
        }
    }

    /**
     * Only records the mode; nothing is reloaded here.
     */
    public void setBannerCollapsible(int mode) {
        this.collapsible = true;
        this.collapsibleMode = mode;
    }

    /**
     * Only redraws; the minimum height and background set by the constructor for transparent mode
     * are not reapplied.
     */
    public void setTransBackground(boolean value) {
        this.transBackground = value;
        invalidate();
    }
}
