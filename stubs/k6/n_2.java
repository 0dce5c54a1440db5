// Stand-in for Firebase Remote Config's ConfigRealtimeHttpClient (R8 k6.n): the members the realtime
// branch of app.callbacks.CompositeListener.then uses.
package k6;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

public class n_2 {
    public boolean b;
    public int c;
    public Metadata o = new Metadata();
    public Object n = new Object();

    public Stream j(HttpURLConnection connection) {
        return new Stream();
    }

    public static void b(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static boolean d(int code) {
        return code == 408 || code == 429 || code == 502 || code == 503 || code == 504;
    }

    public void k(Date date) {
    }

    public static String f(InputStream stream) {
        return "";
    }

    public void g() {
    }

    public void h() {
    }

    /** Stands in for the realtime metadata client. */
    public static class Metadata {
        public void d(int count, Object date) {
        }
    }

    /** Stands in for the realtime stream reader. */
    public static class Stream {
        public void g() {
        }
    }
}
