package app.ads.dialog;

import app.ui.misc.AppComponentAdapter;

/**
 * Mode 0 calls endConnection() only when a billing client exists. Other modes call startConnection()
 * when isReady() is false, and
 * they need a non-null client.
 */
public final class DelayedTask implements Runnable {
    public final int mode;
    public final InterstitialAdController host;
    public DelayedTask(InterstitialAdController host, int mode) {
        this.mode = mode;
        this.host = host;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                if (host.getBillingClient() != null)
                    host.getBillingClient().endConnection();
            }
            default -> {
                if (!host.getBillingClient().isReady())
                    host.getBillingClient().startConnection(new AppComponentAdapter(host, 25));
            }
        }
    }
}
