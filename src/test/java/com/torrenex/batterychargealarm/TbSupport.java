package com.torrenex.batterychargealarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.dialogs.SettingsPrefs;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import parseserver.ParseServerStandIn;

/** Steps shared by the TEST-B classes (not a test). */
final class TbSupport {
    private static ServerSocket internet;

    private TbSupport() {}

    /** The purchase/ad/UI store (SettingsPrefs mode 0). */
    static SettingsPrefs flow(Application app) {
        return new SettingsPrefs(app, 0);
    }

    /** The alarm store (SettingsPrefs mode 1). */
    static SettingsPrefs plain(Application app) {
        return new SettingsPrefs(app, 1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until cond holds, giving background threads (Parse, HTTP) real time. */
    static boolean await(java.util.function.BooleanSupplier cond, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            if (cond.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        idle();
        return cond.getAsBoolean();
    }

    /** The next started activity of the given class, skipping others; null if none. */
    static Intent started(Application app, Class<?> cls) {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** The internet probe answers "online": a listener on 127.0.0.1 that the probe connects to. */
    static void online() throws IOException {
        if (internet == null) internet = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("internet.probe.host", "127.0.0.1");
        System.setProperty("internet.probe.port", String.valueOf(internet.getLocalPort()));
    }

    /** The internet probe answers "offline": a closed port on 127.0.0.1. */
    static void offline() throws IOException {
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        System.setProperty("internet.probe.host", "127.0.0.1");
        System.setProperty("internet.probe.port", String.valueOf(port));
    }

    /** Back to the build's probe setting (closed localhost port 53 unless something listens there). */
    static void probeDefault() {
        System.clearProperty("internet.probe.port");
    }

    /**
     * Starts the Parse-server stand-in on 127.0.0.1 (it sets the app's "parse.server" setting) and clears it.
     * The Parse SDK keeps its first initialization for the whole JVM, so it is reset here; the test
     * class must use @LazyApplication so GreenCode.onCreate then initializes Parse from the setting,
     * as a fresh process does.
     */
    static ParseServerStandIn parseServer() throws Exception {
        ParseServerStandIn server = ParseServerStandIn.shared();
        server.clear();
        Method destroy = com.parse.Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
        return server;
    }
}
