package network;

import android.net.ConnectivityManager;
import android.net.Network;

import com.torrenex.batterychargealarm.util.GreenCode;

/**
 * Default-network callback registered by GreenCode.onCreate (kind 3). It keeps
 * GreenCode.internetConnected current and, on the main thread, lets showNoInternetFragment refresh
 * an open no-internet dialog.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final GreenCode app;
    public final int kind;

    public NetworkChangeCallback(GreenCode app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        app.internetConnected = true;
        app.mainHandler.post(app::showNoInternetFragment);
    }

    @Override
    public void onLost(Network network) {
        app.internetConnected = false;
        app.mainHandler.post(app::showNoInternetFragment);
    }
}
