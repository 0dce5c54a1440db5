// Stand-in for AndroidX Fragment's FragmentManager as its own back callback sees it (BackPressCallback
// default kind): pending-transaction flush, the back handler's enabled flag, popping its stack and
// the outer dispatcher. These members are package-private in the library.
package app.pages;

import androidx.activity.OnBackPressedDispatcher;

public class PageManager {
    public final BackHandlerState backHandler = new BackHandlerState();
    public OnBackPressedDispatcher backDispatcher;

    public void flushPending(boolean allowStateLoss) {
    }

    public void popBack() {
    }

    /** Stands in for the manager's own OnBackPressedCallback state. */
    public static class BackHandlerState {
        public boolean enabled;
    }
}
