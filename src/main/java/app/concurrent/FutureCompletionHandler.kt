/*
 * Completes a future from a finished task, or cancels a scheduled runnable, as a one-argument
 * callback whose argument is the task's failure or null. In mode 0 the outcome goes to the
 * completer's future. After a call the future accepts, the completer drops its references, so
 * later calls find no future and only set done.
 */
package app.concurrent

import app.fn.OneArgFunction
import app.async.ColorSettingsFragment
import app.scheduler.SchedulerHolder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import app.futures.Completer

// Mode 0 hands the outcome of a finished task to a completer; any other mode drops a pending callback.
class FutureCompletionHandler(
    val mode: Int,
    val target: Any,
    val extra: Any
) : Lambda<Any>(1), OneArgFunction {

    /**
     * The argument is cast to Throwable?, so a non-null value of any other type throws
     * ClassCastException. The return is always Unit.
     */
    override fun invoke(p: Any?): Any {
        val err = p as Throwable?
        when (mode) {
            0 -> {
                val completer = target as Completer
                if (err != null) {
                    // A cancellation cancels the future with interruption allowed; any other
                    // failure is set as the future's exception.
                    if (err is CancellationException) {
                        completer.done = true
                        // done is set even when the future is absent or refuses the call. The
                        // fields are cleared only when cancel returns true.
                        if (completer.future != null && completer.future!!.future.cancel(true)) {
                            completer.result = null
                            completer.future = null
                            completer.task = null
                        }
                    } else {
                        completer.done = true
                        if (completer.future != null && completer.future!!.future.setException(err)) {
                            completer.result = null
                            completer.future = null
                            completer.task = null
                        }
                    }
                } else {
                    // On success the value is read from extra, which must be a
                    // ColorSettingsFragment, only at this point.
                    val value = (extra as ColorSettingsFragment).result()
                    completer.done = true
                    if (completer.future != null && completer.future!!.future.set(value)) {
                        completer.result = null
                        completer.future = null
                        completer.task = null
                    }
                }
            }
            else -> {
                (target as SchedulerHolder).handler.removeCallbacks(extra as Runnable)
            }
        }
        return Unit
    }
}
