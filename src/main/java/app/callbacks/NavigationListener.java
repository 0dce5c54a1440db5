/*
 * Drawer listener with two kinds of owner chosen by mode: mode 0 drives MainActivity's navigation
 * drawer, and any other mode treats the callback as a NavigationView. For MainActivity, opening
 * resets selectedIndex and re-checks the first bottom-nav item. Closing acts on the id that
 * AlarmToggleClickListener mode 2 stored, so the screen change starts only after the drawer
 * closes. For the NavigationView, opening and closing start and stop back-callback listening when
 * the event concerns that view.
 */
package app.callbacks;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.dialogs.FlowUtil;
import app.ui.CustomToast;
import app.ui.misc.AppComponentAdapter;
import androidx.core.app.ActivityOptionsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import navigation.NavigationView;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.PinActivity;
import com.torrenex.batterychargealarm.activity.SwitchActivity;
import com.torrenex.batterychargealarm.activity.SwitchForActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.Objects;

public final class NavigationListener extends DrawerLayout.SimpleDrawerListener {
    /**
     * Either MainActivity (mode 0) or a NavigationView (any other mode); each callback casts it to
     * match.
     */
    public final KeyEvent.Callback callback;
    public final int mode;

    public NavigationListener(KeyEvent.Callback listener, int number) {
        this.mode = number;
        this.callback = listener;
    }

    @Override
    public final void onDrawerOpened(View view) {
        switch (this.mode) {
            // Opening resets selectedIndex to 0, which equals no resource id, so closing without
            // tapping an item launches nothing.
            case 0:
                KeyEvent.Callback listener = this.callback;
                ((MainActivity) listener).selectedIndex = 0;
                MainActivity mainActivity = (MainActivity) listener;
                mainActivity.bottomNav.getMenu().getItem(0).setChecked(true);
                return;
            default:
                NavigationView view0 = (NavigationView) this.callback;
                // Events for other drawer views are ignored; only events for this NavigationView
                // start back handling.
                if (view == view0) {
                    MaterialBackOrchestrator backHandler = view0.u;
                    Objects.requireNonNull(backHandler);
                    // requireNonNull makes a missing orchestrator fail at open time. The start
                    // itself is posted, so it runs on a later pass of the view's message queue
                    // rather than inside the drawer callback.
                    view.post(backHandler::startListeningForBackCallbacksWithPriorityOverlay);
                }
        }
    }

