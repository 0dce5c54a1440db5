/*
 * Lifecycle observer whose five overridden callbacks (create, start, resume, stop and destroy) all
 * have empty bodies, so attaching it changes no state.
 */
package app.ui;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class EmptyLifecycleObserver implements DefaultLifecycleObserver {
	@Override
	public final void onCreate(LifecycleOwner owner) {}
	
	@Override
	public final void onResume(LifecycleOwner owner) {}
	
	@Override
	public final void onDestroy(LifecycleOwner owner) {}
	
	@Override
	public final void onStart(LifecycleOwner owner) {}
	
	@Override
	public final void onStop(LifecycleOwner owner) {}
}
