// Stand-in for LiveData's internals under their R8 names (lock a = mDataLock, f = mPendingData, k = NOT_SET,
// i = setValue; package-private or protected in the served lifecycle-livedata-core 2.6.1), as used by the
// postValue runnable merged into app.runner.TaskRunnable kind 16.
package androidx.lifecycle

open class E_2<T> {
    @JvmField
    val a = Any()

    @JvmField
    @Volatile
    var f: Any? = k

    open fun i(value: Any?) {}

    companion object {
        @JvmField
        val k = Any()
    }
}
