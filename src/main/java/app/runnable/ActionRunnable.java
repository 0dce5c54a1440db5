/*
 * Bundles many small deferred tasks into one Runnable: a constructor stores an integer kind and
 * two untyped objects, and run() switches on kind, casting target and payload to whatever types
 * that branch expects. The branches cover loader completion, ad overlays and ad preferences,
 * billing fallback replies, worker start and result handling, futures bridged to coroutine
 * continuations, a guided tour over the main activity, an interstitial ad, an app restart and a
 * Firebase token refresh. Nothing checks that a kind is paired with matching objects, so a wrong
 * pairing surfaces only as a ClassCastException when run() executes. The tour branch hands this
 * same instance, with codes 17 and 20, to the handlers it creates.
 */
package app.runnable;

import activityhooks.ActivityTaskHolder;

import adsclient.AdOverlayHost;
import adsclient.ClientFlags;

import adsinternal.AdMetrics;
import adsinternal.AdServices;

import adslog.AdLogger;

import adsoverlay.OverlayDelegate;
import adsoverlay.OverlayWindowHolder;

import adsprefs.AdErrorLog;
import adsprefs.AdSharedPreferences;

import app.ads.dialog.InterstitialAdController;
import app.ads.dialog.UnityAdsShowCallback;

import app.billing.PurchaseCallback;

import app.config.AuthToken;

import app.listeners.AdCallbackDispatcher;

import app.ui.ClingOverlayView;
import app.ui.CustomToast;
import app.ui.PopupBackCallback;
import app.ui.PopupClickListener;
import app.ui.PopupDismissListener;
import app.ui.PopupTouchListener;
import app.ui.PulseAnimatorListener;
import app.ui.ColorUpdater;
import app.ui.TourConfig;
import app.ui.TourLifecycleCallbacks;
import app.ui.TourPopup;
import app.ui.TourStep;

import app.ui.misc.AppComponentAdapter;

import com.google.firebase.FirebaseApp;

import attrs.StyleableAttrs;

import auth.AuthStateObserver;
import auth.TokenRefresher;

import billing.BillingConnection;
import billing.BillingEvents;
import com.android.billingclient.api.BillingResult;
import billing.BillingStatuses;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.core.util.Consumer;

import kotlinx.coroutines.CancellableContinuation;

import executors.StrictThreadFactory;

import failure.FailureLogger;

import androidx.core.content.res.ResourcesCompat;

import androidx.work.impl.utils.futures.SettableFuture;

import handlers.ClickListener;
import handlers.ToggleRunnable;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import loadcallbacks.LoadCompleteListener;

import loader.AsyncLoader;

import android.content.BroadcastReceiver;
import network.NetworkChangeCallback;
import network.NetworkMonitor;

import screens.HostScreen;

import tagging.SignalCollector;
import tagging.TaggingJsInterface;

import tasks.DispatchRunnable;

import theme.ThemePrefs;

import app.presenter.PopupPresenter;

import app.menu.MenuHost;
import app.bridge2.MultiTypeHandler;

import androidx.work.ListenableWorker;
import androidx.work.Logger;

import worker.WorkerRunner;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.Worker;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzaup;
import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdk;
import com.google.android.gms.internal.ads.zzbyy;
import com.google.android.gms.internal.ads.zzdoa;
import com.google.android.gms.internal.ads.zzdsk;
import com.google.android.gms.internal.ads.zzffk;
import com.google.android.gms.internal.ads.zzgcj;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.flow.view.OverlayDrawable;
import com.torrenex.batterychargealarm.flow.view.ShapeLayout;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on the two objects it was given.
 */
