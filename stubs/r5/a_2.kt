// Stand-in for Firebase Crashlytics' settings and settings-JSON transform (R8 r5.a, r5.b, b5.a), used by
// app.bridge.CallbackBridge.parseSettings.
package r5

import org.json.JSONObject

class a_2

interface b_2 {
    fun g(clock: com.bumptech.glide.load.data.k, json: JSONObject): a_2
}
