/*
 * Observes a lifecycle owner and calls the GreenCode host's flushPendingObjects at both start and
 * stop, so the same flush runs at each of the two transitions with no condition on the host's
 * state.
 */
package app.alerts;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torrenex.batterychargealarm.util.GreenCode;

public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final GreenCode host;

    public AppLifecycleObserver(GreenCode greenCode) {
        this.host = greenCode;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        boolean initialized = GreenCode.initialized;
        this.host.flushPendingObjects();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        boolean initialized = GreenCode.initialized;
        this.host.flushPendingObjects();
    }
}
