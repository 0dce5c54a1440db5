// Stand-in for an outside-SDK connectivity monitor (ActionRunnable kinds 2 and 3, which the app never constructs);
// its used members are fields and no served library has it (WorkManager's trackers keep theirs private).
package network;

public class NetworkMonitor {
    public android.net.ConnectivityManager connectivityManager;
    public android.content.Context context;
}
