/*
 * Single-method callback through which an implementer receives one View.
 */
package app.ui;

import android.view.View;

public interface ViewCallback {
	void onAnchorReady(View anchorView);
}
