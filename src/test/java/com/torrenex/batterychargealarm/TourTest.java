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
import org.robolectric.shadows.ShadowChoreographer;

/** First-run guided tour on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TourTest {
    private static final int TOUR_NEXT = 2131363156;
    private static final int TOUR_END = 2131362515;
    private final Application app = RuntimeEnvironment.getApplication();

    private PopupWindow tourOf(MainActivity main) {
        TbSupport.idleFor(500);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("tour shown on first run", popup);
        assertNotNull(popup.getContentView().findViewById(TOUR_NEXT));
        return popup;
    }

    @Test
    public void tourEndMarksDemoDoneAndRestartsAdTimer() throws Exception {
        TbSupport.online(); // offline, the no-internet dialog comes first
        SettingsPrefs prefs = TbSupport.flow(app);
        prefs.setAppTimeUse(99);
        ShadowChoreographer.setPaused(true); // the tour's pulse repeats forever: let frames run only as time advances
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PopupWindow tour = tourOf(main);
        // Robolectric does not attach PopupWindow content, so the card's step animation never runs; the
        // tour's end button finishes it the same way the last step does.
        tour.getContentView().findViewById(TOUR_END).performClick();
        TbSupport.idleFor(500);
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
