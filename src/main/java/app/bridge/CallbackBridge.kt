/*
 * Adapts many unrelated callback interfaces (menu, drawer accessibility, activity results,
 * scrolling, web messages, task continuations, data-store corruption, dependency providers) onto
 * one object whose methods cast `target` to the type that callback expects. Each constructor fixes
 * `kind` and usually `target`, so an instance only works through the callback matching how it was
 * built. Any other call fails with a ClassCastException. Shared methods branch on `kind`; most
 * others ignore it. Nothing is kept between calls except `target`, so the methods need no order of
 * calls.
 */
package app.bridge

import N1.w_2

import T5.x_2

import android.content.Context
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.TransportFactory
import android.graphics.Typeface
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.widget.NestedScrollView
import androidx.datastore.core.CorruptionException
import androidx.drawerlayout.widget.DrawerLayout
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import androidx.webkit.internal.WebMessagePortImpl
import androidx.webkit.internal.WebViewFeatureInternal

import app.callbacks.MenuExpandListener
import app.concurrent.PrefsHelper
import app.fn.OneArgFunction
import app.settings.listeners.BatteryDetailFragment
import app.settings.listeners.RingtoneFragment
import app.tasks.DeferredHighlight
import app.runnable.PostRunnable
import app.ui.CustomToast

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.resources.CancelableFontCallback
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.internal.GenericIdpActivity
import com.torrenex.batterychargealarm.R
import com.torrenex.batterychargealarm.activity.PinActivity

import i.y_2

import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback implementation. The `kind` int selects the behaviour where
 * several callbacks share one method; the `target` field holds the object the
 * callback works on.
 */
open class CallbackBridge : a4.a_2, MenuBuilder.Callback, NestedScrollView.OnScrollChangeListener, ActivityResultCallback<Any?>, WebMessageListenerBoundaryInterface, Continuation<Any?, Any?>, MenuPresenter.Callback, h0.b_2, CancelableFontCallback.ApplyFont, AccessibilityViewCommand, k7.b_2, javax.inject.Provider<Any?> {

    /**
     * Set once by a constructor. onMenuItemSelected treats 5 and 18 apart, onMenuModeChange acts
     * only for 18, onAdLoaded for 22 and then() for 13. Every other value takes the else branch.
     */
    val kind: Int
    /**
     * Cast with `as` by almost every method; hideKeyboard and focusEditor return early when it is
     * null, and the others throw on a wrong type.
     */
    var target: Any? = null

    /**
     * The flag is ignored, and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 29 starts with a RealConnectionPool built with minutes as the unit. Every other kind starts
        // with an empty list.
        when (kind) {
            29 -> {
                val unit = TimeUnit.MINUTES
                // In OkHttp these arguments are the idle-connection cap and the keep-alive
                // duration: at most five idle connections, each kept for up to five minutes.
                this.target = RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, unit)
            }

            else -> this.target = ArrayList<Any?>()
        }
    }

    constructor(host: w_2) {
        this.kind = 11
        // The HashMap constructor copies host.a, so later changes to host.a do not show through,
        // and the wrapper rejects mutation.
        this.target = Collections.unmodifiableMap(HashMap(host.a))
    }

    constructor(host: ViewGroup) {
        this.kind = 4
        // Kind 4 keeps the ViewGroup's overlay rather than the ViewGroup itself.
        this.target = host.overlay
    }

    constructor(produceNewData: OneArgFunction) {
        this.kind = 19
        // Kind 19; h() later invokes this function with the CorruptionException and returns its
        // result.
        this.target = produceNewData
    }

    private fun onMenuClosed(menu: MenuBuilder) {}

    private fun onMenuOpened(menu: MenuBuilder) {}

    /**
     * The second argument (whether all menus are closing) is ignored; only the menu is forwarded
     * to target's r.
     */
    override fun onCloseMenu(p0: MenuBuilder, p1: Boolean) {
        (target as y_2).r(p0)
    }

    override fun perform(p0: View, p1: AccessibilityViewCommand.CommandArguments?): Boolean {
        val drawerLayout = target as DrawerLayout
        // This returns true only when closeDrawer(p0, true) was called. In every other case it reports
        // false.
        if (drawer.DrawerLayout.m(p0)) {
            // Lock mode 2 is DrawerLayout.LOCK_MODE_LOCKED_OPEN, so a drawer locked open is left
            // alone.
            if (drawerLayout.getDrawerLockMode(p0) != 2) {
                drawerLayout.closeDrawer(p0, true)
                return true
            }
        }
        return false
    }

