package alerts;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Internet reachability probe run by GreenCode.checkInternetAccess: true when a TCP connection to
 * a public DNS server (8.8.8.8:53) opens within 1500 ms, false on any failure.
 */
public final class InternetProbe implements Callable<Boolean> {

    @Override
    public Boolean call() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("8.8.8.8", 53), 1500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
