/*
 * Gathers several unrelated callback and helper roles into one class. Each constructor fills the
 * untyped slots primary and secondary with the collaborators for one role, and each method casts
 * them back to the types it expects. The roles are HTTP/2 frame logging through a
 * java.util.logging Logger; Crashlytics platform detection and resource-string lookup; Glide fetch
 * callbacks guarded against stale requests; EmojiCompat span collection; fragment-callback
 * forwarding; Lottie network-response parsing with file caching; retry handling for failed
 * measurement trigger registration; and Firebase task callbacks. Only onComplete branches on kind,
 * so every other method must be called on an instance from the matching constructor, or a cast
 * throws ClassCastException.
 */
package app.bridge2;

import app.concurrent.PrefsHelper;

import app.framing.FrameLogger;
import app.framing.Setting;

import io.grpc.okhttp.internal.framed.ErrorCode;

import io.grpc.okhttp.internal.framed.Settings;
import com.google.android.gms.common.internal.Preconditions;

import app.battery.BatchTask;
import app.battery.BatteryCache;
import app.battery.BatteryStore;

import app.registry.Registry;
import app.registry.StoreCallback;

import app.provider.TextProvider;

import okio.ByteString;
import okio.Buffer;

import androidx.core.content.ContextCompat;

import app.permission.StoragePermissionFragment;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.layout.AnchorInfo;
import app.layout.LayoutHelper;

import app.info.ContextHolder;

import app.text.SpanHandler;
import androidx.emoji2.text.TypefaceEmojiSpan;
import app.text.SpannedText;
import androidx.emoji2.text.TypefaceEmojiRasterizer;

import androidx.emoji2.text.EmojiCompat;

import com.bumptech.glide.load.model.ModelLoader.LoadData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.measurement.TriggerRegistrar;
import app.measurement.RetryTask;
import app.measurement.DiagnosticsLogger;
import app.measurement.LogValue;
import app.measurement.PendingUri;
import app.measurement.TriggerFlags;
import app.measurement.MeasurementConfig;

import app.session.SessionHolder;

import app.cache.ResponseCache;

import app.collect.Collector;

import app.results.CollectedResults;
import app.results.Request;

import app.storage.FrameWriter;
import app.storage.PendingWrite;

import app.service.ServiceContext;

import app.resources.ResourceResolver;
import app.resources.ReportSender;

import app.settings.AppSettings;

import app.drawable.DrawableOwner;

import app.executor.WorkerRunnable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.network.FileExtension;

import app.fragment.FragmentHost;
import app.fragment.BaseFragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebMessagePort;

import com.google.android.gms.internal.firebase_auth_api.zzacl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.torrenex.batterychargealarm.activity.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipInputStream;

public final class Dispatcher implements TextProvider, com.bumptech.glide.load.data.DataFetcher.DataCallback, OnCompleteListener, SuccessContinuation, SpanHandler, StoreCallback {

    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * First collaborator slot. Its runtime type depends on the role: Logger, Resources,
     * LayoutHelper, FrameWriter, listener list and so on.
     */
    public Object primary;
    /**
     * Second collaborator slot. It often holds the owner or configuration paired with primary, for
     * example the log Level or the scratch AnchorInfo.
     */
    public Object secondary;

    /**
     * Leaves both slots null. addSpan relies on this: it creates primary lazily on its first real
     * span.
     */
    public Dispatcher(int kind) { this.kind = kind; }

    /**
     * Stores the arguments in order, a in primary and b in secondary. prepareRequest uses this
     * with kind 21 to pair a Collector with a DrawableOwner.
     */
    public Dispatcher(int kind, Object a, Object b) {
        this.kind = kind;
        this.primary = a;
        this.secondary = b;
    }

    /**
     * The argument order is reversed here: the second parameter becomes primary and the first
     * becomes secondary. The swapped flag is never read and only gives this constructor its own
     * signature.
     */
    public Dispatcher(int kind, Object b, Object a, boolean swapped) {
        this.kind = kind;
        this.primary = a;
        this.secondary = b;
    }

    /**
     * Kind 10 keeps the WebMessagePort in primary and leaves secondary null.
     */
    public Dispatcher(WebMessagePort port) {
        this.kind = 10;
        this.primary = port;
    }

    /**
     * Kind 11 serves getStringByName. The Resources go in primary, and secondary holds the package
     * that owns a fixed resource id, so later name lookups resolve in that package. checkNotNull
     * throws before any resource access if context is null.
     */
    public Dispatcher(Context context) {
        this.kind = 11;
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        this.primary = resources;
        this.secondary = resources.getResourcePackageName(2131951810);
    }

