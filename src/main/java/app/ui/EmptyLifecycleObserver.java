package app.ui;

import androidx.lifecycle.e_2;
import androidx.lifecycle.w_2;

/**
 * Lifecycle observer whose callbacks all do nothing.
 */
public final class EmptyLifecycleObserver implements e_2 {
	@Override
	public final void d(w_2 owner) {}
	
	@Override
	public final void e(w_2 owner) {}
	
	@Override
	public final void onDestroy(w_2 owner) {}
	
	@Override
	public final void onStart(w_2 owner) {}
	
	@Override
	public final void onStop(w_2 owner) {}
}
