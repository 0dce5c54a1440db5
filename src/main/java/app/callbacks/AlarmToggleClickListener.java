/*
 * Runs one of four click actions on a MainActivity, chosen by the mode given at construction. Mode
 * 0 toggles the anti-theft alarm, modes 1 and 2 act on the detail sheet and the drawer, and every
 * other mode toggles the battery alarm. Each toggle reads and flips a boolean on the GreenCode
 * application object, broadcasts the matching ACTION_ID on the ACTION_BATTERY_SERVICE_RECEIVER
 * action, then refreshes a tint on the activity, so the flag and the broadcast stay in step.
 */
package app.callbacks;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

public final class AlarmToggleClickListener implements View.OnClickListener {
    /**
     * Target activity; every branch reads its settings, views or application object from here.
     */
    public final MainActivity activity;
    /**
     * Selects the branch in onClick; any value other than 0, 1 and 2 falls to the battery-alarm
     * branch.
     */
    public final int mode;

    public AlarmToggleClickListener(MainActivity mainActivity, int number) {
        this.mode = number;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity listener = this.activity;
        Intent intent;
        switch (this.mode) {
            case 0:
                int status = 2;
                // The theft toggle only runs when at least one of the motion, flip or charger
                // detection modes is on; otherwise a status-2 snackbar explains how to select one.
                if (listener.settings.isMotionMode() || listener.settings.isFlipMode() || listener.settings.isChargerMode()) {
                    // The application flag holds the current theft alarm state: when true it is
                    // cleared and alarmTheftOff is sent, otherwise it is set and alarmTheftOn is
                    // sent.
                    if (((GreenCode) listener.getApplication()).appOpenShown) {
                        ((GreenCode) listener.getApplication()).appOpenShown = false;
                        intent = new Intent("ACTION_BATTERY_SERVICE_RECEIVER");
                        intent.putExtra("ACTION_ID", "alarmTheftOff");
                        // setPackage limits delivery of the broadcast to receivers in this app's
                        // own package.
                        intent.setPackage(listener.getPackageName());
                        listener.getApplicationContext().sendBroadcast(intent);
                        listener.updateTheftTint();
                        return;
                    }
                    ((GreenCode) listener.getApplication()).appOpenShown = true;
                    intent = new Intent("ACTION_BATTERY_SERVICE_RECEIVER");
                    intent.putExtra("ACTION_ID", "alarmTheftOn");
                    intent.setPackage(listener.getPackageName());
                    listener.getApplicationContext().sendBroadcast(intent);
                    listener.updateTheftTint();
                    return;
                }
                listener.showSnackbar(status, "Anti Theft Alarm is not selected. Click show -> Below Anti Theft Alarm -> Select at least one of Motion, Flip or Charger detection mode");
                return;
            case 1:
                // Mode 1 only moves the detail sheet to state 4; GestureListener mode 0 moves the
                // same sheet to state 3 on a status tap.
                listener.detailSheet.setState(4);
                return;
            case 2:
                // Mode 2 stores the clicked view's id; NavigationListener.onDrawerClosed compares
                // selectedIndex with menu item ids, so the chosen action runs only after the
                // drawer has finished closing.
                listener.selectedIndex = view.getId();
                listener.drawerLayout.closeDrawers();
                return;
            default:
                int preventStatus = 2;
                // Registering a null receiver returns the last sticky BATTERY_CHANGED intent
                // without subscribing to later ones, and the result can be null.
                intent = listener.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                // A null intent is treated like a matching status, so the toggle goes ahead. Only
                // a battery intent whose status extra (default -1) differs from 2 leads to the
                // short plug-in snackbar below.
                if (intent == null || intent.getIntExtra("status", -1) == preventStatus) {
                    // At least one of fullBattery (true when unset), lowBattery or tempBattery
                    // must be on; with none of them, a status-1 snackbar explains how to pick one.
                    if (listener.settings.prefs.getBoolean("fullBattery", true) || listener.settings.prefs.getBoolean("lowBattery", false) || listener.settings.prefs.getBoolean("tempBattery", false)) {
                        // Here adsDisabledFlag holds the battery alarm state: true means on, so
                        // this path clears it and sends alarmOff.
                        if (((GreenCode) listener.getApplication()).adsDisabledFlag) {
                            ((GreenCode) listener.getApplication()).adsDisabledFlag = false;
                            // When theft is linked, the theft alarm is switched along with the
                            // battery alarm, before the broadcast goes out.
                            if (listener.settings.isTheftLinked()) {
                                MainActivity.setTheftAlarm(listener, false);
                            }
                            intent = new Intent("ACTION_BATTERY_SERVICE_RECEIVER");
                            intent.putExtra("ACTION_ID", "alarmOff");
                            intent.setPackage(listener.getPackageName());
                            listener.getApplicationContext().sendBroadcast(intent);
                            listener.updateAlarmTint();
                            return;
                        }
                        ((GreenCode) listener.getApplication()).adsDisabledFlag = true;
                        if (listener.settings.isTheftLinked()) {
                            MainActivity.setTheftAlarm(listener, true);
                        }
                        intent = new Intent("ACTION_BATTERY_SERVICE_RECEIVER");
                        intent.putExtra("ACTION_ID", "alarmOn");
                        intent.setPackage(listener.getPackageName());
                        listener.getApplicationContext().sendBroadcast(intent);
                        listener.updateAlarmTint();
                        return;
                    }
                    listener.showSnackbar(1, "Battery Alarm is not selected. Click show -> Below Battery Alarm -> Select Battery Charge -> Set Alarm Level of your choice");
                    return;
                }
                // The snackbar is anchored on the clicked view, not on an activity layout.
                com.google.android.material.snackbar.Snackbar.make(view, "Firstly, you should plug your device to activate alarm!", -1).show();
                return;
        }
    }
}
