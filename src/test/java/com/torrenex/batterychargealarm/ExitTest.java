/*
 * Robolectric tests of back handling on MainActivity. Back shows a LoadingDialog tagged
 * "exitFragment"; its continue button finishes the activity and exits the process with status 0,
 * and its cancel button removes the dialog. With the drawer open, back adds no dialog. The main()
 * and back() helpers idle the looper after acting, so fragment transactions have run before the
 * tag lookup.
 */
package com.torrenex.batterychargealarm;

import static org.junit.Assert.*;

import android.app.Application;

import androidx.core.view.GravityCompat;

import app.billing.LoadingDialog;
import com.torrenex.batterychargealarm.activity.MainActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Back handling and the exit dialog on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main() {
        MainActivity main = TbSupport.main(app);
        TbSupport.idle();
        return main;
    }

    /**
     * Returns null when back added no "exitFragment", which the open-drawer check relies on.
     */
    private LoadingDialog back(MainActivity main) {
        main.getOnBackPressedDispatcher().onBackPressed();
        TbSupport.idle();
        return (LoadingDialog) main.getSupportFragmentManager().findFragmentByTag("exitFragment");
    }

    @Test
    public void backOpensExitDialogAndExitEndsApp() {
        MainActivity main = main();
        LoadingDialog dialog = back(main);
        assertNotNull("back opens the exit dialog", dialog);

        // A one-element array lets the anonymous SecurityManager record the status; -1 stays if
        // exit is never called.
        int[] exit = {-1};
        SecurityManager old = System.getSecurityManager();
        // A real System.exit would end the test JVM. This manager lets every other permission
        // check pass and turns checkExit into a SecurityException after recording the status.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        // The SecurityException thrown by checkExit is a RuntimeException, so it is swallowed
        // here. The finally block puts the previous manager back for later tests in every case.
        try {
            dialog.requireView().findViewById(R.id.action_continue).performClick();
            TbSupport.idle();
        } catch (RuntimeException expected) {
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(main.isFinishing());
        assertEquals(0, exit[0]);
    }

    @Test
    public void stayKeepsAppAndBackClosesDrawerFirst() {
        MainActivity main = main();
        LoadingDialog dialog = back(main);
        dialog.requireView().findViewById(R.id.action_cancel).performClick();
        TbSupport.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("exitFragment"));
        assertFalse(main.isFinishing());

        // The false argument opens the drawer without animation, so it is already open when back
        // is pressed.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        assertNull("open drawer: back only closes it", back(main));
    }
}