public final class ActionRunnable
implements Runnable {
    /**
     * Selects the branch of run(): values 0 through 27 each have their own case, and every other
     * value, including the 28 set by the token constructor, falls to the default token-refresh
     * branch.
     */
    public final int kind;
    /**
     * First object for the chosen branch; its expected type depends entirely on kind, e.g. a
     * BackgroundLoadTask for kind 0 or a Long elapsed-realtime reading for kind 1.
     */
    public final Object target;
    /**
     * Second object for the chosen branch; for several kinds it is the owner or service that the
     * target is delivered to, e.g. the BillingConnection in kinds 7 to 10.
     */
    public final Object payload;

    /**
     * Stores the three values as given with no validation, so a mismatch between kind and object
     * types only shows up later inside run().
     */
    public ActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Same as above, with the two objects given in the opposite order.
    public ActionRunnable(int kind, Object payload, Object target, boolean swapped) {
        // The boolean is neither stored nor read; it only gives this overload a signature distinct
        // from the three-argument one, so callers can pass payload before target.
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind at 28, which has no case of its own and so always runs the default branch of
     * run(): a forced token refresh for the Firebase app named by appName.
     */
    public ActionRunnable(TokenRefresher refresher, String appName) {
        this.kind = 28;
        this.target = refresher;
        // Rejects a null or empty name when the runnable is built, rather than letting it fail
        // later inside FirebaseApp.getInstance when the task runs.
        Preconditions.checkNotEmpty(appName);
        this.payload = appName;
    }

    /**
     * Used by kind 17. Does nothing unless the controller's dialog is dismissed and the activity
     * is not in the background. It then shows at most one ad, trying sources in order: the loaded
     * InterstitialAd, then the Unity Ads placement if the earlier load failed, then the StartApp
     * ad if one exists. After that, in a separate try block, the controller's dialog is dismissed,
     * so a failure while showing an ad still lets the dismissal run.
     */
    private final void showInterstitial() {
        InterstitialAdController interstitialAdController = (InterstitialAdController) this.target;
        if (interstitialAdController.dialogDismissed && !GreenCode.activityInBackground) {
            try {
                InterstitialAd interstitialAd = interstitialAdController.interstitialAd;
                Activity activity = (Activity) this.payload;
                if (interstitialAd != null) {
                    // The callback dispatcher, built from this runnable and code 1, is attached
                    // before show() so it is in place for the ad's first full-screen event.
                    interstitialAd.setFullScreenContentCallback(new AdCallbackDispatcher(this, 1));
                    interstitialAdController.interstitialAd.show(activity);
                } else if (interstitialAdController.adLoadFailed) {
                    UnityAds.show(activity, "Interstitial_Android", new UnityAdsShowOptions(), new UnityAdsShowCallback(this));
                    // Clearing the flag means the next call, if no InterstitialAd has been loaded
                    // by then, goes to the StartApp branch instead of Unity Ads.
                    interstitialAdController.adLoadFailed = false;
                } else {
                    StartAppAd startAppAd = interstitialAdController.startAppAd;
                    if (startAppAd != null) {
                        startAppAd.showAd(new ClickListener(this, 27));
                    }
                }
                // Set on every path through the branches above, including the one where no
                // StartApp ad existed and nothing was shown.
                interstitialAdController.loadStarted = true;
                System.currentTimeMillis();
            }
            catch (Exception exception) {
                exception.getLocalizedMessage();
            }
            try {
                // The flag is raised before dismiss() is called, so anything reacting to the
                // dismissal can already read it as true.
                interstitialAdController.dismissing = true;
                interstitialAdController.dialog.dismiss();
            }
            catch (Exception exception) {
                exception.getLocalizedMessage();
            }
        }
    }

    /**
     * Used by kind 20. Hides the ColorUpdater payload first, then relaunches the app's launcher
     * activity as a fresh task from the target activity. A null launch intent or a failed start
     * throws inside the try and ends in a toast asking the user to restart manually.
     */
    private final void restartApp() {
        Activity activity = (Activity) this.target;
        ((ColorUpdater) this.payload).hide();
        try {
            Intent intent = Intent.makeRestartActivityTask(activity.getPackageManager()
                    .getLaunchIntentForPackage(activity.getPackageName()).getComponent());
            // setFlags replaces, rather than adds to, the flags that makeRestartActivityTask
            // already put on the intent, so only this value is in effect when the activity starts.
            intent.setFlags(268468224);
            activity.startActivity(intent);
        }
        catch (Exception e) {
            CustomToast.showToast(false, activity, "Runtime Error, Kindly close and restart the App manually!.", 0, 4);
        }
    }

    /**
     * Used by kind 21. Two independent steps, each in its own try so a failure in one still lets
     * the other run: unless shapeEnabled is set, the layout height is scaled by factor; then a
     * pressed-state background tinted with shapeColor is installed. The target must sit in a
     * LinearLayout, or the cast in the first step fails and is only logged.
     */
    private final void updateShapeLayout() {
        ShapeLayout shapeLayout = (ShapeLayout) this.target;
        try {
            if (!shapeLayout.shapeEnabled) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shapeLayout.getLayoutParams();
                // The height is truncated to an int, e.g. a height of 201 px with factor 0.5 gives
                // 100.5 and becomes 100.
                layoutParams.height = (int) (shapeLayout.getHeight() * shapeLayout.factor);
                shapeLayout.setLayoutParams(layoutParams);
            }
        }
        catch (Exception exception) {
            Log.d("TAG", "LayoutParams " + exception.getLocalizedMessage());
        }
        try {
            Drawable drawable = ContextCompat.getDrawable((Context) this.payload, 2131231081);
            if (drawable != null) {
                int shapeColor = shapeLayout.shapeColor;
                // A shapeColor of 0 falls back to the fixed translucent white; any other value,
                // including other colors with zero alpha, is used as the tint unchanged.
                drawable.setTintList(ColorStateList.valueOf(shapeColor == 0 ? Color.parseColor("#30ffffff") : shapeColor));
                StateListDrawable drawable2 = new StateListDrawable();
                // Only the pressed state gets the tinted drawable; the empty state set matches
                // every other state and supplies no drawable, so the highlight appears only while
                // the view is pressed.
                drawable2.addState(new int[]{android.R.attr.state_pressed}, drawable);
                drawable2.addState(new int[0], null);
                shapeLayout.setBackground(drawable2);
            }
        }
        catch (Exception exception) {
            Log.d("TAG", "Drawable " + exception.getLocalizedMessage());
        }
        // Requests a redraw on every call, even when both steps above failed and were only logged.
        shapeLayout.postInvalidate();
    }

    /**
     * Used by kind 23. Completes the payload future with the worker's foreground info; any
     * Throwable, including errors, is delivered to the future instead of propagating, so a waiter
     * gets either a value or an exception.
     */
    private final void setForegroundResult() {
        SettableFuture future = (SettableFuture) this.payload;
        try {
            future.set(((Worker) this.target).getForegroundInfo());
        }
        catch (Throwable throwable) {
            future.setException(throwable);
        }
    }

    /**
     * Used by kind 24. Passes the target token to every observer in the list taken from the
     * FirebaseAuth payload; iterating a CopyOnWriteArrayList works on a snapshot, so observers
     * added or removed during the loop do not disturb it.
     */
    private final void notifyAuthListeners() {
        FirebaseAuth firebaseAuth = (FirebaseAuth) this.payload;
        for (AuthStateObserver observer : (CopyOnWriteArrayList<AuthStateObserver>) firebaseAuth.c) {
            observer.onChanged((AuthToken) this.target);
        }
        Iterator iterator = firebaseAuth.b.iterator();
        if (iterator.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(iterator.next());
            throw null;
        }
    }

    /**
     * Used by kind 25. Forwards the payload Activity to the callback stored in the target holder;
     * what happens next is up to that callback.
     */
    private final void launchPurchaseFlow() {
        ((ActivityTaskHolder) this.target).callback.onActivity((Activity) this.payload);
    }

    /**
     * Used by kind 26. Returns at once if the runner's result future was already cancelled.
     * Otherwise it blocks on the payload future so that its failure, if any, surfaces first, then
     * chains the worker's startWork() future into resultFuture with setFuture, so the work's
     * outcome or cancellation passes straight through. An exception from the payload future or
     * from startWork() becomes the result future's exception.
     */
    private final void startWorkRequest() {
        if (((WorkerRunner) this.target).resultFuture.isCancelled()) {
            return;
        }
        try {
            ((ListenableFuture) this.payload).get();
            Logger.get().debug(WorkerRunner.TAG, "Starting work for " + ((WorkerRunner) this.target).workSpec.workerClassName);
            WorkerRunner workerRunner = (WorkerRunner) this.target;
            workerRunner.resultFuture.setFuture(workerRunner.worker.startWork());
        }
        catch (Throwable throwable) {
            ((WorkerRunner) this.target).resultFuture.setException(throwable);
        }
    }

    /**
     * Used by kind 27; payload is the name used in log messages. A non-null Result is stored on
     * the runner, while a null one is only logged as a failure and leaves result as it was.
     * Cancellation is logged at info level and interruption or execution failure at error level.
     * onWorkFinished() sits in finally, so it is called once on each of these paths, and also when
     * an unexpected runtime exception escapes.
     */
    private final void handleWorkResult() {
        String string = (String) this.payload;
        WorkerRunner workerRunner = (WorkerRunner) this.target;
        try {
            ListenableWorker.Result workResult = (ListenableWorker.Result) workerRunner.resultFuture.get();
            if (workResult == null) {
                Logger.get().error(WorkerRunner.TAG, workerRunner.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
            } else {
                Logger.get().debug(WorkerRunner.TAG, workerRunner.workSpec.workerClassName + " returned a " + workResult + ".");
                workerRunner.result = workResult;
            }
        }
        catch (CancellationException cancellationException) {
            Logger logger = Logger.get();
            String tag = WorkerRunner.TAG;
            String message = string + " was cancelled";
            logger.info(tag, message, cancellationException);
        }
        catch (InterruptedException | ExecutionException exception) {
            Logger.get().error(WorkerRunner.TAG, string + " failed because it threw an exception/error", exception);
        }
        finally {
            workerRunner.onWorkFinished();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Completion of a background load. A cancelled task that is still the loader's
                // cancellingTask clears that slot and starts the pending task. A live task that is
                // still runningTask delivers its data to the listener unless the loader was
                // abandoned. A live task that has been replaced is treated like a cancelled one,
                // and its data is dropped.
                BackgroundLoadTask loadTask = (BackgroundLoadTask) this.target;
                Object data = this.payload;
                if (loadTask.cancelled.get()) {
                    AsyncLoader loader = loadTask.loader;
                    if (loader.cancellingTask == loadTask) {
                        SystemClock.uptimeMillis();
                        loader.cancellingTask = null;
                        loader.executePendingTask();
                    }
                } else {
                    AsyncLoader loader = loadTask.loader;
                    // Reached when a newer task has taken runningTask; the stale result is
                    // discarded, and only a matching cancellingTask slot is freed so the pending
                    // task can start.
                    if (loader.runningTask != loadTask) {
                        if (loader.cancellingTask == loadTask) {
                            SystemClock.uptimeMillis();
                            loader.cancellingTask = null;
                            loader.executePendingTask();
                        }
                    } else if (!loader.abandoned) {
                        SystemClock.uptimeMillis();
                        loader.runningTask = null;
                        LoadCompleteListener listener = loader.listener;
                        if (listener != null) {
                            // On the main thread the listener is called directly; from any other
                            // thread the data goes through postLoadComplete instead.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                listener.onLoadComplete(data);
                            } else {
                                listener.postLoadComplete(data);
                            }
                        }
                    }
                }
                // Set on every path, including those where the result was dropped or the loader
                // was abandoned.
                loadTask.status = 3;
                return;
            }
            case 1: {
                AdServices.instance.clock.getClass();
                // target holds an earlier elapsedRealtime reading, so the difference is the time
                // since then, e.g. 5000 - 4200 = 800 ms, which is recorded under the key cld_r.
                long elapsed = SystemClock.elapsedRealtime() - (Long) this.target;
                AdMetrics.putElapsed((zzdsk) this.payload, "cld_r", elapsed);
                return;
            }
            // Unregisters the payload network callback from the monitor's ConnectivityManager; the
            // callback must have been registered there, or the platform call throws.
            case 2: {
                ((NetworkMonitor) this.target).connectivityManager.unregisterNetworkCallback((NetworkChangeCallback) this.payload);
                return;
            }
            // Receiver variant of the previous case: the payload receiver must have been
            // registered on this same context, otherwise unregisterReceiver throws
            // IllegalArgumentException.
            case 3: {
                ((NetworkMonitor) this.target).context.unregisterReceiver((BroadcastReceiver) this.payload);
                return;
            }
            case 4: {
                // target wraps a View in an IObjectWrapper, which is unwrapped and added to the
                // host's container; addView throws if that view already has a parent.
                AdOverlayHost overlayHost = (AdOverlayHost) this.payload;
                View view = (View) ObjectWrapper.unwrap((IObjectWrapper) this.target);
                overlayHost.container.addView(view);
                return;
            }
            // Installs the target Drawable as the window background of the activity reached
            // through the holder's delegate.
            case 5: {
                ((OverlayDelegate) ((OverlayWindowHolder) this.payload).delegate).activity.getWindow().setBackgroundDrawable((Drawable) this.target);
                return;
            }
            case 6: {
                Iterator iterator = ((ArrayList) this.payload).iterator();
                if (iterator.hasNext()) {
                    com.google.android.gms.internal.ads.a_2.s(iterator.next());
                    ToggleRunnable toggleRunnable = (ToggleRunnable) this.target;
                    if (((HostScreen) toggleRunnable.owner).isAttached()) {
                        Object owner = toggleRunnable.owner;
                        throw null;
                    }
                    throw null;
                }
                return;
            }
            // Cases 7, 8 and 10 follow one pattern: log an event built from the shared fallback
            // status, then answer the target listener with that same status and an empty result,
            // so the listener sees exactly what was recorded.
            case 7: {
                BillingConnection billingConnection = (BillingConnection) this.payload;
                BillingResult status = BillingStatuses.fallbackStatus;
                billingConnection.logEvent(BillingEvents.create(24, 9, status));
                zzai emptyList = zzai.zzk();
                ((PurchasesResponseListener) this.target).onQueryPurchasesResponse(status, emptyList);
                return;
            }
            case 8: {
                BillingConnection billingConnection = (BillingConnection) this.payload;
                BillingResult status = BillingStatuses.fallbackStatus;
                billingConnection.logEvent(BillingEvents.create(24, 7, status));
                // A new empty list is passed each time, so the listener receives no product
                // details.
                ArrayList list = new ArrayList<>();
                ((PurchaseCallback) this.target).onProductDetailsResponse(status, list);
                return;
            }
            // Forwards the target BillingResult to the purchases listener with a null purchase
            // list; when no listener is set, no listener is called.
            case 9: {
                BillingConnection billingConnection = (BillingConnection) this.payload;
                BillingResult status = (BillingResult) this.target;
                if ((PurchasesUpdatedListener) billingConnection.broadcastManager.listener != null) {
                    ((PurchasesUpdatedListener) billingConnection.broadcastManager.listener).onPurchasesUpdated(status, null);
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 10: {
                BillingConnection billingConnection = (BillingConnection) this.payload;
                BillingResult status = BillingStatuses.fallbackStatus;
                billingConnection.logEvent(BillingEvents.create(24, 3, status));
                ((AcknowledgePurchaseResponseListener) this.target).onAcknowledgePurchaseResponse(status);
                return;
            }
            // Timeout guard: if the payload future has neither completed nor been cancelled by the
            // time this runs, it is cancelled with interruption and the optional target runnable
            // is run. A future that has already finished is left alone, and the target is skipped.
            case 11: {
                Future future = (Future) this.payload;
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable onTimeout = (Runnable) this.target;
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            }
            // Loads ad preferences from the admob SharedPreferences file while holding
            // adPreferences.lock, so code that takes the same lock never sees a partly loaded
            // state. Each field is read with its current in-memory value as the default, so a
            // missing key keeps what is already there.
            case 12: {
                AdSharedPreferences adPreferences = (AdSharedPreferences) this.payload;
                Context context = (Context) this.target;
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                try {
                    Object lock = adPreferences.lock;
                    synchronized (lock) {
                        adPreferences.preferences = sharedPreferences;
                        adPreferences.editor = editor;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        adPreferences.useHttps = adPreferences.preferences.getBoolean("use_https", adPreferences.useHttps);
                        adPreferences.contentUrlOptedOut = adPreferences.preferences.getBoolean("content_url_opted_out", adPreferences.contentUrlOptedOut);
                        adPreferences.contentUrlHashes = adPreferences.preferences.getString("content_url_hashes", adPreferences.contentUrlHashes);
                        adPreferences.gadIdless = adPreferences.preferences.getBoolean("gad_idless", adPreferences.gadIdless);
                        adPreferences.contentVerticalOptedOut = adPreferences.preferences.getBoolean("content_vertical_opted_out", adPreferences.contentVerticalOptedOut);
                        adPreferences.contentVerticalHashes = adPreferences.preferences.getString("content_vertical_hashes", adPreferences.contentVerticalHashes);
                        adPreferences.versionCode = adPreferences.preferences.getInt("version_code", adPreferences.versionCode);
                        // When both flags are on, stored app settings are ignored and replaced by
                        // an empty entry with time 0. Otherwise the stored JSON and timestamp are
                        // read, each defaulting to the current in-memory values.
                        if ((Boolean) zzbdk.zzg.zze() && ClientFlags.instance.flags.zze()) {
                            adPreferences.appSettings = new zzbyy("", 0L);
                        } else {
                            String settingsJson = adPreferences.preferences.getString("app_settings_json", adPreferences.appSettings.zzc());
                            long lastUpdate = adPreferences.preferences.getLong("app_settings_last_update_ms", adPreferences.appSettings.zza());
                            adPreferences.appSettings = new zzbyy(settingsJson, lastUpdate);
                        }
                        adPreferences.appLastBackgroundTimeMs = adPreferences.preferences.getLong("app_last_background_time_ms", adPreferences.appLastBackgroundTimeMs);
                        adPreferences.requestInSessionCount = adPreferences.preferences.getInt("request_in_session_count", adPreferences.requestInSessionCount);
                        adPreferences.firstAdRequestTimeMs = adPreferences.preferences.getLong("first_ad_req_time_ms", adPreferences.firstAdRequestTimeMs);
                        adPreferences.neverPoolSlots = adPreferences.preferences.getStringSet("never_pool_slots", adPreferences.neverPoolSlots);
                        adPreferences.displayCutout = adPreferences.preferences.getString("display_cutout", adPreferences.displayCutout);
                        adPreferences.appMeasurementNpa = adPreferences.preferences.getInt("app_measurement_npa", adPreferences.appMeasurementNpa);
                        adPreferences.sdAppMeasureNpa = adPreferences.preferences.getInt("sd_app_measure_npa", adPreferences.sdAppMeasureNpa);
                        adPreferences.sdAppMeasureNpaTs = adPreferences.preferences.getLong("sd_app_measure_npa_ts", adPreferences.sdAppMeasureNpaTs);
                        adPreferences.inspectorInfo = adPreferences.preferences.getString("inspector_info", adPreferences.inspectorInfo);
                        adPreferences.linkedDevice = adPreferences.preferences.getBoolean("linked_device", adPreferences.linkedDevice);
                        adPreferences.linkedAdUnit = adPreferences.preferences.getString("linked_ad_unit", adPreferences.linkedAdUnit);
                        adPreferences.inspectorUiStorage = adPreferences.preferences.getString("inspector_ui_storage", adPreferences.inspectorUiStorage);
                        adPreferences.iabTcfString = adPreferences.preferences.getString("IABTCF_TCString", adPreferences.iabTcfString);
                        adPreferences.hasConsentForCookies = adPreferences.preferences.getInt("gad_has_consent_for_cookies", adPreferences.hasConsentForCookies);
                        // A malformed native_advanced_settings value is only logged and leaves the
                        // previous JSONObject in place; a missing key parses as the empty object.
                        try {
                            String settings = adPreferences.preferences.getString("native_advanced_settings", "{}");
                            adPreferences.nativeAdvancedSettings = new JSONObject(settings);
                        }
                        catch (JSONException jSONException) {
                            AdLogger.warn("Could not convert native advanced settings to json object", jSONException);
                        }
                        // Called while still holding the lock, after every field above has been
                        // assigned.
                        adPreferences.onPreferencesLoaded();
                    }
                }
                catch (Throwable throwable) {
                    AdServices.instance.exceptionReporter.zzw(throwable, "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread");
                    AdErrorLog.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", throwable);
                }
                return;
            }
            // Adds click signals to the target URL and passes the result to the click handler. The
            // flag selects signalAppender when it is set, otherwise clickSignalHelper. If
            // appending throws zzaup, the parsed original URI is still sent, so that failure does
            // not block the click.
            case 13: {
                TaggingJsInterface jsInterface = (TaggingJsInterface) this.payload;
                Uri uri = Uri.parse((String) this.target);
                try {
                    zzbbn zzla = zzbbw.zzla;
                    boolean useSignalAppender = (Boolean) ClientFlags.instance.flags.zza(zzla);
                    WebView webView = jsInterface.webView;
                    Context context = jsInterface.context;
                    zzffk signalAppender = jsInterface.signalAppender;
                    if (useSignalAppender && signalAppender != null) {
                        uri = signalAppender.zza(uri, context, webView, null);
                    } else {
                        uri = jsInterface.clickSignalHelper.zza(uri, context, webView, null);
                    }
                }
                catch (zzaup exception) {
                    AdLogger.error("Failed to append the click signal to URL: ", exception);
                    AdServices.instance.exceptionReporter.zzw(exception, "TaggingLibraryJsInterface.recordClick");
                }
                jsInterface.clickHandler.zzc(uri.toString(), null);
                return;
            }
            case 14: {
                SignalCollector signalCollector = (SignalCollector) this.payload;
                // Only the first element of the target array is used; a null entry leaves the
                // signal future untouched.
                zzdoa signal = ((zzdoa[]) this.target)[0];
                if (signal != null) {
                    signalCollector.signalFuture.zzb(zzgcj.zzh(signal));
                }
                return;
            }
            // Thread body for the factory: when preventNetworkOperations is set, this thread's
            // StrictMode policy is set to end the process on network access before the payload
            // runs. Any Throwable from the payload goes to the factory's throwableHandler instead
            // of ending the thread.
            case 15: {
                StrictThreadFactory threadFactory = (StrictThreadFactory) this.target;
                if (threadFactory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                            .build());
                }
                try {
                    ((Runnable) this.payload).run();
                }
                catch (Throwable throwable) {
                    threadFactory.throwableHandler.handle(throwable);
                }
                return;
            }
            // Builds and shows a guided tour over MainActivity: four or five TourSteps, a
            // TourConfig, and a TourPopup whose PopupWindow hosts a card with title, description
            // and buttons, a pulsing highlight, and a ClingOverlayView over the first target. The
            // popup registers lifecycle and back-press callbacks before its window appears, and a
            // follow-up DispatchRunnable is posted afterwards.
            case 16: {
                ArrayList steps = new ArrayList<>();
                MainActivity activity = (MainActivity) this.target;
                ConstraintLayout statusLayout = activity.statusLayout;
                steps.add(new TourStep(statusLayout, "Status",
                        "Displays the battery status and you can customize this to your preference in UI color!",
                        80, 70, -70));
                ConstraintLayout statsLayout = (ConstraintLayout) this.payload;
                steps.add(new TourStep(statsLayout, "Battery Stats",
                        "Tap on icon to view info screen of battery health, temperature and other stats.", 80, 0,
                        -70));
                // Steps are shown by index, so when the timer step is skipped each later step
                // moves up one place.
                if (!activity.hideFloatingTimer) {
                    View timerView = activity.findViewById(2131362413);
                    steps.add(new TourStep(timerView, "Floating AD Timer",
                            "This is running view which displays full screen AD when timer completes! after intro it will be changed to static view, you can customize this in Personalization screen. Single tap on FAT takes you to Personalization screen and double tap takes to Ads Setting screen.",
                            48, -100, -40));
                }
                ImageView chargeAlarmIcon = activity.chargeAlarmIcon;
                steps.add(new TourStep(chargeAlarmIcon, "Charge Alarm",
                        "Tap to activate Charge Alarm, App will notify you when battery percentage reaches 100% through Alarm.",
                        48, -70, 0));
                ImageView theftAlarmIcon = activity.theftAlarmIcon;
                steps.add(new TourStep(theftAlarmIcon, "Theft Alarm",
                        "Tap to activate Theft Alarm and keep your device secure from theft and unauthorized access.",
                        48, -70, 0));
                TourConfig config = new TourConfig();
                config.dismissible = false;
                config.outsideTouchable = true;
                config.expanded = true;
                config.targets = new ArrayList<>();
                ArrayList customViews = new ArrayList<>();
                config.selectedItems = customViews;
                config.activity = activity;
                // Later assignments win: targets ends up as steps, and dismissible,
                // outsideTouchable and expanded all end up false.
                config.targets = steps;
                config.overlayShape = 1;
                config.highlightShape = 1;
                config.highlightPadding = 180;
                config.dismissible = false;
                config.outsideTouchable = false;
                config.expanded = false;
                config.showPulse = true;
                config.pulseSize = 100;
                // Passed as the default for the styled color lookup below.
                config.pulseColor = 404;
                // MenuHost receives this runnable and code 17; because menuHost is non-null, the
                // delayed DispatchRunnable at the end of this case is always posted.
                config.menuHost = new MenuHost(this, 17);
                config.bindings = new MultiTypeHandler(this, 20);
                config.presenter = new PopupPresenter(0);
                TourPopup popup = new TourPopup();
                popup.titleView = null;
                popup.descriptionView = null;
                popup.currentStep = 0;
                popup.pulseView = null;
                popup.overlayView = null;
                popup.overlayParent = null;
                popup.backCallback = null;
                popup.lifecycleCallbacks = new TourLifecycleCallbacks(popup, 0);
                popup.pendingItems = customViews;
                popup.pendingTargets = steps;
                if (!customViews.isEmpty()) {
                    com.google.android.gms.internal.ads.a_2.s(customViews.get(0));
                    throw null;
                }
                // At least four steps are always added above, so get(0) is defined; the first
                // step's view supplies the root of its window.
                ViewGroup rootView = (ViewGroup) ((TourStep) config.targets.get(0)).target.getRootView();
                // Use the single FrameLayout child as root when the window has one.
                popup.overlayParent = rootView.getChildCount() == 1 && rootView.getChildAt(0) instanceof FrameLayout
                        ? (ViewGroup) rootView.getChildAt(0) : rootView;
                popup.decorView = (ViewGroup) activity.getWindow().getDecorView();
                // Both layouts are inflated without a parent; the card container is added into the
                // content layout further down, and the content becomes the popup window's view.
                View contentView = activity.getLayoutInflater().inflate(2131558489, null);
                popup.contentView = contentView;
                ViewGroup contentLayout = (ConstraintLayout) contentView.findViewById(2131362516);
                popup.counterView = (TextView) contentView.findViewById(2131362513);
                View cardContainer = activity.getLayoutInflater().inflate(2131558533, null);
                popup.cardContainer = cardContainer;
                popup.cardView = (MaterialCardView) cardContainer.findViewById(2131363153);
                FrameLayout customContainer = (FrameLayout) cardContainer.findViewById(2131363151);
                popup.customContainer = customContainer;
                Button button = (Button) cardContainer.findViewById(2131363154);
                popup.nextButton = (Button) cardContainer.findViewById(2131363156);
                TextView titleView = popup.titleView = (TextView) cardContainer.findViewById(2131363157);
                TextView descriptionView = popup.descriptionView = (TextView) cardContainer.findViewById(2131363155);
                if (!customViews.isEmpty()) {
                    customContainer.removeAllViews();
                    activity.getLayoutInflater();
                    com.google.android.gms.internal.ads.a_2.s(customViews.get(0));
                    throw null;
                }
                // The card starts with the text of step currentStep, which is 0 at this point.
                if (!steps.isEmpty()) {
                    customContainer.setVisibility(8);
                    titleView.setText(((TourStep) steps.get(popup.currentStep)).title);
                    descriptionView.setText(((TourStep) steps.get(popup.currentStep)).description);
                }
                // showPulse is set to true above, so this block always runs for this tour.
                if (config.showPulse) {
                    ImageView pulseView = new ImageView(activity);
                    popup.pulseView = pulseView;
                    int pulseSize = config.pulseSize;
                    pulseView.setLayoutParams(new ViewGroup.LayoutParams(pulseSize, pulseSize));
                    int pulseColor = config.pulseColor;
                    OverlayDrawable drawable = new OverlayDrawable();
                    Paint outerPaint = new Paint(1);
                    drawable.outerPaint = outerPaint;
                    Paint innerPaint = new Paint(1);
                    drawable.innerPaint = innerPaint;
                    drawable.outerRadius = 0.0F;
                    drawable.innerRadius = 0.0F;
                    drawable.cycleCount = 0;
                    drawable.running = false;
                    drawable.maxOuterAlpha = 80;
                    drawable.maxInnerAlpha = 220;
                    drawable.shape = 1;
                    drawable.duration = 400L;
                    Paint.Style style = Paint.Style.FILL;
                    outerPaint.setStyle(style);
                    innerPaint.setStyle(style);
                    // Theme attributes override the built-in defaults: index 1 for color (default
                    // pulseColor), 4 for shape (default 3), 2 for alpha (default 100) and 3 for
                    // duration (default 400 ms).
                    TypedArray array = activity.getTheme().obtainStyledAttributes(0, StyleableAttrs.overlayDrawable);
                    int color = array.getColor(1, pulseColor);
                    // 404 means no color was set; fall back to the current theme's color.
                    if (color == 404) {
                        // Theme indices 0 to 4 map to fixed colors; any other index leaves the
                        // color as it was.
                        int themeIndex = ThemePrefs.getThemeIndex(activity);
                        if (themeIndex == 0) {
                            color = Color.parseColor("#ffffff");
                        } else if (themeIndex == 1) {
                            color = Color.parseColor("#000000");
                        } else if (themeIndex == 2) {
                            color = Color.parseColor("#ff9217");
                        } else if (themeIndex == 3) {
                            color = Color.parseColor("#107bdb");
                        } else if (themeIndex == 4) {
                            color = Color.parseColor("#0fb078");
                        }
                    }
                    outerPaint.setColor(color);
                    innerPaint.setColor(color);
                    drawable.shape = array.getInt(4, 3);
                    // The float is truncated, e.g. 99.9 becomes 99, and both paints start with the
                    // same alpha.
                    int alpha = (int) array.getFloat(2, 100.0F);
                    innerPaint.setAlpha(alpha);
                    outerPaint.setAlpha(alpha);
                    drawable.duration = array.getInteger(3, 400);
                    // Recycled only after the last read; the array must not be touched afterwards.
                    array.recycle();
                    int[] outerAlphaValues = {0, drawable.maxOuterAlpha};
                    try {
                        ObjectAnimator outerFadeIn = ObjectAnimator.ofInt(drawable, "outerAlpha", outerAlphaValues);
                        outerFadeIn.setDuration((long) (drawable.duration * 0.3F));
                        ObjectAnimator outerFadeOut = ObjectAnimator.ofInt(drawable, "outerAlpha",
                                new int[]{drawable.maxOuterAlpha, 0, 0});
                        // Fade-outs start after 70% of the duration, e.g. 280 ms of 400, and the
                        // inner set starts 30% later than the outer, e.g. 120 ms, so the inner
                        // pulse trails the outer one.
                        outerFadeOut.setStartDelay((long) (drawable.duration * 0.7F));
                        outerFadeOut.setDuration((long) (drawable.duration * 0.30000001192092896));
                        (drawable.outerRadiusAnimator = ObjectAnimator.ofFloat(drawable, "outerRadius", new float[]{0.0F, 1.0F}))
                                .setDuration(drawable.duration);
                        (drawable.outerAnimatorSet = new AnimatorSet()).playTogether(outerFadeIn, drawable.outerRadiusAnimator, outerFadeOut);
                        drawable.outerAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        drawable.outerAnimatorSet.setDuration(drawable.duration);
                        ObjectAnimator innerFadeIn = ObjectAnimator.ofInt(drawable, "innerAlpha",
                                new int[]{0, drawable.maxInnerAlpha});
                        innerFadeIn.setDuration((long) (drawable.duration * 0.3F));
                        ObjectAnimator innerFadeOut = ObjectAnimator.ofInt(drawable, "innerAlpha",
                                new int[]{drawable.maxInnerAlpha, 0, 0});
                        innerFadeOut.setStartDelay((long) (drawable.duration * 0.7F));
                        innerFadeOut.setDuration((long) (drawable.duration * 0.30000001192092896));
                        (drawable.innerRadiusAnimator = ObjectAnimator.ofFloat(drawable, "innerRadius", new float[]{0.0F, 1.0F}))
                                .setDuration(drawable.duration);
                        (drawable.innerAnimatorSet = new AnimatorSet()).playTogether(innerFadeIn, drawable.innerRadiusAnimator, innerFadeOut);
                        drawable.innerAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        drawable.innerAnimatorSet.setStartDelay((long) (drawable.duration * 0.3F));
                        drawable.innerAnimatorSet.setDuration(drawable.duration);
                        // Each listener gets the drawable along with 0 for the outer set or 1 for
                        // the inner set.
                        drawable.outerAnimatorSet.addListener(new PulseAnimatorListener(drawable, 0));
                        drawable.innerAnimatorSet.addListener(new PulseAnimatorListener(drawable, 1));
                    }
                    catch (Exception exception) {
                        exception.getLocalizedMessage();
                    }
                    pulseView.setImageDrawable(drawable);
                    contentLayout.addView(popup.pulseView, new ViewGroup.LayoutParams(-2, -2));
                }
                contentLayout.addView(popup.cardContainer, new ViewGroup.LayoutParams(-2, -2));
                popup.refreshViews();
                // Both click listeners share popup and config; code 0 goes to the card's next
                // button and code 1 to the button in the content view.
                popup.nextButton.setOnClickListener(new PopupClickListener(popup, config, 0));
                ((Button) popup.contentView.findViewById(2131362515)).setOnClickListener(new PopupClickListener(popup, config, 1));
                PopupWindow window = new PopupWindow(activity);
                popup.popupWindow = window;
                window.setWidth(-1);
                window.setHeight(-1);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(popup.contentView);
                window.setTouchable(true);
                window.setFocusable(false);
                window.setOutsideTouchable(false);
                window.setOnDismissListener(new PopupDismissListener(popup, config));
                // overlayParent is always assigned above, either the single FrameLayout child or
                // the root view itself, so this overlay is added on every run.
                if (popup.overlayParent != null) {
                    ArrayList popupCustomViews = popup.pendingItems;
                    if (!popupCustomViews.isEmpty()) {
                        com.google.android.gms.internal.ads.a_2.s(popupCustomViews.get(0));
                        throw null;
                    }
                    View firstTarget = ((TourStep) popup.pendingTargets.get(0)).target;
                    ClingOverlayView overlayView = new ClingOverlayView(activity, firstTarget);
                    overlayView.drawableStyle = config.overlayShape;
                    int highlightShape = config.highlightShape;
                    int highlightPadding = config.highlightPadding;
                    overlayView.showIcon = true;
                    overlayView.highlightShape = highlightShape;
                    // Scales highlightPadding by the system display density, e.g. 180 at density
                    // 2.0 gives an iconSize of 360.
                    overlayView.iconSize = (int) (highlightPadding * Resources.getSystem().getDisplayMetrics().density);
                    overlayView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    overlayView.setOnTouchListener(new PopupTouchListener(popup, config, 1));
                    popup.overlayView = overlayView;
                    popup.overlayParent.addView(overlayView, new ViewGroup.LayoutParams(-2, -2));
                }
                if (!popup.pendingItems.isEmpty()) {
                    com.google.android.gms.internal.ads.a_2.s(customViews.get(0));
                    throw null;
                }
                View anchorView = ((TourStep) config.targets.get(0)).target;
                // Activity lifecycle callbacks and the back-press callback are registered before
                // the window is shown.
                activity.registerActivityLifecycleCallbacks(popup.lifecycleCallbacks);
                popup.bindStep(config);
                activity.getOnBackPressedDispatcher().addCallback(popup.backCallback = new PopupBackCallback(popup, config));
                window.setTouchInterceptor(new PopupTouchListener(popup, config, 0));
                // anchorView is used only to reach its window; the popup is placed at offset 0,0
                // with gravity 0.
                window.showAtLocation(anchorView, 0, 0, 0);
                if (config.menuHost != null) {
                    Looper mainLooper = Looper.getMainLooper();
                    // Runs on the main thread 250 ms after this point, by which time this method
                    // has returned and the window has been shown.
                    new Handler(mainLooper).postDelayed(new DispatchRunnable(14, popup, config), 250L);
                }
                return;
            }
            case 17: {
                this.showInterstitial();
                return;
            }
            case 18: {
                // Delivers the target Typeface to the adapter's FontCallback; if the callback is
                // null, the font is dropped.
                ResourcesCompat.FontCallback typefaceReceiver = (ResourcesCompat.FontCallback) ((AppComponentAdapter) this.payload).target;
                if (typefaceReceiver != null) {
                    typefaceReceiver.onFontRetrieved((Typeface) this.target);
                }
                return;
            }
            case 19: {
                ((Consumer) this.target).accept(this.payload);
                return;
            }
            case 20: {
                this.restartApp();
                return;
            }
            case 21: {
                this.updateShapeLayout();
                return;
            }
            case 22: {
                // Bridges a ListenableFuture into a coroutine; get() blocks if the future is not
                // done yet. Its value resumes the continuation. A CancellationException cancels
                // it, and any other failure resumes it with the unwrapped cause, e.g. an
                // ExecutionException wrapping an IOException delivers the IOException itself.
                CancellableContinuation continuation = (CancellableContinuation) this.payload;
                try {
                    continuation.resumeWith(((ListenableFuture) this.target).get());
                }
                catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause == null) {
                        cause = throwable;
                    }
                    if (throwable instanceof CancellationException) {
                        continuation.cancel(cause);
                    } else {
                        continuation.resumeWith(kotlin.ResultKt.createFailure(cause));
                    }
                }
                return;
            }
            case 23: {
                this.setForegroundResult();
                return;
            }
            case 24: {
                this.notifyAuthListeners();
                return;
            }
            case 25: {
                this.launchPurchaseFlow();
                return;
            }
            case 26: {
                this.startWorkRequest();
                return;
            }
            case 27: {
                this.handleWorkResult();
                return;
            }
            default: {
                // Kind 28 and any unlisted value arrive here; FirebaseApp.getInstance throws if no
                // app with the payload name has been initialized.
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance((String) this.payload));
                // Nothing happens when getCurrentUser() is null.
                if (firebaseAuth.getCurrentUser() != null) {
                    // true forces a new token to be fetched even when the cached one is still
                    // valid.
                    Task task = firebaseAuth.getAccessToken(true);
                    TokenRefresher.LOGGER.info("Token refreshing started");
                    // Only failures are observed, through the FailureLogger built with this
                    // runnable and code 11; a successful token is not handled here.
                    task.addOnFailureListener(new FailureLogger(this, 11));
                }
                return;
            }
        }
    }
}