    /**
     * Every branch returns false, so the item is reported as unhandled and its normal dispatch
     * continues after these side effects.
     */
    override fun onMenuItemSelected(p0: MenuBuilder, p1: MenuItem): Boolean {
        when (kind) {
            5 -> return false

            18 -> return false

            else -> {
                // With no listener set, the selection has no effect here.
                val listener = (target as l1.n_2).d as l1.l_2?
                if (listener != null) {
                    val pinActivity = listener.b as PinActivity
                    val vibrator = pinActivity.vibrator
                    // Without a usable vibrator the item is unchecked and the preference is saved
                    // as disabled, whatever item was chosen.
                    if (vibrator == null || !vibrator.hasVibrator()) {
                        CustomToast.showToast(
                            false,
                            pinActivity.applicationContext,
                            "Vibrating features are not available!",
                            0,
                            4
                        )
                        p1.isChecked = false
                        pinActivity.preferences.setVibrationEnabled(false)
                    } else {
                        // Show-as-action flag 8 (collapse action view) plus a blank action view
                        // and expand listener are attached to every selected item when a vibrator
                        // exists.
                        p1.setShowAsAction(8)
                        p1.actionView = View(pinActivity)
                        p1.setOnActionExpandListener(MenuExpandListener())
                        if (p1.itemId == R.id.action_vibrate) {
                            // Toggle: a checked vibrate item becomes unchecked with the preference
                            // false, and an unchecked one becomes checked with the preference
                            // true.
                            if (p1.isChecked) {
                                p1.isChecked = false
                                pinActivity.preferences.setVibrationEnabled(false)
                            } else {
                                p1.isChecked = true
                                pinActivity.preferences.setVibrationEnabled(true)
                            }
                        }
                    }
                }
                return false
            }
        }
    }