    @Override
    public final void onDrawerClosed(View view) {
        KeyEvent.Callback listener = this.callback;
        switch (this.mode) {
            case 0:
                MainActivity mainActivity;
                Intent intent;
                int default_flag = MainActivity.DEFAULT_FLAG;
                // The animation bundle is built once per close and reused by the startActivity
                // branches below. After every check uncheckMenuItems runs, whether or not any id
                // matched.
                Bundle bundle = ActivityOptions.makeCustomAnimation(((MainActivity) listener).getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
                // Each item id has its own if rather than else-if, but distinct ids have distinct
                // values, so at most one branch runs; item_quit and item_home share one branch.
                if (((MainActivity) listener).selectedIndex == R.id.item_profile) {
                    mainActivity = (MainActivity) listener;
                    intent = new Intent(mainActivity.getApplicationContext(), SwitchActivity.class);
                    intent.setFlags(268435456);
                    intent.putExtra("switchAction", "profile");
                    mainActivity.getApplicationContext().startActivity(intent, bundle);
                }
                // The battery usage summary screen may be missing. delayedAdPending is cleared
                // before the start and set back to true, with a toast, only when no activity
                // handles the intent.
                if (((MainActivity) listener).selectedIndex == R.id.item_adv) {
                    mainActivity = (MainActivity) listener;
                    Intent advSettingsIntent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                    advSettingsIntent.setFlags(268435456);
                    try {
                        GreenCode.delayedAdPending = false;
                        mainActivity.startActivity(advSettingsIntent, bundle);
                    } catch (ActivityNotFoundException e) {
                        GreenCode.delayedAdPending = true;
                        CustomToast.showToast(false, mainActivity.getApplicationContext(), "Battery Usage Screen Not Found", 0, 3);
                    }
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_lock) {
                    mainActivity = (MainActivity) listener;
                    int i;
                    // PinActivity gets STATUS SET when the stored pin equals the default pin, and
                    // CHANGE otherwise. The NA start value is always replaced, since i is only 0
                    // or 1.
                    if (mainActivity.settings.getPin().equals(mainActivity.settings.getDefaultPin())) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    String pinStatus = "NA";
                    if (i == 0) {
                        pinStatus = "SET";
                    } else if (i != 0) {
                        pinStatus = "CHANGE";
                    }
                    intent = new Intent(mainActivity, PinActivity.class);
                    intent.setFlags(268435456);
                    intent.putExtra("STATUS", pinStatus);
                    mainActivity.getApplicationContext().startActivity(intent, bundle);
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_ui_set) {
                    mainActivity = (MainActivity) listener;
                    intent = new Intent(mainActivity.getApplicationContext(), SwitchActivity.class);
                    intent.setFlags(268435456);
                    intent.putExtra("switchAction", "sound");
                    mainActivity.getApplicationContext().startActivity(intent, bundle);
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_support) {
                    mainActivity = (MainActivity) listener;
                    intent = new Intent(mainActivity.getApplicationContext(), SwitchActivity.class);
                    intent.setFlags(268435456);
                    intent.putExtra("switchAction", "support");
                    mainActivity.getApplicationContext().startActivity(intent, bundle);
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_setting) {
                    mainActivity = (MainActivity) listener;
                    // This intent is built with the activity as context, like the PinActivity one,
                    // while the other SwitchActivity intents use the application context; all are
                    // started through the application context.
                    intent = new Intent(mainActivity, SwitchActivity.class);
                    intent.addFlags(268435456);
                    intent.putExtra("switchAction", "settings");
                    mainActivity.getApplicationContext().startActivity(intent, bundle);
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_bug) {
                    // The bug report gets the activity's preferences and a null third argument.
                    FlowUtil.sendBugReport((MainActivity) listener, ((MainActivity) listener).preferences, null);
                }
                // Quit and home both show the fragment named appStoreFragment through FlowUtil.
                if (((MainActivity) listener).selectedIndex == R.id.item_quit || ((MainActivity) listener).selectedIndex == R.id.item_home) {
                    FlowUtil.showFragment((MainActivity) listener, "appStoreFragment");
                }
                if (((MainActivity) listener).selectedIndex == R.id.pd_item) {
                    mainActivity = (MainActivity) listener;
                    intent = new Intent(mainActivity.getApplicationContext(), SwitchForActivity.class);
                    intent.setFlags(268435456);
                    intent.putExtra("switchAction", "web");
                    intent.putExtra("action", "privacy");
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(mainActivity.getApplicationContext(), 2130771986, 2130771987);
                    // The privacy page is launched through settingsLauncher with options from
                    // ActivityOptionsCompat, not through startActivity like the others.
                    mainActivity.settingsLauncher.launch(intent, options);
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_share) {
                    FlowUtil.shareApp((MainActivity) listener);
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_insta) {
                    FlowUtil.openInstagram((MainActivity) listener);
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_youtube) {
                    FlowUtil.openYoutube((MainActivity) listener);
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_buyPremium) {
                    FlowUtil.showFragment((MainActivity) listener, "billingFragment");
                }
                // Besides showing notyFragment, this stores a MainActivityHolder wrapping the
                // activity in the static FlowUtil.adHelper, which keeps that activity reachable
                // after the drawer closes.
                if (((MainActivity) listener).selectedIndex == R.id.item_no_ad) {
                    FlowUtil.showFragment((MainActivity) listener, "notyFragment");
                    FlowUtil.adHelper = new MainActivityHolder((MainActivity) listener);
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_lucky_fortune) {
                    FlowUtil.showFragment((MainActivity) listener, "luckyFragment");
                }
                if (((MainActivity) listener).selectedIndex == R.id.item_privilege) {
                    FlowUtil.showFragment((MainActivity) listener, "privilegeFragment");
                }
                ((MainActivity) listener).uncheckMenuItems();
                return;
            default:
                NavigationView view0 = (NavigationView) listener;
                // As on open, only close events for this NavigationView are acted on:
                // back-callback listening stops, and when q holds with p non-zero, p is reset to 0
                // and g is called with the current width and height.
                if (view == view0) {
                    MaterialBackOrchestrator backHandler = view0.u;
                    backHandler.stopListeningForBackCallbacks();
                    if (view0.q && view0.p != 0) {
                        view0.p = 0;
                        view0.g(view0.getWidth(), view0.getHeight());
                    }
                }
        }
    }
}
