/*
 * Lets the hardware back key step back through the fragment's WebView history, consuming the key
 * only when there is an earlier page.
 */
package app.billing;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    public final WebFragment owner;

    public BackKeyListener(WebFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        owner.getClass();
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so the down event passes through
        // and navigation happens once per press.
        if (keyCode != 4 || keyEvent.getAction() != 1 || !owner.webView.canGoBack()) {
            return false;
        }
        owner.webView.goBack();
        return true;
    }
}
