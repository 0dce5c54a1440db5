// Stand-in for play-services-base's GoogleApiManager.zabq (R8 name E): client b and the sign-out/resume
// helper e(), used by app.runner.TaskRunnable kinds 20, 21; play-services-base is served but not a dependency here (its
// GoogleSignInAccount and GoogleSignInOptions would clash with the Sign-In stand-ins).
package com.google.android.gms.common.api.internal

class E_2 {
    val b = Client()

    fun e() {}

    class Client {
        fun disconnect(reason: String) {}
    }
}
