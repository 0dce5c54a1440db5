// Stand-in for play-services-base's zacs-style connection callback (R8 name N) with its handler g, used by
// app.runner.TaskRunnable kind 22.
package com.google.android.gms.common.api.internal

class N_2 {
    val g = Handler()

    class Handler {
        fun h(result: Any?) {}
    }
}
