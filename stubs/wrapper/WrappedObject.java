// Stand-in for gms dynamic IObjectWrapper under the name ActionRunnable kind 4 uses.
package wrapper;

public interface WrappedObject {
}
