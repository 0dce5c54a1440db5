// Stand-in for Crashlytics' settings-v3 JSON transform (R8 b5.a), used by app.bridge.CallbackBridge.parseSettings.
package b5

import org.json.JSONObject

class a_2(kind: Int) : r5.b_2 {
    override fun g(clock: com.bumptech.glide.load.data.k, json: JSONObject): r5.a_2 = r5.a_2()
}