    /**
     * Kind 1 is the frame-logging role. The logger is named after FrameLogger, and the level is
     * what every log* method writes at and what isLoggable2 tests. The level is checked and stored
     * before the logger.
     */
    public Dispatcher(Level level) {
        this.kind = 1;
        Logger logger = Logger.getLogger(FrameLogger.class.getName());
        Preconditions.checkNotNull(level, "level");
        this.secondary = level;
        Preconditions.checkNotNull(logger, "logger");
        this.primary = logger;
    }

    public Dispatcher(ResponseCache cache) {
        this.kind = 15;
        // A synchronized map wrapper makes each single get or put thread-safe. Compound
        // check-then-act sequences would still need external locking.
        this.secondary = Collections.synchronizedMap(new HashMap());
        this.primary = cache;
    }

    public Dispatcher(FragmentHost host) {
        this.kind = 18;
        // The copy-on-write list lets the propagate* methods iterate while other threads add or
        // remove entries, without ConcurrentModificationException. Each iteration sees a snapshot.
        this.primary = new CopyOnWriteArrayList();
        this.secondary = host;
    }

    public Dispatcher(ServiceContext serviceContext, FrameWriter frameWriter) {
        this.kind = 20;
        this.secondary = serviceContext;
        this.primary = frameWriter;
        // Gives the writer a back reference to this instance. writeString later locks on the same
        // writer object.
        frameWriter.owner = this;
    }

