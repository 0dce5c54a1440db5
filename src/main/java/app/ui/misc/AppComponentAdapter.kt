/*
 * Serves as one callback object for many unrelated library interfaces: ad reporting, JSON request
 * bodies, activity results, view traversal, Glide loaders and encoders, profile-installer
 * callbacks, layout child access, cipher creation, billing setup and UI clicks. Every role reads
 * the one mutable target and casts it to the type that role needs. So an instance works only for
 * the interfaces that match the target it was built with, and any other call throws
 * ClassCastException. The kind field chooses the branch where one method serves several roles, as
 * in onActivityResult and build(spec). The kind-only constructor picks a fresh container target to
 * match.
 */
package app.ui.misc

import adreport.AdReporter
import app.ads.dialog.DelayedTask
import app.ads.dialog.InterstitialAdController
import app.ads.dialog.PurchaseQueryListener
import app.ui.OnFieldActionListener as ClickListener
import app.ui.CustomToast
import app.ui.OnImageButtonClickedListener
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import com.google.firebase.auth.GoogleAuthProvider
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.QueryPurchasesParams
import clientstream.RequestWriter
import clientstream.StreamRequest
import com.google.crypto.tink.subtle.EngineWrapper
import crypto.ProviderSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.Encoder
import geometry.BoundsHelper
import layout.ChildAccess
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import loaders.ByteArrayPool
import io.grpc.internal.StreamListener
import com.bumptech.glide.load.model.UriLoader
import loaders.PoolAdapter
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UnitModelLoader
import androidx.room.migration.Migration
import netlog.AdSizes
import netlog.Defaults
import com.bumptech.glide.load.data.DataFetcher
import parsing.ParsedResult
import pin.ui.PinHolder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import io.grpc.Metadata
import app.billing.SettingsFragment as ErrorFragment
import app.billing.PermissionFragment as OverlayPermissionFragment
import app.billing.ProfileSheetFragment as SignInFragment
import app.billing.SignInCompleteListener as SignInListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.common.io.BaseEncoding
import io.perfmark.PerfMark
import transport.JsonBodyWriter
import viewtree.TraversalContext
import viewtree.ViewTraverser
import viewvisit.ViewVisitor
import work.ToggleRunnable

import android.app.ActivityOptions
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.provider.Settings
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.profileinstaller.ProfileInstallReceiver
import recyclerx.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager

import com.android.billingclient.api.ProxyBillingActivityV2
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.ads.zzdff
import com.google.android.gms.internal.ads.zzfpk
import com.google.android.gms.internal.ads.zzgcf
import com.google.android.gms.internal.play_billing.zzb

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.TreeMap

import org.json.JSONObject

