// Stand-in for play-services-measurement's zzio host (logger, settings, executor) used by
// app.battery.BatteryEventReceiver kind 6 (AppMeasurement TRIGGERS_AVAILABLE receiver); measurement is not served.
package app.measurement

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MeasurementHost {
    val logger = Logger()
    val settings = Settings()
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    class Logger {
        val warn = Channel()
        val info = Channel()
    }

    class Channel {
        fun log(message: String) {}
    }

    class Settings {
        fun isEnabled(packageName: String?, flag: Any?): Boolean = false
    }

    companion object {
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}

object MeasurementConstants {
    @JvmField
    val TRIGGER_NOTIFICATION_FLAG: Any? = null
}
