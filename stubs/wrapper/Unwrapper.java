// Stand-in for gms dynamic ObjectWrapper.unwrap under the name ActionRunnable kind 4 uses.
package wrapper;

public final class Unwrapper {
    public static Object unwrap(WrappedObject wrapped) {
        return com.google.android.gms.dynamic.ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) wrapped);
    }
}
