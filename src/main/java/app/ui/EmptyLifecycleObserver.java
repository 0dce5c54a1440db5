package app.ui;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer whose callbacks all do nothing.
 */
public final class EmptyLifecycleObserver implements LifecycleObserver {
	public final void onCreate(LifecycleOwner owner) {}
	
	public final void onResume(LifecycleOwner owner) {}
	
	public final void onDestroy(LifecycleOwner owner) {}
	
	public final void onStart(LifecycleOwner owner) {}
	
	public final void onStop(LifecycleOwner owner) {}
}
