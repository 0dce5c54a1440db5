/*
 * Lets one object serve many unrelated callback interfaces. Each instance holds a kind code and a
 * target, and most methods cast target to the one type they need, so an instance works only
 * through the interfaces that match what it was built with. The constructors pick the target: an
 * object the caller passes, the products list of a ClickListener for kind 7, or a fresh map, Glide
 * model cache, deque or counter chosen by kind. Some methods share one target and call each other.
 * The byte readers all pull from the same InputStream, and writeToCache names its file through
 * cacheFileName and places it in getNetworkCacheDir. build(registry) hands this handler to the
 * loaders it creates, so their fetchers come from buildFetcher or build(Uri).
 */
package app.bridge2;

import channel.ChannelCallback;
import channel.ClientChannel;
import channel.DeferredHighlight;
import io.grpc.internal.ManagedClientTransport;

import billingclient.BillingProduct;
import com.google.common.base.Preconditions;

import scheduling.EventScheduler;
import scheduling.EventUploader;
import scheduling.WorkQueue;

import com.bumptech.glide.load.model.AssetUriLoader;
import com.airbnb.lottie.network.LottieNetworkCacheProvider;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.UriLoader;

import com.google.crypto.tink.subtle.EngineWrapper;
import crypto.EnginePolicy;

import headers.BatteryStatusReader;
import headers.ByteReader;
import headers.EndOfStreamException;

import app.billing.PurchaseDialogFragment;
import app.billing.PermissionFragment;
import app.billing.SettingsFragment;

import app.runnable.ActionRunnable;

import app.ui.ColorUpdater;
import app.ui.ViewCallback;
import app.ui.CustomToast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import adsconfig.FlagRegistry;

import counters.EventCounter;

import device.DeviceModes;

import enums.EnumOrdinals;

import factory.UploaderFactory;

import overlay.OverlayTracker;

import javax.inject.Provider;

import registry.SessionRegistry;


import io.grpc.Status;
import io.grpc.Attributes;

import session.MeasuredSession;

import time.TimeSource;

import viewstate.ChildVisitor;
import viewstate.NodeProcessor;

import viewutil.ModeSwitchMap;
import viewutil.StateJson;

import walker.ViewTreeWalker;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import pin.ui.PinChangeListener;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.data.DataRewinder;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import insets.InsetsCollapsingLayout;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzftm;
import com.google.android.gms.internal.ads.zzftn;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;


import listener.ClickListener;

import org.json.JSONException;
import org.json.JSONObject;

// Shared callback; which interface is served depends on kind and the type of target.
public final class MultiTypeHandler implements ManagedClientTransport.Listener, ChannelCallback, OnApplyWindowInsetsListener, zzftn, NodeProcessor, Provider, EventCounter, PinChangeListener, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, UriLoader.LocalUriFetcherFactory, EnginePolicy, AdDisplayListener, ByteReader, ViewCallback, DataRewinder, BillingClientStateListener, ActivityResultCallback, com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {

