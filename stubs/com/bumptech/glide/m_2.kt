// Stand-in for Glide's RequestManager under its R8 name m (lifecycle c, addListener i), used by
// app.runner.TaskRunnable kind 19; Glide 4.12.0's RequestManager keeps its lifecycle field package-private.
// So do the served 4.16.0 and 5.0.5.
package com.bumptech.glide

class m_2 {
    val c = Lifecycle()

    class Lifecycle {
        fun i(listener: Any?) {}
    }
}
