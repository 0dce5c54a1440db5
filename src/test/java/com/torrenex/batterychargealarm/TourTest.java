package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.dialogs.SettingsPrefs;
import com.torrenex.batterychargealarm.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23 first-run guided tour on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TourTest {
    private static final int TOUR_NEXT = 2131363156;
    private final Application app = RuntimeEnvironment.getApplication();

    private PopupWindow tourOf(MainActivity main) {
        TbSupport.idleFor(500);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("tour shown on first run", popup);
        assertNotNull(popup.getContentView().findViewById(TOUR_NEXT));
        return popup;
    }

    @Test
    public void tourRunsThroughStepsAndMarksDemoDone() {
        SettingsPrefs prefs = TbSupport.flow(app);
        prefs.setAppTimeUse(99);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PopupWindow tour = tourOf(main);
        View next = tour.getContentView().findViewById(TOUR_NEXT);
        for (int i = 0; i < 8 && tour.isShowing(); i++) {
            next.performClick();
            TbSupport.idleFor(1000);
        }
        assertFalse(tour.isShowing());
        assertTrue(prefs.prefs.getBoolean("DemoOne", false));
        assertEquals(0, (int) prefs.getAdsTimerView());
        assertEquals(0, prefs.getAppTimeUse());
        boolean restart = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) restart |= "Ft_Receiver_Restart".equals(i.getAction());
        assertTrue(restart);
    }

    @Test
    public void noTourOnceDemoDone() {
        TbSupport.flow(app).prefs.edit().putBoolean("DemoOne", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        TbSupport.idleFor(500);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup == null || popup.getContentView().findViewById(TOUR_NEXT) == null);
    }
}
