// Stand-in for AdMob's click-signal appender (ActionRunnable kind 13).
package com.google.android.gms.internal.ads;

public interface zzffk {
    android.net.Uri zza(android.net.Uri uri, android.content.Context context, android.webkit.WebView webView, Object extra) throws zzaup;
}
