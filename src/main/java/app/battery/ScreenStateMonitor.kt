/*
 * Registers one shared receiver for screen-on, screen-off and user-present broadcasts. It also
 * keeps a weak map of listener receivers and their filters, which that shared receiver checks on
 * each broadcast. register and unregister synchronize on the monitor, the same lock the dispatch
 * branch holds.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import adsconfig.FlagRegistry as AdClientConfig
import keystore.KeysetManager
import com.google.android.gms.internal.ads.zzbbw
import java.util.WeakHashMap

class ScreenStateMonitor {

    /**
     * True once the dispatcher is registered, which makes register a no-op until unregister clears
     * it.
     */
    var registered = false

    /**
     * When true, unregister only removes a listener from the map and leaves the dispatcher
     * registered. register sets it from a config flag.
     */
    var flag = false
    var context: Context? = null
    /**
     * Typed Any: the no-arg constructor stores the listener map and the dispatcher here, while the
     * other constructor stores a KeysetManager and a name string. The casts in register and
     * unregister hold only for the first.
     */
    val receivers: Any
    val receiver: Any

    constructor() {
        receivers = WeakHashMap<BroadcastReceiver, IntentFilter>()
        receiver = BatteryEventReceiver(this, 0)
    }

    constructor(
        context: Context,
        name: String,
        callback: KeysetManager,
        registered: Boolean,
        flag: Boolean
    ) {
        this.context = context
        this.receiver = name
        this.receivers = callback
        this.registered = registered
        this.flag = flag
    }

    @Synchronized
    fun register(context: Context) {
        if (registered) return
        // The application context is stored when there is one, so the saved context outlives any
        // single activity.
        val appContext = context.applicationContext ?: context
        this.context = appContext

        zzbbw.zza(appContext)
        val isBackgroundSupported = AdClientConfig.instance.flags.zza(zzbbw.zzdv)
        this.flag = isBackgroundSupported as Boolean

        val filter = IntentFilter()
        filter.addAction("android.intent.action.SCREEN_ON")
        filter.addAction("android.intent.action.SCREEN_OFF")
        filter.addAction("android.intent.action.USER_PRESENT")

        val contextEnabled = AdClientConfig.instance.flags.zza(zzbbw.zzkb)
        // RECEIVER_NOT_EXPORTED, which stops other apps from sending to this receiver, is used
        // only when the config flag is on and the API level is 33 or higher.
        if (contextEnabled as Boolean && Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(this.receiver as BatteryEventReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(this.receiver as BatteryEventReceiver, filter)
        }
        registered = true
    }

    @Synchronized
    fun unregister(context: Context, receiver: BroadcastReceiver) {
        if (flag) {
            val map = this.receivers as WeakHashMap<BroadcastReceiver, IntentFilter>
            map.remove(receiver)
        } else {
            context.unregisterReceiver(receiver)
            // registered is cleared only when the dispatcher itself is removed, so a later
            // register call can add it again.
            if (receiver === this.receiver) registered = false
        }
    }
}
