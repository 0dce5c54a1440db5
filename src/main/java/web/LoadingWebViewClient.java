package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.billing.WebFragment;
import app.ui.ColorUpdater;

/**
 * WebFragment's page client: pages open inside the WebView, and the loader shown by WebFragment is
 * closed once a page has finished loading (ProgressChromeClient also closes it at 100%).
 */
public final class LoadingWebViewClient extends WebViewClient {
    public final WebFragment host;
    public final ColorUpdater loader;

    public LoadingWebViewClient(WebFragment host, ColorUpdater loader) {
        this.host = host;
        this.loader = loader;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loader.dismiss();
    }
}
