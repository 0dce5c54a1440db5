// Stand-in for OMID's view-state JSON builder (x, y, width, height), used by
// app.bridge2.MultiTypeHandler.getState.
package viewutil;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateJson {
    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject object = new JSONObject();
        try {
            object.put("x", x);
            object.put("y", y);
            object.put("width", width);
            object.put("height", height);
        } catch (JSONException e) {
            // left without the failed field
        }
        return object;
    }
}
