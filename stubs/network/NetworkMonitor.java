// Stand-in for a library connectivity monitor (ActionRunnable kinds 2 and 3).
package network;

public class NetworkMonitor {
    public android.net.ConnectivityManager connectivityManager;
    public android.content.Context context;
}
