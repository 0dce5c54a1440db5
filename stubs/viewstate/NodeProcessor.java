// Stand-in for OMID's node processor interface implemented by app.bridge2.MultiTypeHandler.
package viewstate;

import android.view.View;

import org.json.JSONObject;

public interface NodeProcessor {
    JSONObject getState(View view);

    void iterateChildren(View view, JSONObject state, ChildVisitor visitor, boolean first, boolean second);
}