    /**
     * Kind 13 detects the development platform. A Unity version string resource wins first.
     * Failing that, a readable Flutter asset marks a Flutter build. Otherwise both slots end null,
     * meaning neither was detected.
     */
    public Dispatcher(ContextHolder contextHolder) {
        this.kind = 13;
        int resourceId = ResourceResolver.getResourceId((Context) contextHolder.context, "com.google.firebase.crashlytics.unity_version", "string");
        Context context = (Context) contextHolder.context;
        // getResourceId yields 0 when the named string is absent, so 0 skips the Unity branch.
        if (resourceId != 0) {
            this.primary = "Unity";
            String string = context.getResources().getString(resourceId);
            this.secondary = string;
            String message = PrefsHelper.format("Unity Editor version is: ", string);
            // Priority 2 is Log.VERBOSE, so this message is emitted only when verbose logging is
            // enabled for the tag. Both paths return either way.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
                return;
            }
            return;
        }
        if (context.getAssets() != null) {
            try {
                // Only whether the asset exists matters here, so the stream is closed at once
                // without being read.
                InputStream open = context.getAssets().open("flutter_assets/NOTICES.Z");
                if (open != null) {
                    open.close();
                }
                this.primary = "Flutter";
                this.secondary = null;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                    return;
                }
                return;
            } catch (IOException unused) {
                // asset missing: not a Flutter build
            }
        }
        // Reached when the asset manager is null or opening the asset threw IOException.
        this.primary = null;
        this.secondary = null;
    }

    public Dispatcher(SessionHolder sessionHolder) {
        this.kind = 17;
        this.secondary = sessionHolder;
    }

    /**
     * Kind 6 supports the layout helpers. The single AnchorInfo is a scratch object that
     * findFirstMatch and isViewEligible overwrite on every use, so calls on one instance must not
     * overlap.
     */
    public Dispatcher(LayoutHelper layoutHelper) {
        this.kind = 6;
        this.primary = layoutHelper;
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.mode = 0;
        this.secondary = anchorInfo;
    }

    /**
     * Produces at most a 64-byte UTF-8 preview for log lines. Example: a 100-byte buffer gives its
     * first 64 bytes followed by "...", while a 40-byte buffer is returned whole. snapshot copies
     * the bytes without consuming them, so the buffer is unchanged.
     */
    public static String readPreview(Buffer buffer) {
        long j = buffer.size();
        if (j <= 64) {
            return buffer.snapshot().utf8();
        }
        return buffer.snapshot((int) Math.min(j, 64)).utf8() + "...";
    }

    /**
     * Every log* method checks isLoggable2 first, so no message string is built when the level is
     * disabled. Output looks like "<describe(i)> PING: ack=false bytes=<j>".
     */
    public void logPing(int i, long j) {
        if (isLoggable2()) {
            ((Logger) this.primary).log((Level) this.secondary, PrefsHelper.describe(i) + " PING: ack=false bytes=" + j);
        }
    }

    /**
     * Logs the reset stream id and its error code after the PrefsHelper.describe(i) prefix.
     */
    public void logRstStream(int i, int i2, ErrorCode errorCode) {
        if (isLoggable2()) {
            ((Logger) this.primary).log((Level) this.secondary, PrefsHelper.describe(i) + " RST_STREAM: streamId=" + i2 + " errorCode=" + errorCode);
        }
    }

    /**
     * Lists only the settings that are actually set, keyed by the Setting enum. EnumMap prints
     * entries in enum declaration order, so the output order is stable whatever order they were
     * set in.
     */
    public void logSettings(int i, Settings settings) {
        if (isLoggable2()) {
            StringBuilder sb = new StringBuilder();
            sb.append(PrefsHelper.describe(i));
            sb.append(" SETTINGS: ack=false settings=");
            EnumMap enumMap = new EnumMap(Setting.class);
            for (Setting setting : Setting.values()) {
                // Unset ids are skipped rather than logged with a default value.
                if (settings.isSet(setting.id)) {
                    enumMap.put(setting, Integer.valueOf(settings.get(setting.id)));
                }
            }
            sb.append(enumMap.toString());
            ((Logger) this.primary).log((Level) this.secondary, sb.toString());
        }
    }

    /**
     * Logs the target stream and the window increment. The increment is a long, so values past the
     * int range print unchanged.
     */
    public void logWindowUpdate(int i, long j, int i2) {
        if (isLoggable2()) {
            ((Logger) this.primary).log((Level) this.secondary, PrefsHelper.describe(i) + " WINDOW_UPDATE: streamId=" + i2 + " windowSizeIncrement=" + j);
        }
    }

    /**
     * Starts from a fresh empty list each call, so results never carry over between calls. This
     * needs a Collector in primary and a DrawableOwner in secondary, as built by prepareRequest.
     */
    public CollectedResults collectResults() {
        ArrayList arrayList = new ArrayList();
        return ((Collector) this.primary).collect(arrayList, (DrawableOwner) this.secondary);
    }

    /**
     * Hands the write to the service context's executor, so it runs on that executor's thread and
     * not the caller's. The WorkerRunnable receives this dispatcher and the pending write, with 28
     * as its first argument.
     */
    public void postTask(PendingWrite pendingWrite) {
        ((ServiceContext) this.secondary).executor.execute(new WorkerRunnable(28, this, pendingWrite, false));
    }

    /**
     * Handles a failed trigger registration. secondary holds the TriggerRegistrar and primary the
     * PendingUri that failed. The registrar is prepared and marked not running before anything
     * else, so every outcome below leaves it idle.
     */
    public void onRegisterTriggerFailed(Throwable th) {
        TriggerRegistrar triggerRegistrar = (TriggerRegistrar) this.secondary;
        triggerRegistrar.prepare();
        triggerRegistrar.isRunning = false;
        MeasurementConfig measurementConfig = (MeasurementConfig) triggerRegistrar.config;
        // With async registration disabled, there is no retry and no classification: the registrar
        // commits and the error is logged.
        if (!measurementConfig.flags.isEnabled(null, TriggerFlags.ASYNC_ENABLED)) {
            triggerRegistrar.commit();
            triggerRegistrar.logger().errorLogger.log("registerTriggerAsync failed with throwable", th);
            return;
        }
        // 1: retry soon, 2: retry with backoff, 3: drop the URI
        int failureKind;
        // Classification runs only when RETRY_CLASSIFY is enabled; otherwise every failure takes
        // the backoff path. Example: an IllegalStateException whose message contains "Background"
        // becomes kind 1 and sets backgroundFlag. A SecurityException whose message ends in
        // "READ_DEVICE_CONFIG" falls to kind 2. A null message also gives kind 2, even for an
        // IllegalStateException.
        if (measurementConfig.flags.isEnabled(null, TriggerFlags.RETRY_CLASSIFY)) {
            String message = th.getMessage();
            // Cleared before classifying, so the flag reflects only the current failure.
            triggerRegistrar.backgroundFlag = false;
            if (message != null) {
                if (
                        th instanceof IllegalStateException
                                || message.contains("garbage collected")
                                || th.getClass().getSimpleName().equals("ServiceUnavailableException")
                ) {
                    if (message.contains("Background")) {
                        triggerRegistrar.backgroundFlag = true;
                    }
                    failureKind = 1;
                } else if (th instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    failureKind = 3;
                } else {
                    failureKind = 2;
                }
            } else {
                failureKind = 2;
            }
        } else {
            failureKind = 2;
        }
        PendingUri pendingUri = (PendingUri) this.primary;
        // Kind 1 requeues the URI and resets the delay to 1 second. No retry is scheduled here, so
        // the queued URI waits for the next run.
        if (failureKind == 1) {
            DiagnosticsLogger logger = triggerRegistrar.logger();
            LogValue logValue = DiagnosticsLogger.wrap(measurementConfig.app().id());
            LogValue logValue2 = DiagnosticsLogger.wrap(th.toString());
            logger.warnings.logPair("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", logValue, logValue2);
            triggerRegistrar.retryDelaySeconds = 1;
            triggerRegistrar.pendingQueue().add(pendingUri);
            return;
        }
        // Kind 2 always requeues, then backs off by doubling. Starting from 1, retries are
        // scheduled after 1, 2, 4, 8, 16 and 32 seconds. The delay then becomes 64, which is over
        // 32, so the next failure resets it to 1 and schedules nothing.
        if (failureKind == 2) {
            triggerRegistrar.pendingQueue().add(pendingUri);
            if (triggerRegistrar.retryDelaySeconds > 32) {
                triggerRegistrar.retryDelaySeconds = 1;
                DiagnosticsLogger logger2 = triggerRegistrar.logger();
                LogValue logValue3 = DiagnosticsLogger.wrap(measurementConfig.app().id());
                LogValue logValue4 = DiagnosticsLogger.wrap(th.toString());
                logger2.warnings.logPair("registerTriggerAsync failed. May try later. App ID, throwable", logValue3, logValue4);
                return;
            }
            DiagnosticsLogger logger3 = triggerRegistrar.logger();
            LogValue logValue5 = DiagnosticsLogger.wrap(measurementConfig.app().id());
            LogValue logValue6 = DiagnosticsLogger.wrap(String.valueOf(triggerRegistrar.retryDelaySeconds));
            LogValue logValue7 = DiagnosticsLogger.wrap(th.toString());
            logger3.warnings.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", logValue5, logValue6, logValue7);
            int i4 = triggerRegistrar.retryDelaySeconds;
            // The retry task is created once and reused, so later failures reschedule the same
            // task instead of creating another.
            if (triggerRegistrar.retryTask == null) {
                triggerRegistrar.retryTask = new RetryTask(triggerRegistrar, measurementConfig, 0);
            }
            // Converts seconds to milliseconds. At most 32 reaches here, so the product stays well
            // inside int range.
            triggerRegistrar.retryTask.schedule(i4 * 1000);
            triggerRegistrar.retryDelaySeconds <<= 1;
            return;
        }
        // Kind 3 does not requeue. It records the URI in the store's SparseArray under uriKey,
        // replacing any entry with the same key, saves it, resets the delay and commits.
        if (failureKind == 3) {
            DiagnosticsLogger logger5 = triggerRegistrar.logger();
            LogValue logValue10 = DiagnosticsLogger.wrap(measurementConfig.app().id());
            logger5.errorLogger.logPair("registerTriggerAsync failed. Dropping URI. App ID, Throwable", logValue10, th);
            SparseArray load = triggerRegistrar.store().load();
            load.put(pendingUri.uriKey, pendingUri.uriValue);
            triggerRegistrar.store().save(load);
            triggerRegistrar.retryDelaySeconds = 1;
            triggerRegistrar.commit();
        }
    }

    /**
     * Locking on the writer keeps frames from concurrent callers from interleaving. Each string is
     * sent as one frame of type 1, encoded with FrameWriter.charset.
     */
    public void writeString(String str) {
        FrameWriter frameWriter = (FrameWriter) this.primary;
        synchronized (frameWriter) {
            frameWriter.sendFrame((byte) 1, str.getBytes(FrameWriter.charset));
        }
    }

    /**
     * Returns the spannable that addSpan built, or null if no span was ever added.
     */
    @Override
    public Object getText() {
        return (SpannedText) this.primary;
    }

    /**
     * Ignores the callback unless the fragment's current request is this exact LoadData instance,
     * compared by identity. A callback from a replaced or cleared request is therefore dropped.
     */
    @Override
    public void onLoadFailed(Exception exc) {
        StoragePermissionFragment storagePermissionFragment = (StoragePermissionFragment) this.secondary;
        LoadData loadRequest = (LoadData) this.primary;
        LoadData loadRequest2 = storagePermissionFragment.currentRequest;
        if (loadRequest2 == null || loadRequest2 != loadRequest) {
            return;
        }
        StoragePermissionFragment storagePermissionFragment2 = (StoragePermissionFragment) this.secondary;
        LoadData loadRequest3 = (LoadData) this.primary;
        // Reports the fragment's request, the exception, and the fetcher with its data source.
        storagePermissionFragment2.dispatcher.reportFailure(storagePermissionFragment2.request, exc, loadRequest3.fetcher, loadRequest3.fetcher.getDataSource());
    }

    /**
     * Returns true on every path. A glyph marked for system rendering gets no span.
     */
    @Override
    public boolean addSpan(CharSequence charSequence, int i4, int i5, TypefaceEmojiRasterizer spanInfo) {
        if (spanInfo.isPreferredSystemRender()) {
            return true;
        }
        // The text is wrapped once, on the first span. A Spannable is used as is and anything else
        // is copied into a SpannableString. Later calls reuse that wrapper even if they pass a
        // different charSequence.
        if (((SpannedText) this.primary) == null) {
            this.primary = new SpannedText(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((EmojiCompat.SpanFactory) this.secondary).getClass();
        ((SpannedText) this.primary).setSpan(new TypefaceEmojiSpan(spanInfo), i4, i5, 33);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the emoji span covers exactly i4 up to
        // i5 and does not grow when text is inserted at its edges. The getClass call beforehand
        // throws NullPointerException if secondary is null.
        return true;
    }

    /**
     * Forwards the D callback to the attached fragment's delegate listener, always passing true
     * whatever z is. Nothing is forwarded when no fragment is attached. The registered entries are
     * then read from the copy-on-write list in primary. The other propagate* methods repeat this
     * shape, each for its own listener callback.
     */
    public void propagateD(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateD(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateE(boolean z) {
        // Unlike most siblings, this reads the host's holder context first, so it throws
        // NullPointerException when holder is null even if no fragment is attached.
        FragmentHost fragmentHost = (FragmentHost) this.secondary;
        Context context = fragmentHost.holder.context;
        BaseFragment baseFragment = fragmentHost.fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateE(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Success callback, with the same stale-request guard as above. If the data is null, or
     * isDataCacheable() rejects the fetcher's data source, it is reported at once. Otherwise it is stored on
     * the fragment and only a readiness notice is sent.
     */
    @Override
    public void onDataReady(Object obj) {
        StoragePermissionFragment storagePermissionFragment = (StoragePermissionFragment) this.secondary;
        LoadData loadRequest = (LoadData) this.primary;
        LoadData loadRequest2 = storagePermissionFragment.currentRequest;
        if (loadRequest2 == null || loadRequest2 != loadRequest) {
            return;
        }
        StoragePermissionFragment storagePermissionFragment2 = (StoragePermissionFragment) this.secondary;
        LoadData loadRequest3 = (LoadData) this.primary;
        // The caching decision belongs to the DiskCacheStrategy held by the fragment's owner,
        // checked against the fetcher's reported data source.
        DiskCacheStrategy batteryFragment = storagePermissionFragment2.owner.batteryFragment;
        if (obj == null || !batteryFragment.isDataCacheable(loadRequest3.fetcher.getDataSource())) {
            storagePermissionFragment2.dispatcher.reportDataReady(loadRequest3.sourceKey, obj, loadRequest3.fetcher, loadRequest3.fetcher.getDataSource(), storagePermissionFragment2.request);
            return;
        }
        // The data is stored on the fragment before the notice is sent, so it is already in place
        // when notifyReady runs.
        storagePermissionFragment2.data = obj;
        storagePermissionFragment2.dispatcher.notifyReady();
    }

    public void propagateG(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateG(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateH(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateH(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateI(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateI(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateJ(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateJ(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateK(boolean z) {
        // Like propagateE, this reads holder.context before checking the fragment, so a null
        // holder throws here.
        FragmentHost fragmentHost = (FragmentHost) this.secondary;
        Context context = fragmentHost.holder.context;
        BaseFragment baseFragment = fragmentHost.fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateK(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateL(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateL(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateM(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateM(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateN(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateN(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateO(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateO(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kind 7 handles a Remote Config fetch for MainActivity. Every other kind is treated as a
        // sign-in URI task for GenericIdpActivity.
        switch (this.kind) {
            case 7:
                MainActivity mainActivity = (MainActivity) this.secondary;
                // A failed fetch changes nothing: values are not activated and the UI is left
                // alone.
                if (task.isSuccessful()) {
                    ((FirebaseRemoteConfig) this.primary).activate();
                    try {
                        try {
                            // The fetched values are stored as strings; supportStatus is parsed
                            // later in the finally block.
                            mainActivity.supportStatus = FirebaseRemoteConfig.getInstance().getString("BC_latest_ver");
                            mainActivity.versionName = FirebaseRemoteConfig.getInstance().getString("BC_latest_ver_code");
                        } catch (Exception e10) {
                            e10.getLocalizedMessage();
                            int defaultFlag = MainActivity.DEFAULT_FLAG;
                            mainActivity.getClass();
                        } finally {
                            // Runs even if reading the config threw, using whatever supportStatus
                            // held before. Example: "15" unlocks the drawer (mode 0) and collapses
                            // the sheet (state 4). "0" or "30" locks the drawer closed (mode 1),
                            // expands the sheet (state 3) and shows the support state.
                            if (Integer.parseInt(mainActivity.supportStatus) != 0 && Integer.parseInt(mainActivity.supportStatus) <= 23) {
                                // sheetBehavior is null-checked on this branch but dereferenced
                                // directly in the else branch.
                                mainActivity.drawerLayout.setDrawerLockMode(0);
                                BottomSheetBehavior bottomSheetBehavior = mainActivity.sheetBehavior;
                                if (bottomSheetBehavior != null) {
                                    bottomSheetBehavior.setState(4);
                                }
                            } else {
                                mainActivity.drawerLayout.setDrawerLockMode(1);
                                mainActivity.sheetBehavior.setState(3);
                                mainActivity.showSupportState();
                            }
                        }
                    } catch (NumberFormatException e12) {
                        // Integer.parseInt throws NumberFormatException for null or non-numeric
                        // text, and this catch absorbs it, leaving the drawer and sheet unchanged.
                        e12.getLocalizedMessage();
                        int defaultFlag = MainActivity.DEFAULT_FLAG;
                        mainActivity.getClass();
                    }
                }
                return;
            // Expects a successful task, because getResult throws when the task failed. primary is
            // the activity and secondary the application id passed to the browser or fallback.
            default:
                Intent intent = new Intent("android.intent.action.VIEW");
                GenericIdpActivity genericIdpActivity = (GenericIdpActivity) this.primary;
                ResolveInfo resolveInfo = genericIdpActivity.getPackageManager().resolveActivity(intent, 0);
                String applicationId = (String) this.secondary;
                // A null result means no activity handles a plain VIEW intent. In that case the
                // activity and id are passed to zzacl.zzb instead of opening anything.
                if (resolveInfo != null) {
                    List<ResolveInfo> queryIntentServices = genericIdpActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                    // With no Custom Tabs service installed, the link opens in a plain browser.
                    // Flag 1073741824 is FLAG_ACTIVITY_NO_HISTORY and 268435456 is
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (queryIntentServices == null || queryIntentServices.isEmpty()) {
                        Intent intent2 = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                        intent2.putExtra("com.android.browser.application_id", applicationId);
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.");
                        intent2.addFlags(1073741824);
                        intent2.addFlags(268435456);
                        genericIdpActivity.startActivity(intent2);
                    } else {
                        Intent intent3 = new Intent("android.intent.action.VIEW");
                        if (!intent3.hasExtra("android.support.customtabs.extra.SESSION")) {
                            Bundle bundle = new Bundle();
                            // Puts a null session binder under the session key, opting into Custom
                            // Tabs without binding a session.
                            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                            intent3.putExtras(bundle);
                        }
                        intent3.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent3.putExtras(new Bundle());
                        intent3.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.");
                        intent3.setData((Uri) task.getResult());
                        ContextCompat.startActivity(genericIdpActivity, intent3, null);
                    }
                } else {
                    Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
                    zzacl.zzb(genericIdpActivity, applicationId);
                }
                return;
        }
    }

    public void propagateP(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateP(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateQ(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateQ(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    public void propagateR(boolean z) {
        BaseFragment baseFragment = ((FragmentHost) this.secondary).fragment;
        if (baseFragment != null) {
            baseFragment.getDelegate().listener.propagateR(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            com.google.android.gms.internal.ads.a_2.s(it.next());
            if (z) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Scans children from index i4 toward i5, excluding i5, stepping by +1 or -1. Example: (0, 3)
     * visits 0, 1 and 2, while (2, -1) visits 2, 1 and 0. If i4 equals i5, nothing is visited and
     * null is returned.
     */
    public View findFirstMatch(int i4, int i5, int i6, int i7) {
        LayoutHelper layoutHelper = (LayoutHelper) this.primary;
        int startAfterPadding = layoutHelper.getStartAfterPadding();
        int endAfterPadding = layoutHelper.getEndAfterPadding();
        int i8 = i5 > i4 ? 1 : -1;
        View view = null;
        while (i4 != i5) {
            View childAt = layoutHelper.getChildAt(i4);
            int decoratedStart = layoutHelper.getDecoratedStart(childAt);
            int decoratedEnd = layoutHelper.getDecoratedEnd(childAt);
            AnchorInfo anchorInfo = (AnchorInfo) this.secondary;
            anchorInfo.start = startAfterPadding;
            anchorInfo.end = endAfterPadding;
            anchorInfo.childStart = decoratedStart;
            anchorInfo.childEnd = decoratedEnd;
            // A match under mode i6 is preferred and returns immediately. A mode of 0 skips that
            // test.
            if (i6 != 0) {
                anchorInfo.mode = i6;
                if (anchorInfo.matches()) {
                    return childAt;
                }
            }
            // Matches under mode i7 are only a fallback and keep being overwritten, so the last
            // one in scan order is returned if no i6 match appears.
            if (i7 != 0) {
                anchorInfo.mode = i7;
                if (anchorInfo.matches()) {
                    view = childAt;
                }
            }
            i4 += i8;
        }
        return view;
    }

    /**
     * Parses a downloaded Lottie response as JSON or zip. A null content type defaults to JSON.
     * Zip is chosen by any zip content type, or by a URL whose path before "?" ends in ".lottie".
     * When str3 is non-null and a cache handler exists, the stream is written to a cache file
     * first and parsed from that file; otherwise it is parsed directly with no cache key.
     */
    public LottieResult<LottieComposition> parseComposition(Context context, String str, InputStream inputStream, String str2, String str3) throws IOException {
        if (str2 == null) {
            str2 = "application/json";
        }
        boolean isZip = str2.contains("application/zip");
        MultiTypeHandler multiTypeHandler = (MultiTypeHandler) this.primary;
        FileExtension cacheFormat;
        LottieResult<LottieComposition> fromZipStream;
        // The "application/x-zip" substring test already covers "application/x-zip-compressed", so
        // that third test never changes the result.
        if (!isZip && !str2.contains("application/x-zip") && !str2.contains("application/x-zip-compressed") && !str.split("\\?")[0].endsWith(".lottie")) {
            com.airbnb.lottie.utils.Logger.debug("Received json response.");
            cacheFormat = FileExtension.JSON;
            if (str3 != null && multiTypeHandler != null) {
                File writeToCache = multiTypeHandler.writeToCache(str, inputStream, cacheFormat);
                fromZipStream = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(writeToCache.getAbsolutePath()), str);
            } else {
                fromZipStream = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null);
            }
        } else {
            com.airbnb.lottie.utils.Logger.debug("Handling zip response.");
            cacheFormat = FileExtension.ZIP;
            if (str3 != null && multiTypeHandler != null) {
                File writeToCache2 = multiTypeHandler.writeToCache(str, inputStream, cacheFormat);
                fromZipStream = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(new FileInputStream(writeToCache2)), str);
            } else {
                fromZipStream = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(inputStream), null);
            }
        }
        // Only a successful parse promotes the temp cache file. replace strips every ".temp" in
        // the whole absolute path, not just a suffix.
        if (str3 != null && fromZipStream.getValue() != null && multiTypeHandler != null) {
            String cacheFileName = MultiTypeHandler.cacheFileName(str, cacheFormat, true);
            File file = new File(multiTypeHandler.getNetworkCacheDir(), cacheFileName);
            String replace = file.getAbsolutePath().replace(".temp", "");
            File file2 = new File(replace);
            boolean renameTo = file.renameTo(file2);
            file2.toString();
            com.airbnb.lottie.utils.Logger.debug("Copying temp file to real file (" + file2 + ")");
            // A failed rename is only logged; the parsed result is still returned.
            if (!renameTo) {
                com.airbnb.lottie.utils.Logger.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }
        return fromZipStream;
    }

    /**
     * Runs after app settings load. With null settings it logs a warning and sends no cached
     * reports. Both paths return an already-completed task with a null result.
     */
    @Override
    public Task then(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        BatchTask batchTask2 = (BatchTask) this.secondary;
        // Flushes pending reports, then enqueues sending on the executor in primary and resolves
        // the settings task. trySetResult does not throw if that task was already completed.
        ReportSender.flush((ReportSender) ((ContextHolder) batchTask2.holder).reportSender);
        ContextHolder contextHolder = (ContextHolder) batchTask2.holder;
        ((ReportSender) contextHolder.reportSender).reportQueue.enqueue(null, (Executor) this.primary);
        ((ReportSender) contextHolder.reportSender).settingsTask.trySetResult(null);
        return Tasks.forResult(null);
    }

    /**
     * Leaves this instance unchanged. It returns a new kind-21 dispatcher pairing the same
     * Collector with the owner resolved for this request; call collectResults on that returned
     * dispatcher.
     */
    public Dispatcher prepareRequest(Request request) {
        DrawableOwner drawableOwner = ((DrawableOwner) this.secondary).resolve(request);
        return new Dispatcher(21, (Collector) this.primary, drawableOwner);
    }

    public String getStringByName(String str) {
        String str2 = (String) this.secondary;
        Resources resources = (Resources) this.primary;
        // getIdentifier returns 0 for an unknown name, so a missing string gives null instead of
        // Resources.NotFoundException.
        int identifier = resources.getIdentifier(str, "string", str2);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Gates all frame logging, so disabled levels cost one check and no string building.
     */
    public boolean isLoggable2() {
        return ((Logger) this.primary).isLoggable((Level) this.secondary);
    }

    /**
     * Fills the shared AnchorInfo the same way findFirstMatch does, but always tests the fixed
     * mode 24579. It overwrites any state left by an earlier call.
     */
    public boolean isViewEligible(View view) {
        LayoutHelper layoutHelper = (LayoutHelper) this.primary;
        int startAfterPadding = layoutHelper.getStartAfterPadding();
        int endAfterPadding = layoutHelper.getEndAfterPadding();
        int decoratedStart = layoutHelper.getDecoratedStart(view);
        int decoratedEnd = layoutHelper.getDecoratedEnd(view);
        AnchorInfo anchorInfo = (AnchorInfo) this.secondary;
        anchorInfo.start = startAfterPadding;
        anchorInfo.end = endAfterPadding;
        anchorInfo.childStart = decoratedStart;
        anchorInfo.childEnd = decoratedEnd;
        anchorInfo.mode = 24579;
        return anchorInfo.matches();
    }

    /**
     * length reports the i4 argument, while bytes shows at most a 64-byte preview of the buffer,
     * so the two can differ. Example: length=200 with 64 bytes shown plus "...".
     */
    public void logData(int i, int i2, Buffer buffer, int i4, boolean z) {
        if (isLoggable2()) {
            StringBuilder sb = new StringBuilder();
            sb.append(PrefsHelper.describe(i));
            sb.append(" DATA: streamId=");
            sb.append(i2);
            sb.append(" endStream=");
            sb.append(z);
            sb.append(" length=");
            sb.append(i4);
            sb.append(" bytes=");
            sb.append(readPreview(buffer));
            ((Logger) this.primary).log((Level) this.secondary, sb.toString());
        }
    }

    /**
     * The debug data is copied into a fresh Buffer only so readPreview can show it. Example: 100
     * bytes of debug data log as length=100 with the first 64 bytes plus "...".
     */
    public void logGoAway(int i, int i2, ErrorCode errorCode, ByteString byteSource) {
        if (isLoggable2()) {
            String describe = PrefsHelper.describe(i);
            String valueOf = String.valueOf(errorCode);
            int size = byteSource.size();
            Buffer buffer = new Buffer();
            buffer.write(byteSource);
            ((Logger) this.primary).log((Level) this.secondary, describe + " GO_AWAY: lastStreamId=" + i2 + " errorCode=" + valueOf + " length=" + size + " bytes=" + readPreview(buffer));
        }
    }

    /**
     * Always returns true, so the caller sees it handled even if refresh has no effect. This needs
     * a Context in primary and a String in secondary.
     */
    @Override
    public boolean handle(String str) {
        BatteryCache batteryCache = BatteryStore.cache;
        BatteryStore batteryStore = Registry.instance.handler;
        BatteryStore.refresh((Context) this.primary, (String) this.secondary, str);
        return true;
    }

}
