// Stand-in for play-services-base's com.google.android.gms.internal.base.zaa (binder proxy) and zac (parcel
// helper), used by the telemetry code merged into app.bridge.TaggedHolder; play-services-base is served but
// not a dependency here (its GoogleSignInAccount and GoogleSignInOptions would clash with the Sign-In stand-ins).
package com.google.android.gms.internal.base

import android.os.Parcel

open class zaa {
    fun zaa(): Parcel = Parcel.obtain()

    fun zad(code: Int, data: Parcel) {}
}

object zac {
    @JvmStatic
    fun zac(data: Parcel, value: Any?) {}
}
