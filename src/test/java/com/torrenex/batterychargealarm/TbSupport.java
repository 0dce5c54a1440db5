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

    /** Static ad state as a new process has it (tests share one JVM; earlier tests leave these set). */
    static void freshAdState() {
        com.torrenex.batterychargealarm.util.GreenCode.delayedAdPending = false;
        com.torrenex.batterychargealarm.util.GreenCode.skipNextAdCheck = false;
        com.torrenex.batterychargealarm.util.GreenCode.activityInBackground = false;
        com.torrenex.batterychargealarm.util.GreenCode.adMaxSeconds = 0;
        com.torrenex.batterychargealarm.util.GreenCode.adStartTime = 0;
        app.ads.dialog.InterstitialAdController.testMode = false;
        app.ads.dialog.InterstitialAdController.sessionCount = 0;
        app.ads.dialog.InterstitialAdController.adLoadInProgress = false;
    }

    /**
     * No snackbar queued, as in a new process. Material's SnackbarManager is a JVM-wide singleton: a
     * snackbar shown by an earlier test stays "current" (its timeout was dropped with that test's
     * looper), so later snackbars would wait behind it forever.
     */
    static void freshSnackbars() {
        try {
            java.lang.reflect.Field f = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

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

    /** Text of the latest toast, plain or the app's CustomToast view. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) {
            android.widget.TextView tv = t.getView().findViewById(R.id.toast_text);
            if (tv != null) return tv.getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * The main screen of a returning user (tour done). A first run starts the guided tour, whose pulse
     * animation restarts itself forever; under Robolectric's unpaused Choreographer that never lets
     * the looper go idle (TourTest pauses the Choreographer instead).
     */
    static com.torrenex.batterychargealarm.activity.MainActivity main(Application app) {
        flow(app).prefs.edit().putBoolean("DemoOne", true).commit();
        return org.robolectric.Robolectric.buildActivity(com.torrenex.batterychargealarm.activity.MainActivity.class).setup().get();
    }

    /** The view that reads exactly this text, as a user finds it on screen. */
    static android.view.View byText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) if (((android.widget.TextView) v).getText().toString().equals(text)) return v;
        throw new AssertionError("no view reads " + text);
    }

    /** Taps a drawer entry of the main screen: open drawer, tap the item, drawer closes, its action runs. */
    static void drawerItem(com.torrenex.batterychargealarm.activity.MainActivity main, int id) {
        androidx.drawerlayout.widget.DrawerLayout drawer = main.drawerLayout;
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        android.view.View item = main.findViewById(id);
        android.view.View frame = item.findViewById(R.id.bg); // icon entries take the tap on their bg frame
        (frame != null ? frame : item).performClick();
        drawer.closeDrawer(androidx.core.view.GravityCompat.START, false);
        idle();
    }

    /** Forgets the activities started so far. */
    static void drainStarted(Application app) {
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    /** The internet probe answers "online": a listener on 127.0.0.1 that the probe connects to. */
    static void online() throws IOException {
        if (internet == null) {
            internet = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> { // takes each probe off the queue, so that a full backlog never reads as offline
                while (true) try { internet.accept().close(); } catch (IOException e) { return; }
            });
            accept.setDaemon(true);
            accept.start();
        }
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

    /** Server list of VIP codes: messages[0] is the owner's end time, then the code GOLD-7. */
    static void serverCodes(ParseServerStandIn server, long endTime) {
        server.clear();
        server.put("Noty", java.util.Map.of("type", "code", "message", String.valueOf(endTime)));
        server.put("Noty", java.util.Map.of("type", "code", "message", "GOLD-7"));
        server.put("Noty", java.util.Map.of("type", "noty", "message", "not a code"));
    }

    /** Intro screen: ten taps on the hidden clicker, type the code, tap the close icon (the code's submit). */
    static void redeem(String code) throws InterruptedException {
        org.robolectric.shadows.ShadowToast.reset();
        com.torrenex.batterychargealarm.flow.activity.IntroActivity intro = org.robolectric.Robolectric
                .buildActivity(com.torrenex.batterychargealarm.flow.activity.IntroActivity.class).setup().get();
        android.view.View clicker = intro.findViewById(R.id.secret_code_clicker);
        for (int i = 0; i < 10; i++) clicker.performClick();
        org.junit.Assert.assertEquals(android.view.View.VISIBLE, intro.findViewById(R.id.ltext_code).getVisibility());
        ((android.widget.EditText) intro.findViewById(R.id.text_code)).setText(code);
        intro.findViewById(R.id.close_code).performClick();
        org.junit.Assert.assertTrue("server answered",
                await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null, 10_000));
    }

    /** Press-and-release on a CheckBoxFullView/ImageButtonFullView row (its tap is a held press). */
    static void press(android.view.View touchTarget) {
        long t = android.os.SystemClock.uptimeMillis();
        touchTarget.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        idleFor(800);
        touchTarget.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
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
        try {
            destroy.invoke(null);
        } catch (java.lang.reflect.InvocationTargetException e) {
            destroy.invoke(null); // the offline queue failed to close; it is already dropped, reset the rest
        }
        return server;
    }
}
