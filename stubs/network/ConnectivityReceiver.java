// Stand-in for a library connectivity receiver unregistered by ActionRunnable kind 3.
package network;

public class ConnectivityReceiver extends android.content.BroadcastReceiver {
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
    }
}
