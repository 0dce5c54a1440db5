package alerts;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Internet reachability probe run by GreenCode.checkInternetAccess: true when a TCP connection to
 * a public DNS server (8.8.8.8:53) opens within 1500 ms, false on any failure. The address is a
 * setting: system properties "internet.probe.host" and "internet.probe.port" (tests and runs on
 * this machine point it at 127.0.0.1).
 */
public final class InternetProbe implements Callable<Boolean> {

    @Override
    public Boolean call() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(System.getProperty("internet.probe.host", "8.8.8.8"), Integer.getInteger("internet.probe.port", 53)), 1500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
