/*
 * Checks that an FCM MESSAGING_EVENT intent reaches FCMService through the manifest and becomes a
 * notification. deliver() confirms the routing, runs the service once and reads notification id 1
 * from the shadow NotificationManager. The first test checks the heads-up channel, the title, the
 * text and the tap target, then checks that a data-only message posts nothing. The second test
 * serves a tiny PNG from a loopback HTTP server so that the image extra produces a big-picture
 * notification.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sun.net.httpserver.HttpServer;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.service.FCMService;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FCM push: the MESSAGING_EVENT the system delivers becomes a heads-up notification. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Setting both the action and this app's package makes resolveService match only this app's
     * manifest entry, and routing is asserted before the service runs. startCommand(0, 1) passes
     * flags 0 and startId 1. The result is the notification posted under id 1, or null if none was
     * posted.
     */
    private Notification deliver(Intent message) {
        message.setAction("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveService(message, 0);
        assertNotNull("manifest routes MESSAGING_EVENT", ri);
        assertEquals(FCMService.class.getName(), ri.serviceInfo.name);
        Robolectric.buildService(FCMService.class, message).create().startCommand(0, 1);
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void pushShowsHeadsUpNotificationOpeningMain() {
        Notification n = deliver(new Intent()
                .putExtra("gcm.notification.title", "Sale")
                .putExtra("gcm.notification.body", "50% off"));
        assertNotNull(n);
        assertEquals("HEADS_UP_NOTIFICATION", n.getChannelId());
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("50% off", n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // Clears the notification from the first message; otherwise the null check below would
        // still find it under id 1.
        app.getSystemService(NotificationManager.class).cancelAll();
        // This message carries none of the gcm.notification.* extras, only a custom key.
        assertNull("a data-only message shows nothing", deliver(new Intent().putExtra("offer", "50")));
    }

    @Test
    public void imageMessageGetsBigPicture() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below through
        // getAddress().getPort(). The backlog of 0 means the system default.
        HttpServer img = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 bitmap compressed to PNG; its byte count is sent as the response length.
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The exchange is closed after writing so that the client sees the end of the body.
        img.createContext("/p.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        img.start();
        try {
            Notification n = deliver(new Intent()
                    .putExtra("gcm.notification.title", "Pic")
                    .putExtra("gcm.notification.body", "b")
                    .putExtra("gcm.notification.image", "http://127.0.0.1:" + img.getAddress().getPort() + "/p.png"));
            // EXTRA_TEMPLATE holds the style's class name, and BigPictureStyle is a nested class,
            // hence the $.
            assertEquals("android.app.Notification$BigPictureStyle", n.extras.getString(Notification.EXTRA_TEMPLATE));
            assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        } finally {
            // Stopping in finally keeps the server thread from outliving a test whose assertions
            // failed.
            img.stop(0);
        }
    }
}