    /**
     * Only onActivityResult and build branch on kind. Every other method relies on target having the type
     * it casts to.
     */
    public final int kind;
    /**
     * Methods cast this to the type their role needs, so calling a handler through another role's
     * interface throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores the pair as given; the caller must choose a target that fits every method the handler
     * will be called through.
     */
    public MultiTypeHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 16: MainActivity's bottom navigation item listener (target = MainActivity). Its body is the
     * app listener that R8 inlined into NavigationBarView's menu callback, app.bridge.TaggedHolder kind 5
     * (drawer, colors, battery, support, settings), which is run here with this activity as its listener.
     * True keeps the tapped item shown as selected, as kind 5's "false" answer implies.
     */
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        // A new NavigationBarLayout and MenuBuilder are made on every tap and not kept;
        // MenuBuilder takes target as its Context, so target must be one.
        navigation.NavigationBarLayout navigationBar = new navigation.NavigationBarLayout();
        navigationBar.setItemSelectedListener(new mainmenu.MainMenuListener(target));
        new app.bridge.TaggedHolder(navigationBar, 5).onMenuItemSelected(new androidx.appcompat.view.menu.MenuBuilder((android.content.Context) target), item);
        return true;
    }

    /**
     * Kind 7 keeps the click listener's products list, which getFirstValue reads.
     */
    public MultiTypeHandler(final ClickListener clickListener) {
        this.kind = 7;
        this.target = (zzai) clickListener.products;
    }

    /**
     * Builds a target for handlers that own their state: kind 9 a concurrent map, kind 20 a Glide
     * ModelCache sized 500, kind 15 an array deque, and every other kind an AtomicLong, which is
     * the type increment() casts to.
     */
    public MultiTypeHandler(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 9 -> {
                this.target = new ConcurrentHashMap<>();
                new AtomicInteger(0);
            }
            case 20 -> this.target = new ModelCache(500L);
            case 15 -> this.target = new ArrayDeque<>();
            default -> this.target = new AtomicLong();
        }
    }

    /**
     * Strips every run of non-word characters from the key, and b adds a .temp marker before the
     * extension. For example, key "a/b-c" with extension ".json" and b true gives
     * "lottie_cache_abc.temp.json", so keys that differ only in punctuation share one name.
     */
    public static String cacheFileName(final String s, final com.airbnb.lottie.network.FileExtension cacheExtension, final boolean b) {
        final StringBuilder sb = new StringBuilder("lottie_cache_");
        sb.append(s.replaceAll("\\W+", ""));
        final String extension = cacheExtension.extension;
        sb.append(b ? (".temp" + extension) : extension);
        return sb.toString();
    }

    /**
     * Copies the whole stream into the temporary-named file inside getNetworkCacheDir, in 1 KB
     * chunks until read returns -1. The nested finally blocks close the output before the input
     * and close both even when a read or write throws; the exception then propagates. Returns the
     * temporary file.
     */
    public final File writeToCache(final String s, final InputStream inputStream, final com.airbnb.lottie.network.FileExtension cacheExtension) throws IOException {
        final String cacheFileName = cacheFileName(s, cacheExtension, true);
        final File file = new File(this.getNetworkCacheDir(), cacheFileName);
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                final byte[] array = new byte[1024];
                while (true) {
                    final int read = inputStream.read(array);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(array, 0, read);
                }
                fileOutputStream.flush();
            }
            finally {
                fileOutputStream.close();
            }
        }
        finally {
            inputStream.close();
        }
        return file;
    }

    /**
     * Works only on the kind 7 handler: element 0 of the products list is read as a
     * BillingProduct, so the list needs at least one entry.
     */
    public String getFirstValue() {
        return ((BillingProduct) ((zzai) this.target).get(0)).getValue();
    }

    /**
     * Provider role: every call builds a new EventUploader from the factory's fields, with no
     * caching. The constructor takes the four clocks first, then scheduler, workQueue and
     * statusReader, which is not the order the fields are read in.
     */
    @Override
    public Object get() {
        final UploaderFactory uploaderFactory = (UploaderFactory) target;
        TimeSource firstClock = (TimeSource) uploaderFactory.firstClock;
        EventScheduler scheduler = (EventScheduler) uploaderFactory.scheduler;
        WorkQueue workQueue = (WorkQueue) uploaderFactory.workQueue;
        TimeSource secondClock = (TimeSource) uploaderFactory.secondClock;
        TimeSource thirdClock = (TimeSource) uploaderFactory.thirdClock;
        TimeSource fourthClock = (TimeSource) uploaderFactory.fourthClock;
        BatteryStatusReader statusReader = (BatteryStatusReader) uploaderFactory.statusReader;
        return new EventUploader(firstClock, secondClock, thirdClock, fourthClock, scheduler, workQueue, statusReader);
    }

    /**
     * Ad listener role with an OpenAdActivity target: a click is recorded through the application
     * object, which must be a GreenCode.
     */
    @Override
    public final void adClicked(final Ad ad) {
        ((GreenCode) ((OpenAdActivity) target).getApplicationContext()).recordAdClick(0);
    }

    @Override
    public final void adDisplayed(final Ad ad) {
        // Display completion goes to the activity's static hook; the hidden and not-displayed
        // events below do nothing.
        OpenAdActivity.onAdComplete(((OpenAdActivity) target));
    }

    @Override
    public final void adHidden(final Ad ad) {
    }

    @Override
    public final void adNotDisplayed(final Ad ad) {
    }

    /**
     * Skips up to n bytes of the InputStream target and returns how many were skipped; a negative
     * n skips nothing and returns 0. For example, with n = 10, if skip returns 4, then 0, and read
     * then hits end of stream, the loop stops with 6 left and returns 4.
     */
    @Override
    public long skipBytes(final long n) throws IOException {
        if (n >= 0L) {
            long n2;
            for (n2 = n; n2 > 0L; ) {
                final InputStream inputStream = (InputStream)target;
                final long skip = inputStream.skip(n2);
                if (skip <= 0L) {
                    // skip made no progress: consume a single byte instead
                    if (inputStream.read() == -1) {
                        break;
                    }
                    --n2;
                    continue;
                }
                n2 -= skip;
            }
            return n - n2;
        }
        return 0L;
    }

    @Override
    public void cleanup() {
    }

    /**
     * Kind 8 handles the ProxyBillingActivityV2 target; every other kind handles a
     * PermissionFragment target.
     */
    @Override
    public void onActivityResult(final Object o) {
        final int i = this.kind;
        switch (i) {
            default: {
                final ActivityResult resultValue = (ActivityResult)o;
                final PermissionFragment permissionFragment = (PermissionFragment)target;
                // A set settingsFailed flag is consumed here: it is cleared and this result is
                // dropped without a toast.
                if (permissionFragment.settingsFailed) {
                    permissionFragment.settingsFailed = false;
                    return;
                }
                // Checks notification policy access. Both toasts share their first two strings and
                // differ only in the last string and the final argument, which is 2 when access is
                // granted and 3 when it is not.
                if (((NotificationManager)permissionFragment.context.getSystemService("notification")).isNotificationPolicyAccessGranted()) {
                    CustomToast.showToast(true, permissionFragment.context, permissionFragment.getString(2131952187) + permissionFragment.getString(2131952356) + permissionFragment.getString(2131951948), 0, 2);
                    return;
                }
                CustomToast.showToast(true, permissionFragment.context, permissionFragment.getString(2131952187) + permissionFragment.getString(2131952356) + permissionFragment.getString(2131951845), 0, 3);
                return;
            }
            case 8: {
                final ActivityResult resultValue2 = (ActivityResult)o;
                final ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2)target;
                proxyBillingActivityV2.getClass();
                final Intent data = resultValue2.getData();
                final int responseCode = zzb.zze(data, "ProxyBillingActivityV2").getResponseCode();
                // When a receiver is present, it gets the response code and the result extras, or
                // a null bundle when no Intent came back.
                final ResultReceiver c = proxyBillingActivityV2.c;
                if (c != null) {
                    c.send(responseCode, data == null ? null : data.getExtras());
                }
                final int resultCode = resultValue2.getResultCode();
                // Logs only when the result is not RESULT_OK (-1) or the billing response code is
                // nonzero; the activity finishes in every case.
                if (resultCode != -1 || responseCode != 0) {
                    zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
                }
                proxyBillingActivityV2.finish();
            }
        }
    }

    /**
     * Transport listener role with a ClientChannel target: attributes pass through unchanged.
     */
    @Override
    public final Attributes filterTransport(final Attributes attributes) {
        return attributes;
    }

    @Override
    public final void transportReady() {
    }

    @Override
    public final void transportShutdown(final Status status) {
        // The channel's shutdown flag must already be set; otherwise checkState throws
        // IllegalStateException with this message.
        Preconditions.checkState(((ClientChannel) target).shutdown.get(), "Channel must have been shut down");
    }

    /**
     * Counts one event on the AtomicLong that the kind-only constructor's default branch creates.
     */
    @Override
    public final void increment() {
        ((AtomicLong) target).getAndAdd(1L);
    }

    /**
     * Reads big-endian: Java evaluates the left operand first, so the first byte becomes the high
     * byte. For example, bytes 0x12 then 0x34 give 0x1234 (4660); end of stream in either read
     * throws from readUInt8.
     */
    @Override
    public int readUInt16() throws IOException {
        return this.readUInt8() << 8 | this.readUInt8();
    }

    /**
     * Resets position to 0 and returns the same buffer, so each caller reads from the start; the
     * limit is left unchanged.
     */
    @Override
    public Object rewindAndGet() {
        final ByteBuffer byteBuffer = (ByteBuffer)target;
        byteBuffer.position(0);
        return byteBuffer;
    }

    /**
     * Sets noOutputDevice to true only when the chosen mode maps to case 1 in ModeSwitchMap; the
     * four StateJson arguments are all zero.
     */
    @Override
    public JSONObject getState(final View view) {
        boolean noOutputDevice = false;
        final JSONObject state = StateJson.create(0, 0, 0, 0);
        final int currentModeType = DeviceModes.uiModeManager.getCurrentModeType();
        // Only mode type 4 selects DeviceModes.TV_MODE; any other type, 1 included, uses 2.
        final int mode = currentModeType != 1 && currentModeType == 4 ? DeviceModes.TV_MODE : 2;
        switch (ModeSwitchMap.values[EnumOrdinals.ordinal(mode)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        // If put throws, the error is logged and the state is returned without the noOutputDevice
        // key.
        try {
            state.put("noOutputDevice", noOutputDevice);
        }
        catch (JSONException ex) {
            android.support.v4.media.session.a_2.a("Error with setting output device status", ex);
        }
        return state;
    }

    @Override
    public final void teardown() {
    }

    /**
     * Billing listener role with a PurchaseDialogFragment target. Code 0 clears all eight
     * subscription and demo flags on the loading dialog before calling queryAllProducts. Code 3
     * and every other nonzero code both call retryWithBackoff.
     */
    @Override
    public final void onBillingSetupFinished(final BillingResult outcome) {
        final int responseCode = outcome.getResponseCode();
        final PurchaseDialogFragment purchaseDialogFragment = (PurchaseDialogFragment)target;
        if (responseCode == 0) {
            purchaseDialogFragment.loadingDialog.setAppProSub(false);
            purchaseDialogFragment.loadingDialog.setAppProSub2(false);

            purchaseDialogFragment.loadingDialog.setAppAdsSub0(false);
            purchaseDialogFragment.loadingDialog.setAppAdsSub1(false);
            purchaseDialogFragment.loadingDialog.setAppAdsSub2(false);
            purchaseDialogFragment.loadingDialog.setAppAdsSub3(false);

            purchaseDialogFragment.loadingDialog.setAppDemoPro1(false);
            purchaseDialogFragment.loadingDialog.setAppDemoPro2(false);
            purchaseDialogFragment.queryAllProducts(false);
        }
        else if (responseCode == 3) {
            PurchaseDialogFragment.retryWithBackoff(purchaseDialogFragment);
        }
        else {
            PurchaseDialogFragment.retryWithBackoff(purchaseDialogFragment);
        }
    }

    /**
     * Fetcher factory for the UriLoader that build(registry) creates with this handler, so that
     * handler's target must be the ContentResolver.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher build(final Uri uri) {
        return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher((ContentResolver) target, uri);
    }

    /**
     * Returns the next byte as 0 to 255; at end of stream it throws EndOfStreamException instead
     * of returning -1.
     */
    @Override
    public short readUInt8() throws IOException {
        final int read = ((InputStream)target).read();
        if (read != -1) {
            return (short)read;
        }
        throw new EndOfStreamException();
    }

    /**
     * Insets listener for an InsetsCollapsingLayout target: the layout keeps the insets in A only
     * while it fits system windows, and holds null otherwise. Objects.equals accepts null on
     * either side, and layout is requested only when the stored value changes.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
        final InsetsCollapsingLayout collapsingToolbarLayout = (InsetsCollapsingLayout) target;
        collapsingToolbarLayout.getClass();
        WindowInsetsCompat newInsets;
        if (ViewCompat.getFitsSystemWindows(collapsingToolbarLayout)) {
            newInsets = windowInsets;
        }
        else {
            newInsets = null;
        }
        if (!Objects.equals(collapsingToolbarLayout.A, newInsets)) {
            collapsingToolbarLayout.A = newInsets;
            collapsingToolbarLayout.requestLayout();
        }
        // Returns a copy with the system window insets consumed, not the insets that came in.
        return windowInsets.consumeSystemWindowInsets();
    }

    /**
     * Fetcher factory for the AssetUriLoader that build(registry) makes for kind 19; it opens the
     * asset path as a stream and never reads target.
     */
    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(final AssetManager assetManager, final String s) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, s);
    }

    @Override
    public ModelLoader build(final MultiModelLoaderFactory registry) {
        // Kind 19 wraps the AssetManager target. Kind 21 wraps Resources over the registry's
        // Uri-to-InputStream loader. Any other kind builds a UriLoader.
        final int i = this.kind;
        if (i == 19) {
            return new AssetUriLoader((AssetManager) target, this);
        }
        ModelLoader dataLoader;
        if (i == 21) {
            // The registry is asked for its Uri-to-InputStream loader on every build, so
            // ResourceLoader delegates to whatever loader is registered at that time.
            final ModelLoader uriLoader = registry.build(Uri.class, InputStream.class);
            dataLoader = new ResourceLoader((Resources) target, uriLoader);
        }
        else {
            dataLoader = new UriLoader(this);
        }
        return dataLoader;
    }

    /**
     * Runs only after shutdown is flagged: it marks the channel terminating, then shuts down the
     * resolver and the subchannels, and calls maybeTerminate last.
     */
    @Override
    public final void transportTerminated() {
        final ClientChannel clientChannel = (ClientChannel) target;
        Preconditions.checkState(clientChannel.shutdown.get(), "Channel must have been shut down");
        clientChannel.terminating = true;
        clientChannel.shutdownResolver(false);
        ClientChannel.shutdownSubchannels(clientChannel);
        ClientChannel.maybeTerminate(clientChannel);
    }

    /**
     * Engine policy role: delegates to the EngineWrapper target with a null provider argument.
     */
    @Override
    public Object createInstance(final String s) throws GeneralSecurityException {
        return ((EngineWrapper<?>) target).getInstance(s, null);
    }

    /**
     * Reports the delayed transport's in-use flag b to the channel's inUseState tracker.
     */
    @Override
    public final void transportInUse(boolean b) {
        ClientChannel clientChannel = (ClientChannel) target;
        clientChannel.inUseState.updateObjectInUse(clientChannel.delayedTransport, b);
    }

    /**
     * Fills array from index 0 up to n from the InputStream target, looping because one read may
     * return fewer bytes, and returns the count read. For example, with n = 8, reads of 5 and then
     * -1 return 5. It throws EndOfStreamException only when nothing was read and the stream ended;
     * n = 0 returns 0 without reading.
     */
    @Override
    public int readBytes(final int n, final byte[] array) throws IOException {
        int i = 0;
        int read = 0;
        for (; i < n; i += read) {
            read = ((InputStream)target).read(array, i, n - i);
            if (read == -1) {
                break;
            }
        }
        if (i == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return i;
    }

    /**
     * Collects the root view of every session whose view is attached, shown, and not under a fully
     * transparent ancestor. Each root is then walked with target as the NodeProcessor; with no
     * registry instance there are no roots and no visits.
     */
    @Override
    public void iterateChildren(final View view, final JSONObject jsonObject, final ChildVisitor visitor, final boolean b, final boolean b2) {
        final ArrayList list = new ArrayList<>();
        final SessionRegistry registry = SessionRegistry.instance;
        if (registry != null) {
            final Collection collection = Collections.unmodifiableCollection(registry.sessions);
            final int capacity = collection.size() * 2 + 3;
            // Keyed by identity, so a root shared by many sessions is added once.
            final IdentityHashMap map = new IdentityHashMap<>(capacity);
            nextSession:
            for (final MeasuredSession session : (Collection<MeasuredSession>) collection) {
                final View view2 = (View) session.viewRef.get();
                if (view2 != null && view2.isAttachedToWindow() && view2.isShown()) {
                    // skip views that are hidden by a fully transparent ancestor
                    View view3 = view2;
                    while (view3 != null) {
                        if (view3.getAlpha() == 0.0f) {
                            continue nextSession;
                        }
                        final ViewParent parent = view3.getParent();
                        if (parent instanceof View) {
                            view3 = (View)parent;
                            continue;
                        }
                        view3 = null;
                    }
                    final View rootView = view2.getRootView();
                    if (rootView != null && !map.containsKey(rootView)) {
                        map.put(rootView, rootView);
                        // This is an insertion sort by ascending Z: i moves left only past roots
                        // with a larger Z, so roots with equal Z keep their arrival order. For
                        // example, with Zs [0, 2], a new root with Z 1 goes in at index 1, giving
                        // [0, 1, 2]; a new Z 2 goes after the existing 2.
                        final float z = rootView.getZ();
                        int i = list.size();
                        while (i > 0 && ((View)list.get(i - 1)).getZ() > z) {
                            --i;
                        }
                        list.add(i, rootView);
                    }
                }
            }
        }
        // Roots are visited from lowest to highest Z.
        for (final View obj : (ArrayList<View>) list) {
            final NodeProcessor processor = (NodeProcessor) target;
            ((ViewTreeWalker) visitor).visit(obj, processor, jsonObject, b2);
        }
    }

    /**
     * Settings role: the toast string depends on whether the ready view's id equals firstView's
     * id.
     */
    @Override
    public void onAnchorReady(final View view) {
        final int id = view.getId();
        final SettingsFragment settingsFragment = (SettingsFragment)target;
        if (id == settingsFragment.firstView.getId()) {
            CustomToast.showToast(false, settingsFragment.context, settingsFragment.getString(2131952369), 0, 5);
        }
        else {
            CustomToast.showToast(false, settingsFragment.context, settingsFragment.getString(2131952368), 0, 5);
        }
    }

    /**
     * The target is an ActionRunnable whose own target is the MainActivity. n = 0 updates the
     * loading dialog only while its popup is showing and then re-lays out the top layout; n = 1
     * re-lays out the ConstraintLayout payload. b finishes the demo whatever n is.
     */
    public void refreshViews(final int n, final boolean b) {
        final ActionRunnable actionRunnable = (ActionRunnable) target;
        if (n == 0) {
            final ColorUpdater loadingDialog = ((MainActivity)actionRunnable.target).loadingDialog;
            if (loadingDialog != null && loadingDialog.popup.isShowing()) {
                final MainActivity mainActivity = (MainActivity)actionRunnable.target;
                mainActivity.loadingDialog.update();
                mainActivity.topLayout.requestLayout();
            }
        }
        if (n == 1) {
            ((ConstraintLayout)actionRunnable.payload).requestLayout();
        }
        if (b) {
            MainActivity.finishDemo((MainActivity)actionRunnable.target);
        }
    }

    /**
     * Gets the cache directory from the provider target; a plain file at that path is deleted
     * first, and any missing directories are then created.
     */
    public File getNetworkCacheDir() {
        final LottieNetworkCacheProvider batteryIntentSource = (LottieNetworkCacheProvider) target;
        batteryIntentSource.getClass();
        final File file = batteryIntentSource.getCacheDir();
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Overlay event role with an OverlayTracker target: a non-empty id from the event is stored
     * only while the registry flag is false. This runs before the code switch, so code 8157 first
     * records the id and then nulls it.
     */
    @Override
    public void zza(final zzftm zzftm) {
        final OverlayTracker overlayTracker = (OverlayTracker)target;
        overlayTracker.getClass();
        if (!TextUtils.isEmpty((CharSequence)zzftm.zzb()) && !(boolean)FlagRegistry.instance.flags.zza(zzbbw.zzkC)) {
            overlayTracker.overlayId = zzftm.zzb();
        }
        // Unlisted codes return after the id update; each listed code other than 8157 queues a
        // named event for the tracker on the executor zzbzo.zze.
        switch (zzftm.zza()) {
            default: {
                return;
            }
            case 8157: {
                overlayTracker.overlayId = null;
                overlayTracker.host = null;
                overlayTracker.active = false;
                return;
            }
            case 8155: {
                final HashMap hashMap = new HashMap();
                final DeferredHighlight deferredHighlight = new DeferredHighlight(overlayTracker, "onLMDOverlayClose", hashMap, 7, false);
                zzbzo.zze.execute(deferredHighlight);
                return;
            }
            case 8153: {
                final HashMap hashMap2 = new HashMap();
                final DeferredHighlight deferredHighlight2 = new DeferredHighlight(overlayTracker, "onLMDOverlayClicked", hashMap2, 7, false);
                zzbzo.zze.execute(deferredHighlight2);
                return;
            }
            case 8160:
            case 8161:
            case 8162: {
                final HashMap hashMap3 = new HashMap();
                // The three failure codes share one event name and pass the code as text under
                // "error"; for example, 8161 gives "8161".
                hashMap3.put("error", String.valueOf(zzftm.zza()));
                final DeferredHighlight deferredHighlight3 = new DeferredHighlight(overlayTracker, "onLMDOverlayFailedToOpen", hashMap3, 7, false);
                zzbzo.zze.execute(deferredHighlight3);
                return;
            }
            case 8152: {
                final HashMap hashMap4 = new HashMap();
                final DeferredHighlight deferredHighlight4 = new DeferredHighlight(overlayTracker, "onLMDOverlayOpened", hashMap4, 7, false);
                zzbzo.zze.execute(deferredHighlight4);
                return;
            }
        }
    }

    // Real-library entry point of the billing connection listener role.
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
