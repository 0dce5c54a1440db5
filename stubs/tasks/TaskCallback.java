// Stand-in for a library callback type that app.bridge2.MultiTypeHandler declares; no member of
// it is called.
package tasks;

public interface TaskCallback {
}
