/*
 * Tests the notification centre end to end. Objects of class "Noty" on a local ParseServerStandIn
 * are synced into NotyDbHelper's table, and MainActivity lists them in a NotificationSheet.
 * LazyApplication.ON defers creating the application until RuntimeEnvironment.getApplication(), so
 * the server and the cleared helper exist before GreenCode.onCreate posts the daily check.
 * Messages are slash-separated, and the assertions show the first part as the row title. Only the
 * row whose message carries a third part shows a badge and opens the lucky wheel.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.LuckyWheelDialog;
import app.billing.NotificationSheet;
import app.database.NotyDbHelper;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import notify.NotyCheckTask;
import parseserver.ParseServerStandIn;

/** In-app notification centre: daily Parse sync into SQLite table noty, bell sheet, row action. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationCentreTest {
    private ParseServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = TbSupport.parseServer();
        // Clearing the static instance makes this test build its own helper instead of reusing one
        // left by an earlier test.
        NotyDbHelper.instance = null; // a fresh process has no helper yet
    }

    @Test
    public void dailySyncStoresMessagesAndBellOpensThem() throws Exception {
        // Of the three objects, only the two of type "noty" are expected in the table; the "code"
        // object is left out, hence the count of 2.
        server.put("Noty", Map.of("type", "noty", "message", "Spin today/Free spins waiting/lucky"));
        server.put("Noty", Map.of("type", "code", "message", "SECRET"));
        server.put("Noty", Map.of("type", "noty", "message", "Welcome/No action here"));
        Application app = RuntimeEnvironment.getApplication(); // GreenCode.onCreate posts the daily check
        // The sync does not finish during this call, so the row count is awaited with a 10 000 ms
        // limit.
        assertTrue("row stored in table noty", TbSupport.await(
                () -> new NotyDbHelper(app).getAllNotifications().size() == 2, 10_000));
        assertTrue(new NotyDbHelper(app).getAllNotifications().contains("Spin today/Free spins waiting/lucky"));

        MainActivity main = TbSupport.main(app);
        // Opening the sheet from the drawer and dismissing it before tapping the FAB covers both
        // ways of reaching the sheet.
        TbSupport.drawerItem(main, main.notificationIcon.getId()); // the drawer's bell
        ((NotificationSheet) main.getSupportFragmentManager().findFragmentByTag("notyFragment")).dismiss();
        TbSupport.idle();
        main.findViewById(2131362291).performClick(); // bell FAB
        TbSupport.idle();
        NotificationSheet sheet = (NotificationSheet) main.getSupportFragmentManager().findFragmentByTag("notyFragment");
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.items_recycler_view);
        // RecyclerView creates view holders only after measure and layout. The 1000 by 2000 bounds
        // leave room for both rows, so positions 0 and 1 are not null below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // "NotySize" holds 2, the number of rows the sheet loaded.
        assertEquals(2, TbSupport.flow(app).prefs.getInt("NotySize", 0));
        int lucky = -1;
        for (int p = 0; p < 2; p++) {
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            boolean action = ((TextView) row.findViewById(R.id.notification_item_title)).getText().toString().equals("Spin today");
            if (action) lucky = p;
            assertEquals("badge only on an action row", action, row.findViewById(R.id.notification_item_badge).getVisibility() == View.VISIBLE);
        }
        list.findViewHolderForAdapterPosition(lucky).itemView.performClick();
        TbSupport.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("luckyFragment") instanceof LuckyWheelDialog);

        // A later sync that returns an object without a message keeps the others' messages.
        server.put("Noty", Map.of("type", "noty"));
        server.put("Noty", Map.of("type", "noty", "message", "Later/Second sync"));
        // Running the task directly starts a second sync without waiting for the daily schedule.
        // The test then expects the stored rows to reach 3.
        new NotyCheckTask((GreenCode) app, 3).run();
        assertTrue("rows stored again", TbSupport.await(
                () -> new NotyDbHelper(app).getAllNotifications().size() == 3, 10_000));
    }
}