/** Shared callback class; [kind] selects which role it plays for [target]. */
class AppComponentAdapter(@JvmField var target: Any?, @JvmField val kind: Int) : zzfpk, JsonBodyWriter, ActivityResultCallback<Any?>, ViewTraverser, UriLoader.LocalUriFetcherFactory<InputStream>, DiagnosticsCallback, ChildAccess, zzgcf,
    ClickListener, PinHolder, StreamListener.MessageProducer, Encoder<Any?>, ModelLoaderFactory<Any, Any>,
    ProviderSource, BillingClientStateListener, OnImageButtonClickedListener {

    companion object {

        @Volatile
        @JvmField
        var instance: AppComponentAdapter? = null

        @JvmStatic
        fun fromContext(lastFeatureContext: Context): AppComponentAdapter {
            // Uses a custom-animation ActivityOptions, built from two animation resource ids, as
            // the target, tagged kind 9.
            return AppComponentAdapter(ActivityOptions.makeCustomAnimation(
                lastFeatureContext,
                2130771986,
                2130771987
            ), 9)
        }

    }

    /**
     * Starts with a null target. On such an instance, only roles that never read target, or that
     * accept null like next(), work.
     */
    constructor(kind: Int, auto: Boolean) : this(null, kind)

    /**
     * Wraps the context in a ToggleRunnable created with 7 and tags the adapter as kind 15.
     */
    constructor(context: Context) : this(
        ToggleRunnable(
            context,
            7
        ),
        15
    )

    /**
     * Chooses a fresh target per kind so that role's casts succeed. Kind 7 gets the two-slot
     * IntArray that getViewBounds fills, 17 the LinkedHashMap that addMigrations fills, and 20 the
     * ByteArrayPool that build(spec) wraps. Kind 29 gets no target, and any other kind an empty
     * HashSet.
     */
    constructor(kind: Int) : this(
        when (kind) {
            7 -> IntArray(2)
            17 -> LinkedHashMap<Any?, Any?>()
            20 -> ByteArrayPool(7)
            29 -> null
            else -> HashSet<Any?>()
        },
        kind
    )


    /**
     * Reports elapsed wall-clock time rather than the raw start: with long as a start of 1000 ms
     * and the clock at 1250, zzd receives 250.
     */
    override fun zza(int: Int, long: Long) {
        val reporter: AdReporter = target as AdReporter
        reporter.reporter.zzd(int, System.currentTimeMillis() - long)
    }

    /**
     * Same elapsed-time calculation as zza, with the extra string passed along to zze.
     */
    override fun zzb(int: Int, long: Long, string: String?) {
        val reporter: AdReporter = target as AdReporter
        reporter.reporter.zze(int, System.currentTimeMillis() - long, string)
    }

    /**
     * Only the throwable's message goes on, and it may be null; the stack trace is dropped.
     */
    override fun zza(throwable: Throwable) {
        (target as zzdff).zzb(throwable.message)
    }

    /**
     * Throws ClassCastException unless the result is a ParsedResult.
     */
    override fun zzb(result: Any) {
        (target as zzdff).zza(result as ParsedResult)
    }

    override fun writeBody(jsonWriter: JsonWriter) {
        Defaults.instance
        // Everything is written inside one "params" object. The endObject below must stay paired
        // with this beginObject, or the JSON is left unbalanced.
        jsonWriter.name("params").beginObject()

        // Both the threshold and the reported length use the raw byte count, not the longer Base64
        // text.
        var l = (target as ByteArray).size

        // Flag 0 is Base64.DEFAULT, which wraps output lines, so the inline body can contain
        // newlines.
        val base64 = Base64.encodeToString(target as ByteArray, 0)
        // Bodies under 10000 bytes go inline; larger ones are replaced by a digest. For example, a
        // 12000-byte array writes only bodydigest and a bodylength of 12000.
        if (l < 10000) {
            jsonWriter.name("body").value(base64)
        } else {
            val digest = AdSizes.digest(base64, "MD5")
            // If no digest comes back, the body is left out entirely and only bodylength is
            // written.
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest)
            }
        }
        jsonWriter.name("bodylength").value(l.toLong())

        jsonWriter.endObject()
    }

    /**
     * Maps the install result code to its constant's name for logging; an unknown code logs an
     * empty message.
     */
    override fun onResultReceived(code: Int, throwable: Any?) {
        val string = when (code) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only these three outcomes log at error level with the throwable attached; every other
        // code, unknown ones included, logs at debug.
        if (code == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || code == ProfileInstaller.RESULT_IO_EXCEPTION
            || code == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            // The data argument is cast to Throwable?, so a non-null value of any other type
            // throws here.
            Log.e("ProfileInstaller", string, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", string)
        }

        // Every code, after logging, is passed on as the receiver's result code.
        val receiver = target as ProfileInstallReceiver
        receiver.setResultCode(code)

    }

    override fun getStartOffset(view: View): Int {
        // Measures from the outer edge of the left margin: a decorated left of 40 with a
        // leftMargin of 8 gives 32. The view must carry RecyclerView.LayoutParams.
        return (target as LayoutManager).getDecoratedLeft(view) - (view.layoutParams as LayoutParams).leftMargin
    }

    override fun onActivityResult(result: Any?) {
        // The kind chosen at construction decides how the result is read, and each branch expects
        // a different target type.
        when (kind) {

            6 -> {
                result as ActivityResult

                val billingActivity = target as ProxyBillingActivityV2
                val intent: Intent? = result.data
                // The billing response code is read from the returned intent, apart from the
                // activity's own result code.
                val responseCode: Int =
                    zzb.zze(intent, "ProxyBillingActivityV2")
                        .responseCode
                val resultReceiver: ResultReceiver? = billingActivity.d
                // The receiver, if one is set, gets the billing code plus the intent's extras; a
                // null intent sends null extras.
                resultReceiver?.send(responseCode, intent?.extras)

                val resultCode: Int = result.resultCode
                // Logs unless the activity returned -1 (Activity.RESULT_OK) and the billing code
                // is 0; either mismatch alone triggers the log.
                if (resultCode != -1 || responseCode != 0) {
                    zzb.zzk(
                        "ProxyBillingActivityV2",
                        "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
                    )
                }

                // Finishes in every case, whether or not anything was sent or logged.
                billingActivity.finish()
            }

            26 -> {
                result as ActivityResult
                val fragment = target as SignInFragment
                try {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    // getResult throws ApiException when the sign-in task failed, which moves
                    // control to the catch block.
                    val signInAccount: GoogleSignInAccount? =
                        task.getResult(ApiException::class.java)

                    if (signInAccount != null) {
                        fragment.statusText.setText(fragment.getString(2131952005))
                        // The account's ID token is exchanged for a Firebase credential.
                        val credential = GoogleAuthProvider.getCredential(signInAccount.idToken, null)

                        // SignInListener receives both completion and failure of the Firebase
                        // sign-in; the dialog is not dismissed on this path.
                        fragment.auth.signInWithCredential(credential)
                            .addOnCompleteListener(SignInListener(fragment))
                            .addOnFailureListener(SignInListener(fragment))
                        // The profile button is re-enabled on every path, so a failed or cancelled
                        // attempt never leaves it disabled.
                        fragment.profileButton.setEnabled(true)
                    } else {
                        fragment.profileButton.setEnabled(true)
                        CustomToast.showToast(
                            false,
                            fragment.context,
                            fragment.getString(2131952007),
                            0,
                            3
                        )
                        fragment.dialog.dismiss()
                    }
                } catch (e: ApiException) {
                    e.localizedMessage
                    fragment.profileButton.setEnabled(true)
                    CustomToast.showToast(
                        true,
                        fragment.context,
                        fragment.getString(2131952006),
                        0,
                        4
                    )
                    fragment.dialog.dismiss()
                }
            }

            else -> {
                val value = result as ActivityResult

                val fragment = target as OverlayPermissionFragment
                // bole acts as a one-shot skip: when set, this result is ignored and the flag
                // cleared, so only the next result shows a toast.
                if (fragment.bole) {
                    fragment.bole = false
                } else {
                    // The toast reflects the overlay permission at the moment the result arrives,
                    // not the result's own code.
                    if (Settings.canDrawOverlays(fragment.activity)) {
                        CustomToast.showToast(
                            true,
                            fragment.context,
                            fragment.getString(2131952191) + fragment.getString(2131952356) + fragment.getString(
                                2131951948
                            ),
                            0,
                            2
                        )
                    } else {
                        CustomToast.showToast(
                            true,
                            fragment.context,
                            fragment.getString(2131952191) + fragment.getString(2131952356) + fragment.getString(
                                2131951845
                            ),
                            0,
                            3
                        )
                    }
                }

            }
        }
    }

    /**
     * Copies the whole stream into the file through one pooled buffer, reporting success as a
     * Boolean instead of throwing.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val data = data as InputStream

        val pool = target as ArrayPool
        // Borrows a 64 KiB array from the shared pool. The finally block returns it even on
        // failure, so the pool never loses it.
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // read returns -1 at end of stream, so an empty stream still yields an empty file and
            // true.
            val readerLength = data.read(buffer)

            var readerLength2 = readerLength
            while (readerLength2 != -1) {
                fos.write(buffer, 0, readerLength2)
                readerLength2 = data.read(buffer)
            }
            // Closing inside try makes a failed close count as an IOException and return false;
            // the second close in finally then has no effect.
            fos.close()
            return true
        } catch (e: IOException) {
            // 3 is Log.DEBUG, so the failure is logged only when that level is enabled for the
            // tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
            return false
        } finally {
            try {
                // Closes the output when an exception skipped the close above; the input stream is
                // never closed here.
                fos?.close()
            } catch (e: IOException) {
                // Do nothing.
            }
            pool.put(buffer)
        }
    }

    override fun getPaddingStart(): Int {
        return (target as LayoutManager).paddingLeft
    }

    /**
     * The usable right edge: a width of 1080 with paddingRight 16 gives 1064.
     */
    override fun getEndBoundary(): Int {
        return (target as LayoutManager).width - (target as LayoutManager).paddingRight
    }

    /**
     * Only logs the diagnostic's name at debug; unknown codes log an empty message.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        val string = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", string)
    }

    /**
     * Builds bounds from the view's on-screen x and y plus its width and height.
     */
    override fun getViewBounds(view: View?): JSONObject? {

        // A null view yields all-zero bounds instead of throwing.
        if (view == null) {
            val bounds = BoundsHelper.create(
                0,
                0,
                0,
                0
            )
            return bounds
        }

        val width: Int = view.width
        val height: Int = view.height
        // The IntArray target from the kind-7 constructor is reused: each call overwrites both
        // slots, so it holds only the latest view's position.
        val locOnScreen = target as IntArray
        view.getLocationOnScreen(locOnScreen)
        val bounds = BoundsHelper.create(locOnScreen[0], locOnScreen[1], width, height)
        return bounds
    }

    override fun onImageButtonClicked() {
        val fragment = target as ErrorFragment
        CustomToast.showToast(
            false,
            fragment.context,
            fragment.getString(2131952368),
            0,
            5
        )
    }

    /**
     * Reacts to the billing connection result; codes other than those listed here do nothing.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val adController = target as InterstitialAdController
        when (billingResult.responseCode) {

            0 -> {
                // On success, both demo flags are cleared before purchases are queried again.
                adController.adPrefs.setAppDemoPro1(false)
                adController.adPrefs.setAppDemoPro2(false)
                // Verified product ids go to the shared list that the purchase screens check.
                val activeProducts: MutableList<String> = InterstitialAdController.pendingPurchases
                // Both queries fill one shared list; the last argument tells the listeners apart,
                // 0 for in-app products and 1 for subscriptions.
                if (adController.getBillingClient().isReady()) {
                    val inAppClient = adController.getBillingClient()
                    val inAppParams = QueryPurchasesParams.newBuilder()
                    inAppParams.setProductType("inapp")
                    inAppClient.queryPurchasesAsync(
                        inAppParams.build(),
                        PurchaseQueryListener(
                            adController,
                            activeProducts,
                            0
                        )
                    )
                    val subsClient = adController.getBillingClient()
                    val subsParams = QueryPurchasesParams.newBuilder()
                    subsParams.setProductType("subs")
                    subsClient.queryPurchasesAsync(
                        subsParams.build(),
                        PurchaseQueryListener(
                            adController,
                            activeProducts,
                            1
                        )
                    )
                } else {
                    // When the client is not ready, both purchase states become 1 and
                    // onPurchasesReady runs at once, the same outcome as giving up after retries.
                    adController.inAppPurchased = 1
                    adController.subPurchased = 1
                    adController.onPurchasesReady()
                }
            }

            // Retry with a growing delay, at most three times.
            6, 2, 3 -> {
                // stage is incremented before each retry, and once it reaches 3 a further failure
                // falls through to the else branch.
                if (adController.stage < 3) {
                    adController.stage++
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedTask(
                            adController,
                            1
                        ), adController.adWaitMs
                    )
                    // The delay posted above uses the old value, and doubling affects only the
                    // next retry: 1000, then 2000, then 4000 ms, never past 900000 ms.
                    adController.adWaitMs = Math.min(
                        adController.adWaitMs * 2L,
                        900000L
                    )
                } else {
                    adController.inAppPurchased = 1
                    adController.subPurchased = 1
                    adController.onPurchasesReady()
                }
            }

            // Code 12 ends the same way as exhausted retries.
            12 -> {
                adController.inAppPurchased = 1
                adController.subPurchased = 1
                adController.onPurchasesReady()
            }
        }
    }

    // BillingClientStateListener's other callback; the first commit has no body for it, so a lost
    // connection does nothing here.
    override fun onBillingServiceDisconnected() {}

    override fun build(model: Uri): DataFetcher<InputStream> {
        // Opens URIs through the ContentResolver target. The UriLoader made in build(spec) calls
        // back into this method, so that adapter needs a ContentResolver target.
        val fetcher = StreamLocalUriFetcher(target as ContentResolver, model)
        return fetcher
    }

    override fun getChildAt(index: Int): View? {
        return (target as LayoutManager).getChildAt(index)
    }

    // Hands the stream out only once.
    override fun next(): InputStream? {
        // A second call returns null. After the first call, target is null, so any other role that
        // casts it throws.
        val value = target as InputStream?
        target = null
        return value
    }

    /**
     * Groups migrations by start version, each group a TreeMap keyed by end version, so a group's
     * entries run in ascending end order. The target must be the map from the kind-17 constructor.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val migrations = target as LinkedHashMap<Int, TreeMap<Int, Migration>>
            val migrationPath = migrations.getOrPut(migration.startVersion) { TreeMap() }
            // A second migration with the same start and end replaces the first and is logged:
            // adding 1 to 2 twice keeps the later object.
            migrationPath.put(migration.endVersion, migration)?.let {
                Log.w("ROOM", "Overriding migration $it with $migration")
            }
        }
    }

    override fun build(spec: MultiModelLoaderFactory): ModelLoader<Any, Any> {

        // The loader depends only on kind and target. Kind 20 wraps the ByteArrayPool target, 21
        // pairs a Resources target with UnitModelLoader, and any other kind gets a UriLoader
        // backed by this adapter's build(Uri).
        val handler = when (kind) {
            20 -> PoolAdapter(
                (target as ByteArrayPool),
                1
            )
            21 -> ResourceLoader(
                (target as Resources), UnitModelLoader.getInstance()
            )
            else -> UriLoader(this)
        }
        // Generic types are erased, so this cast is not checked; a model mismatch surfaces only
        // when the loader is used.
        return handler as ModelLoader<Any, Any>
    }

    // ModelLoaderFactory's other callback: none of these factories holds anything to release.
    override fun teardown() {}

    override fun getEndOffset(view: View): Int {
        // Mirror of getStartOffset: a decorated right of 300 plus a rightMargin of 8 gives 308.
        val offset = (view.getLayoutParams() as LayoutParams).rightMargin + (target as LayoutManager).getDecoratedRight(view)
        return offset
    }

    /**
     * Tries the named security providers in a fixed order and returns the first engine instance
     * the EngineWrapper target builds.
     */
    override fun createCipher(algorithm: String): Any? {
        val providerNames = listOf<String>("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val availableProviders = mutableListOf<Provider>()
        for (name in providerNames) {
            // Providers not installed on the device are skipped instead of failing.
            val p = Security.getProvider(name)
            if (p != null) {
                availableProviders += p
            }
        }

        var outer: Exception? = null
        for (p in availableProviders) {
            try {
                return (target as EngineWrapper<*>).getInstance(algorithm, p)
            } catch (e: Exception) {
                // Only the first failure is kept, as the cause of the exception thrown when every
                // provider fails.
                if (outer == null) {
                    outer = e
                }
            }
        }
        // Also thrown, with a null cause, when none of the three providers is installed.
        throw GeneralSecurityException("No good Provider found.", outer)
    }

    fun removeChildAt(index: Int) {
        val recyclerView = target as RecyclerView
        // The per-view cleanup runs only when a child exists at the index; removeViewAt runs
        // regardless.
        val view = recyclerView.getChildAt(index)
        if (view != null) {
            RecyclerView.L(view)
            view.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    fun sendRequest(
        callback: Metadata?,
        requestBody: ByteArray?
    ) {

        // The try/finally pairs startTask with stopTask even when building or writing the headers
        // throws.
        PerfMark.startTask("OkHttpClientStream\$Sink.writeHeaders")
        try {
        val request = target as StreamRequest
        // The path gets a leading slash and, when a body is given, the body as a Base64 query:
        // path svc/Call with bytes 1, 2, 3 becomes /svc/Call?AQID.
        val webUrl = ("/" + request.uri.path) + if (requestBody != null) {
            // compressed is set only when a body is present; without one it keeps its previous
            // value.
            request.compressed = true
            "?" + BaseEncoding.base64().encode(requestBody)
        } else {
            ""
        }
        val session = request.session
        // Writing happens under the session's lock, so it cannot interleave with other code that
        // holds that lock.
        synchronized(session.lock) {
            RequestWriter.write(session, callback, webUrl)
        }
        } finally {
            PerfMark.stopTask("OkHttpClientStream\$Sink.writeHeaders")
        }
    }

    override fun traverseViews(
        group: View?,
        coords: JSONObject,
        parentContext: TraversalContext,
        useZ: Boolean,
        processInvisible: Boolean
    ) {
        // Anything that is not a ViewGroup, null included, has no children to visit.
        if (group !is ViewGroup) {
            return
        }
        if (useZ) {
            // Visit children ordered by their z value.
            val viewSets: MutableMap<Float, MutableList<View>> = HashMap()
            for (i in 0 until group.childCount) {
                val view = group.getChildAt(i)
                // Children are bucketed by z, keeping child-index order within each bucket.
                viewSets.getOrPut(view.z) { mutableListOf() }.add(view)
            }
            val keys = ArrayList(viewSets.keys)
            // Buckets are visited from lowest to highest z: children at indexes 0 to 2 with z 2,
            // 0, 2 are visited as 1, 0, 2.
            keys.sort()
            // parentContext must be a ViewVisitor or the cast throws; this adapter is passed along
            // as the traverser.
            for (key in keys) {
                for (view in viewSets[key]!!) {
                    (parentContext as ViewVisitor).visit(view, this, coords, processInvisible)
                }
            }
        } else {
            // Without useZ, children are visited in child-index order.
            for (i in 0 until group.childCount) {
                val view = group.getChildAt(i)
                (parentContext as ViewVisitor).visit(view, this, coords, processInvisible)
            }
        }

    }

}
