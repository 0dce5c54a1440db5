// Stand-in for AndroidX Fragment's FragmentManager as seen by its lifecycle-callbacks dispatcher
// (app.bridge2.Dispatcher kind 18): the parent fragment and the host context.
package app.fragment;

public class FragmentHost {
    public BaseFragment fragment;
    public Holder holder = new Holder();

    /** Stands in for the FragmentHostCallback. */
    public static class Holder {
        public android.content.Context context;
    }
}
