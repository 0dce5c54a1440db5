// Stand-in for OMID's tree walker that app.bridge2.MultiTypeHandler.iterateChildren calls.
package walker;

public class ViewTreeWalker implements viewstate.ChildVisitor {
    public void visit(android.view.View view, viewstate.NodeProcessor processor, org.json.JSONObject state, boolean flag) {
    }
}
