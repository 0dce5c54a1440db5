// Stand-in for AndroidX Fragment's parent-fragment view used by app.bridge2.Dispatcher kind 18:
// its fragment manager's lifecycle-callbacks dispatcher (FragmentManager.getLifecycleCallbacksDispatcher() is
// package-private in fragment 1.3.6).
package app.fragment;

public class BaseFragment {
    private final Delegate delegate = new Delegate();

    public Delegate getDelegate() {
        return delegate;
    }

    /** Stands in for the parent's FragmentManager. */
    public static class Delegate {
        public app.bridge2.Dispatcher listener;
    }
}
