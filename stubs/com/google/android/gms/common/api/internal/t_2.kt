// Stand-in for play-services-base's RemoteCall (R8 name t), implemented by app.bridge.TaggedHolder.
package com.google.android.gms.common.api.internal

interface t_2 {
    fun accept(client: Any?, taskSource: Any?)
}
