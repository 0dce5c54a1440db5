/*
 * Web chrome client that dismisses the fragment's loading indicator once the WebView reports full
 * progress.
 */
package app.billing;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.ColorUpdater;

public final class ProgressChromeClient extends WebChromeClient {

    public final WebFragment host;
    public final ColorUpdater loader;

    public ProgressChromeClient(WebFragment owner, ColorUpdater loader) {
        this.host = owner;
        this.loader = loader;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        host.getClass();
        // Progress runs from 0 to 100; intermediate values are ignored, and dismiss runs again
        // each time a page reaches 100.
        if (progress == 100) {
            loader.dismiss();
        }
    }
}
