// Stand-in for AdMob's TaggingLibraryJsInterface (ActionRunnable kind 13).
package tagging;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzffk;

public class TaggingJsInterface {
    public WebView webView;
    public Context context;
    public zzffk signalAppender;
    public zzffk clickSignalHelper;
    public ClickHandler clickHandler;

    /** Stands in for the click handler that records the click URL. */
    public interface ClickHandler {
        void zzc(String url, Object extra);
    }
}
