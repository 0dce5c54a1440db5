// Stand-in for the R8-merged class com.bumptech.glide.load.data.k (Crashlytics' default settings transform /
// system clock merged into a Glide-named class), used by app.bridge.CallbackBridge.parseSettings.
package com.bumptech.glide.load.data

import org.json.JSONObject

class k(kind: Int) : r5.b_2 {
    override fun g(clock: k, json: JSONObject): r5.a_2 = r5.a_2()
}
