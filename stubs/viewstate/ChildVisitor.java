// Stand-in for OMID's tree-walker callback handed to app.bridge2.MultiTypeHandler.iterateChildren.
package viewstate;

public interface ChildVisitor {
}