    /**
     * Handles the result of picking an audio file and stores its file path as the custom ringtone.
     */
    override fun onActivityResult(p0: Any?) {
        val intent = (p0 as ActivityResult).data
        val fragment = target as RingtoneFragment
        // A result without data shows a toast and stores nothing.
        if (intent == null) {
            CustomToast.showToast(
                false,
                fragment.ctx,
                "App didn't received any audio files!",
                0,
                3
            )
            return
        }
        var path: String? = null
        // Any exception from the query or from reading the row is swallowed (the cursor is closed
        // first by finally), leaving path null so the else branch reports the failure.
        try {
            val uri = intent.data
            // The "_data" column holds the MediaStore file-system path, which is what gets saved
            // rather than the content URI.
            val projection = arrayOf<String>("_data")
            if (uri != null) {
                val cursor = fragment.ctx.contentResolver.query(
                    uri, projection, null, null, null
                )
                if (cursor != null) {
                    try {
                        cursor.moveToFirst()
                        val columnIndex = cursor.getColumnIndex(projection.get(0))
                        path = cursor.getString(columnIndex)
                    } finally {
                        cursor.close()
                    }
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        if (path != null) {
            val ringtone = RingtoneManager.getRingtone(fragment.ctx, Uri.parse(path))
            val title = ringtone.getTitle(fragment.ctx)
            // The preference is written before the title and button update; customButton is then
            // clicked in code so its own click handler runs.
            PrefsHelper.putString("CustomRingtoneUri", fragment.settings.prefs, path)
            fragment.customTitle.setText(title)
            fragment.customButton.performClick()
        } else {
            fragment.customTitle.setText("Add Custom Ringtone")
            CustomToast.showToast(
                false,
                fragment.ctx,
                "Ringtone path exception error",
                0,
                3
            )
        }
    }

    /**
     * p1 is the new vertical offset and p2 the old one. A 12-pixel dead band stops small jitters
     * from toggling the button: old 100 to new 120 hides it (120 > 112), 95 changes nothing, 80
     * shows it (80 < 88).
     */
    override fun onScrollChange(p0: NestedScrollView, scrollX: Int, p1: Int, oldScrollX: Int, p2: Int) {
        val fragment = target as BatteryDetailFragment
        val threshold = p2 + 12
        if (p1 > threshold && fragment.fab.isShown) {
            fragment.fab.hide()
        }
        if (p1 < p2 - 12 && !fragment.fab.isShown) {
            fragment.fab.show()
        }
        // Reaching the top shows the button regardless of direction.
        if (p1 == 0) {
            fragment.fab.show()
        }
    }

    /**
     * Returns true even when the window has no callback, so the submenu open is treated as handled
     * either way.
     */
    override fun onOpenSubMenu(p0: MenuBuilder): Boolean {
        val windowCallback = (target as y_2).l
            .callback
        windowCallback?.onMenuOpened(108, p0)
        return true
    }

    /**
     * Uses the view's window token, so a view not attached to a window gives a null token.
     */
    fun hideKeyboard() {
        val view = target as View? ?: return
        val imm = view.context.getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Derives the package name from the Context supplied by the wrapped provider; a null name
     * throws instead of being returned.
     */
    override fun get(): Any {
        val packageName = ((target as javax.inject.Provider<*>).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Tells the WebView support boundary that this listener accepts web messages and array-buffer
     * payloads.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf<String>(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    /**
     * Recovers from data-store corruption by returning whatever the stored function produces for
     * the exception.
     */
    override fun h(p0: CorruptionException): Any? {
        return (target as OneArgFunction).invoke(p0)
    }

    /**
     * The typeface is passed to target's m; only when that returns true is i(false) called.
     */
    override fun apply(p0: Typeface?) {
        val handler = target as U3.b_2
        if (handler.m(p0)) {
            handler.i(false)
        }
    }

    /**
     * Kinds other than 18 ignore menu-mode changes.
     */
    override fun onMenuModeChange(p0: MenuBuilder) {
        when (kind) {
            5 -> {}

            18 -> {
                val holder = target as i.G_2
                // When p() returns true the panel is reported closed; otherwise onPreparePanel is
                // asked first, and onMenuOpened is sent only if it agrees.
                val showMenu = holder.a.a.p()
                val callback = holder.b
                if (showMenu) {
                    callback.onPanelClosed(108, p0)
                    return
                }
                if (callback.onPreparePanel(0, null, p0)) {
                    callback.onMenuOpened(108, p0)
                }
                return
            }

            else -> return
        }
    }

    /**
     * Gets a TransportFactory from the provider target, then schedules the event on a transport
     * named "FIREBASE_APPQUALITY_SESSION" with JSON encoding. The payload transformer is built
     * from this object, and W0.k(13) is the completion callback.
     */
    fun sendSessionEvent(event: o6.F_2) {
        val factory = (target as a6.b_2)
            .get() as TransportFactory
        val encoding = Encoding.of("json")
        val transformer = o6.k(this, 0)
        factory.getTransport("FIREBASE_APPQUALITY_SESSION", o6.F_2::class.java, encoding, transformer).schedule(
            Event.ofData(event),
            W0.k(13)
        )
    }

    /**
     * Forwards the bundle to target's a together with the two fixed strings.
     */
    override fun l(p0: Bundle?) {
        val publisher = target as T4.b_2 as T4.c_2
        publisher.a("clx", "_ae", p0)
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): r5.a_2 {
        val settingsVersion = json.getInt("settings_version")

        val transform: r5.b_2 = if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + settingsVersion +
                    ". Using default settings values.",
                null
            )
            com.bumptech.glide.load.data.k(12)
        } else {
            b5.a_2(13)
        }

        // Either transform gets target as its first argument, so target must be a
        // com.bumptech.glide.load.data.k in every kind using this method.
        return transform.g(target as com.bumptech.glide.load.data.k, json)
    }

    /**
     * Both branches store hook.second in cache.b under request.a; they differ only in the type
     * hook.second must have, n7.e_2 for kind 22 and r7.c_2 otherwise.
     */
    override fun onAdLoaded() {
        when (kind) {
            22 -> {
                val hook = target as DeferredHighlight
                val cache = hook.owner as m7.b_2
                val request = hook.first as k7.c_2
                cache.b.put(request.a, hook.second as n7.e_2)
            }

            else -> {
                val hook = target as DeferredHighlight
                val cache = hook.owner as m7.b_2
                val request = hook.first as k7.c_2
                cache.b.put(request.a, hook.second as r7.c_2)
            }
        }
    }

    /**
     * Turns the raw boundary objects from WebView into a WebMessageCompat and a reply proxy, then
     * hands them to the wrapped WebMessageListener.
     */
    override fun onPostMessage(
        webView: WebView, javaObjectBoundary: InvocationHandler, uri: Uri,
        z: Boolean, jsObjectBoundary: InvocationHandler
    ) {
        val boundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebMessageBoundaryInterface::class.java,
            javaObjectBoundary
        ) as WebMessageBoundaryInterface
        val handlerArray = boundaryInterface.getPorts()
        // Each raw port handler is wrapped one-to-one, so the port array keeps the same length and
        // order.
        val portArray = arrayOfNulls<WebMessagePortImpl>(handlerArray.size)
        for (index in handlerArray.indices) {
            val handler = handlerArray[index]
            val port = WebMessagePortImpl(handler)
            portArray[index] = port
        }
        val message: WebMessageCompat?
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            val payload = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessagePayloadBoundaryInterface::class.java,
                boundaryInterface.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            val type = payload.getType()
            if (type != 0) {
                if (type != 1) {
                    message = null
                } else {
                    val byteArray = payload.getAsArrayBuffer()
                    message = WebMessageCompat(byteArray, portArray)
                }
            } else {
                val text = payload.getAsString()
                message = WebMessageCompat(text, portArray)
            }
        } else {
            // Without array-buffer support only string data is available.
            val data = boundaryInterface.getData()
            message = WebMessageCompat(data, portArray)
        }
        if (message != null) {
            val peer = JavaScriptReplyProxyImpl.forInvocationHandler(jsObjectBoundary)
            (target as WebViewCompat.WebMessageListener).onPostMessage(webView, message, uri, z, peer)
        }
    }

    /**
     * Hands target's m a runnable built from this object with kind 10, labelled "build overlays".
     */
    fun buildOverlays() {
        val runnable = PostRunnable(this, 10)
        (target as x_2).m("build overlays", runnable)
    }

    fun focusEditor() {
        val view = target as View? ?: return
        // A view that is a text editor, or in edit mode, takes focus itself; otherwise the
        // currently focused view in its window is used.
        val focus = if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            view.rootView.findFocus()
        } else {
            view.requestFocus()
            view
        }
        // With nothing focused, the root content view is the fallback; the runnable is posted only
        // if the chosen view's window has focus.
        val resolved = focus ?: view.rootView.findViewById<View?>(android.R.id.content)
        if (resolved != null && resolved.hasWindowFocus()) {
            resolved.post(PostRunnable(resolved, 11))
        }
    }

    /**
     * Kind 13 adds an App Check token to the stored URI; other kinds chain a reCAPTCHA action onto
     * the client task.
     */
    override fun then(p0: Task<Any?>): Any? {
        when (kind) {
            13 -> {
                GenericIdpActivity.h
                val uri = (target as Uri).buildUpon()
                if (p0.isSuccessful) {
                    val result = p0.result as X4.c_2
                    val error = result.b as P4.j?
                    if (error != null) {
                        Log.w(
                            "GenericIdpActivity",
                            "Error getting App Check token; using placeholder token instead. Error: " + error
                        )
                    }
                    // The token goes into the URI fragment as "fac=<token>" even when an error
                    // accompanies it, in which case the warning above is logged as well. A failed
                    // task builds the URI without a fragment.
                    uri.fragment("fac=" + result.a)
                } else {
                    Log.e(
                        "GenericIdpActivity",
                        "Unexpected error getting App Check token: " + p0.exception!!.message
                    )
                }
                return uri.build()
            }

            else -> {
                if (p0.isSuccessful) {
                    // On success the returned value is the Task from executeTask, so the caller
                    // gets a nested task.
                    return (p0.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
                }
                val exception = p0.exception
                Preconditions.checkNotNull(exception)
                // A d5.o_2 failure is downgraded to a successful task with an empty string; log
                // level 4 is Log.INFO. Any other exception yields a failed task carrying the same
                // exception.
                if (exception is d5.o_2) {
                    if (Log.isLoggable("RecaptchaHandler", 4)) {
                        val message = exception.message
                        Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - $message")
                    }
                    return Tasks.forResult("")
                } else {
                    return Tasks.forException<Any?>(exception!!)
                }
            }
        }
    }
}
