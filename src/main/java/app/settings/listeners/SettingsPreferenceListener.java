/*
 * Serves as the click, change and activity-result callback for the settings screen, with one
 * instance per action code given at construction. Each callback switches on that code and hands
 * off to a private handler that works directly on the fragment's preferences, dialogs and
 * launchers. Toggle handlers flip a preference's checked state, store the matching flag, and show
 * or hide dependent preferences. Launch handlers clear GreenCode.delayedAdPending before starting
 * an activity; if no activity is found, they set it back together with
 * fragment.permissionRequested, and the next result handler only clears that flag. Dialog handlers
 * build their dialog once, cache it on the fragment and afterwards only show it again.
 */
package app.settings.listeners;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.torrenex.batterychargealarm.activity.PinActivity;
import com.torrenex.batterychargealarm.activity.SwitchActivity;
import com.torrenex.batterychargealarm.activity.SwitchForActivity;
import com.torrenex.batterychargealarm.flow.activity.AdPersonalizationActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.ui.CustomToast;

public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener, ActivityResultCallback, Preference.OnPreferenceChangeListener {

    /**
     * All three callbacks read the same code, and each one sends codes it does not list to its own
     * default: the theme screen for clicks, the ringtone result for activity results and the
     * charge level for changes.
     */
    public final int action;
    public final SettingsFragment fragment;

    public SettingsPreferenceListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Every branch returns false, so the click is reported as not consumed whatever the
        // handler did.
        switch (action) {
            case 0:
                handleBugReport();
                return false;
            case 1:
                handleReadTrouble();
                return false;
            case 2:
                handleInviteClick();
                return false;
            case 3:
                handleGetLicence();
                return false;
            case 4:
                handleAdPreferenceClick();
                return false;
            case 5:
                handleAdSettingsView();
                return false;
            case 8:
                handleChangePin();
                return false;
            case 17:
                handleRingtoneSetting();
                return false;
            case 18:
                handleBatteryAlarm();
                return false;
            case 19:
                handleThemeColorSetting();
                return false;
            case 20:
                handleToggleReqPin();
                return false;
            case 21:
                handleWarningSoundSetting();
                return false;
            case 22:
                handleLockPreference();
                return false;
            case 23:
                handleAdminPreference();
                return false;
            case 27:
                handlePermissionScreen();
                return false;
            case 28:
                handleLoginScreen();
                return false;
            default:
                handleThemeSettings();
                return false;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // The cast assumes this instance was registered with a launcher that delivers
        // ActivityResult objects; code 6 means a PIN result and anything else a ringtone result.
        ActivityResult activityResult = (ActivityResult) result;
        switch (action) {
            case 6:
                handlePinChangeResult(activityResult);
                break;
            default:
                handleRingtoneChangeResult();
                break;
        }
    }

    private void handleBugReport() {
        FlowUtil.sendBugReport(fragment.hostActivity,
                fragment.premiumStore, "");
    }

    private void handleReadTrouble() {
        FlowUtil.contactUs(fragment.hostActivity);
    }

    private void handleInviteClick() {
        FlowUtil.openTelegram(fragment.hostActivity);
    }

    private void handleGetLicence() {
        FlowUtil.showFragment(fragment.hostActivity, "billingFragment");
    }

    private void handleAdPreferenceClick() {
        Intent intent = new Intent(fragment.context, SwitchForActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("switchAction", "personal");
        fragment.startActivity(intent, null);
        // From API 34 the transition goes through TransitionHelper; older releases call
        // overridePendingTransition on the activity instead.
        if (Build.VERSION.SDK_INT >= 34) {
            app.transition.TransitionHelper.applyFadeTransition(fragment.requireActivity());
        } else {
            fragment.requireActivity().overridePendingTransition(2130771983, 2130771984);
        }
    }

    private void handleAdSettingsView() {
        // Nothing is started when GreenCode.lastScreenName already equals
        // "activity.AdSettingsActivity"; a failure to start is caught and dropped, so the click
        // then has no visible effect.
        if (!GreenCode.lastScreenName.equals("activity.AdSettingsActivity")) {
            try {
                Intent intent = new Intent(fragment.context, AdPersonalizationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = ActivityOptions
                        .makeCustomAnimation(fragment.context, 2130771983, 2130771984)
                        .toBundle();
                fragment.context.startActivity(intent, bundle);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    private void handleChangePin() {
        SettingsPrefs store = fragment.settingsStore;
        // A stored PIN equal to the default PIN means none has been set, so PinActivity gets
        // "SET"; any other PIN gets "CHANGE".
        String status = store.getPin().equals(store.getDefaultPin()) ? "SET"
                : !store.getPin().equals(store.getDefaultPin()) ? "CHANGE" : "NA";
        try {
            // The flag stays false only if PinActivity starts; on failure it is set back to true,
            // and permissionRequested is set so that handlePinChangeResult consumes it instead of
            // refreshing the summary.
            GreenCode.delayedAdPending = false;
            Intent intent = new Intent(fragment.context, PinActivity.class);
            intent.putExtra("STATUS", status);
            fragment.pinLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(fragment.context, com.torrenex.batterychargealarm.R.anim.fade_in, com.torrenex.batterychargealarm.R.anim.fade_out));
        } catch (ActivityNotFoundException e) {
            fragment.permissionRequested = true;
            GreenCode.delayedAdPending = true;
            CustomToast.showToast(false, fragment.context,
                    "Cannot find the required settings package",
                    Toast.LENGTH_SHORT,
                    3);
        }
    }

    private void handleRingtoneSetting() {
        try {
            // Same launch pattern as the PIN screen: on failure permissionRequested is set, and
            // the next handleRingtoneChangeResult call then only clears it.
            GreenCode.delayedAdPending = false;
            Intent intent = new Intent(fragment.getContext(), SwitchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("switchAction", "sound");
            fragment.soundLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(fragment.context, com.torrenex.batterychargealarm.R.anim.fade_in, com.torrenex.batterychargealarm.R.anim.fade_out));
        } catch (ActivityNotFoundException e) {
            fragment.permissionRequested = true;
            GreenCode.delayedAdPending = true;
            CustomToast.showToast(false, fragment.context,
                    "Cannot find the required sound package",
                    Toast.LENGTH_SHORT,
                    3);
        }
    }

    private void handleBatteryAlarm() {
        // The dialog is built once and cached on the fragment, so later clicks only show it again
        // and its controls are not reloaded from preferences; it is shown only while the fragment
        // is ready and the dialog is not already up.
        if (fragment.alarmDialog != null) {
            if (fragment.isFragmentReady() && !fragment.alarmDialog.isShowing()) {
                fragment.alarmDialog.show();
            }
        } else {
            fragment.alarmDialog = new Dialog(fragment.context, 2132017465);
            View view = ((LayoutInflater) fragment.context.getSystemService("layout_inflater"))
                    .inflate(2131558451, (ViewGroup) fragment.alarmDialog.findViewById(2131362207));
            if (fragment.alarmDialog.getWindow() != null) {
                // -2 is WRAP_CONTENT, so the window sizes itself to the inflated layout in both
                // directions.
                fragment.alarmDialog.getWindow().setLayout(-2, -2);
            }
            fragment.alarmDialog.setContentView(view);
            fragment.alarmDialog.setOwnerActivity(fragment.hostActivity);
            if (fragment.isFragmentReady() && !fragment.alarmDialog.isShowing()) {
                fragment.alarmDialog.show();
            }
            // This branch runs only on the first build, so the one dismiss listener stays on the
            // cached dialog for every later show.
            fragment.alarmDialog.setOnDismissListener(new DismissListener(0, fragment));

            SeekBar volumeBar = (SeekBar) view.findViewById(2131361920);
            // The seek bar and its label both start from the stored alarm volume, and the label
            // shows it as text; for example, a stored 7 reads "7".
            volumeBar.setProgress(fragment.settingsStore.getAlarmVolume().intValue());
            TextView volumeText = (TextView) view.findViewById(2131361921);
            volumeText.setText(String.valueOf(fragment.settingsStore.getAlarmVolume()));
            volumeBar.setOnSeekBarChangeListener(new SeekBarListener(fragment, volumeText, 0));

            SwitchCompat changeVolSwitch = (SwitchCompat) fragment.alarmDialog.findViewById(2131363084);
            // Both switches count as off when their keys were never written; CompoundCheckListener
            // mode 0 is attached to the ChangeVol switch and mode 1 to the incVol switch.
            changeVolSwitch.setChecked(fragment.settingsStore.prefs.getBoolean("ChangeVol", false));
            changeVolSwitch.setOnCheckedChangeListener(new CompoundCheckListener(fragment, 0));

            SwitchCompat incVolSwitch = (SwitchCompat) fragment.alarmDialog.findViewById(2131362573);
            incVolSwitch.setChecked(fragment.settingsStore.prefs.getBoolean("incVol", false));
            incVolSwitch.setOnCheckedChangeListener(new CompoundCheckListener(fragment, 1));
        }
    }

    private void handleThemeColorSetting() {
        Intent intent = new Intent(fragment.context, SwitchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("switchAction", "color");
        fragment.startActivity(intent, ActivityOptions.makeCustomAnimation(fragment.context, 2130771983, 2130771984).toBundle());
    }

    private void handleToggleReqPin() {
        SettingsPrefs store = fragment.settingsStore;
        if (store.getPin().equals(store.getDefaultPin())) {
            // no PIN set yet, so the feature stays off
            store.setRequirePin(Boolean.FALSE);
            fragment.requirePinPref.setChecked(false);
            CustomToast.showToast(false, fragment.context,
                    "Set PIN first to enable this feature!",
                    Toast.LENGTH_LONG,
                    3);
        } else {
            // With a PIN set, the switch's current checked state is stored as the requirement and
            // written back to the switch unchanged.
            boolean required = fragment.requirePinPref.isChecked();
            store.setRequirePin(required);
            fragment.requirePinPref.setChecked(required);
        }
    }

    private void handleWarningSoundSetting() {
        if (fragment.warningSoundDialog != null) {
            // Built once and cached like the alarm dialog; a later click only shows it again.
            if (fragment.isFragmentReady() && !fragment.warningSoundDialog.isShowing()) {
                fragment.warningSoundDialog.show();
            }
        } else {
            fragment.warningSoundDialog = new Dialog(fragment.context, 2132017465);
            View view = ((LayoutInflater) fragment.context.getSystemService("layout_inflater"))
                    .inflate(2131558461, (ViewGroup) fragment.warningSoundDialog.findViewById(2131363202));
            if (fragment.warningSoundDialog.getWindow() != null) {
                fragment.warningSoundDialog.getWindow().setLayout(-2, -2);
                fragment.warningSoundDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            fragment.warningSoundDialog.setContentView(view);
            fragment.warningSoundDialog.setOwnerActivity(fragment.hostActivity);
            // Back can close the dialog but a tap outside cannot, which leaves back and the close
            // button wired below as the ways out.
            fragment.warningSoundDialog.setCancelable(true);
            fragment.warningSoundDialog.setCanceledOnTouchOutside(false);
            if (fragment.isFragmentReady() && !fragment.warningSoundDialog.isShowing()) {
                fragment.warningSoundDialog.show();
            }

            RadioGroup lowGroup = (RadioGroup) view.findViewById(2131362916);
            RadioGroup tempGroup = (RadioGroup) view.findViewById(2131362917);
            ((RadioButton) lowGroup.getChildAt(fragment.settingsStore.prefs.getInt("lowWarningSound", 0))).setChecked(true);
            ((RadioButton) tempGroup.getChildAt(fragment.settingsStore.prefs.getInt("tempWarningSound", 0))).setChecked(true);
            // The stored sound numbers are used as child positions in each group, so a stored 2
            // checks the third button, and they must stay below the group's child count. The
            // checks are set before the listeners are attached, so restoring them writes nothing
            // back.
            lowGroup.setOnCheckedChangeListener(new WarningSoundRadioListener(fragment, 0));
            tempGroup.setOnCheckedChangeListener(new WarningSoundRadioListener(fragment, 1));

            View lowSound0 = (RadioButton) view.findViewById(2131362910);
            View lowSound1 = (RadioButton) view.findViewById(2131362911);
            View lowSound2 = (RadioButton) view.findViewById(2131362912);
            View tempSound0 = (RadioButton) view.findViewById(2131362913);
            View tempSound1 = (RadioButton) view.findViewById(2131362914);
            View tempSound2 = (RadioButton) view.findViewById(2131362915);
            // Buttons 0 to 2 preview the low-battery sounds and 3 to 5 the temperature sounds;
            // index 6, on the close button below, stops a playing preview and dismisses the
            // dialog.
            lowSound0.setOnClickListener(new WarningSoundClickListener(fragment, 0));
            lowSound1.setOnClickListener(new WarningSoundClickListener(fragment, 1));
            lowSound2.setOnClickListener(new WarningSoundClickListener(fragment, 2));
            tempSound0.setOnClickListener(new WarningSoundClickListener(fragment, 3));
            tempSound1.setOnClickListener(new WarningSoundClickListener(fragment, 4));
            tempSound2.setOnClickListener(new WarningSoundClickListener(fragment, 5));

            TextView levelText = (TextView) view.findViewById(2131362100);
            SeekBar levelBar = (SeekBar) view.findViewById(2131362098);
            // The label and the bar both fall back to 10 when warningSoundLevel was never stored.
            levelText.setText(String.valueOf(Integer.valueOf(
                    fragment.settingsStore.prefs.getInt("warningSoundLevel", Integer.parseInt("10")))));
            levelBar.setProgress(fragment.settingsStore.prefs.getInt("warningSoundLevel", Integer.parseInt("10")));
            levelBar.setOnSeekBarChangeListener(new SeekBarListener(fragment, levelText, 1));

            // the repeat options are looked up by their "radio_rep_<count>" id names
            RadioGroup repeatGroup = (RadioGroup) view.findViewById(2131362918);
            // With the default RepeatSound of 1 this looks up the id named "radio_rep_1"; the
            // value that WarningSoundRadioListener's repeat branch stores is what picks the button
            // the next time the dialog is built.
            String repeatId = "radio_rep_" + fragment.settingsStore.prefs.getInt("RepeatSound", 1);
            ((RadioButton) repeatGroup.findViewById(fragment.getResources().getIdentifier(repeatId, "id", fragment.context.getPackageName())))
                    .setChecked(true);
            // As with the sound groups, the listener is attached after the initial check, so
            // restoring the saved choice does not store it again.
            repeatGroup.setOnCheckedChangeListener(new WarningSoundRadioListener(fragment, 2));

            ((Button) view.findViewById(2131362198)).setOnClickListener(new WarningSoundClickListener(fragment, 6));
        }
    }

    private void handleLockPreference() {
        // Without overlay permission the switch is forced back off and the "over" prompt is shown,
        // the key PermissionClickListener maps to the overlay settings screen; "ScreenOver" is
        // written only while permission is granted.
        if (!Settings.canDrawOverlays(fragment.hostActivity)) {
            fragment.overlayPref.setChecked(false);
            fragment.showPermissionPrompt("over");
        } else {
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "ScreenOver", fragment.overlayPref.isChecked());
        }
    }

    private void handleAdminPreference() {
        // Same gate for device admin: while the component is not an active admin, the switch is
        // reset and the "admin" prompt is shown; "CheckAdmin" is written only once admin is
        // active.
        if (!fragment.devicePolicyManager.isAdminActive(fragment.adminComponent)) {
            fragment.adminPref.setChecked(false);
            fragment.showPermissionPrompt("admin");
        } else {
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "CheckAdmin", fragment.adminPref.isChecked());
        }
    }

    /**
     * Reached through action 24 in onPreferenceChange; it flips lightUpPref itself and stores the
     * new state under "CheckLightUp".
     */
    private void handleVibrateOnAlertPreference() {
        TwoStatePreference lightUpPref = fragment.lightUpPref;
        if (lightUpPref.isChecked()) {
            lightUpPref.setChecked(false);
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "CheckLightUp", false);
        } else {
            lightUpPref.setChecked(true);
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "CheckLightUp", true);
        }
    }

    private void handleFullBatteryPreference() {
        // Turning fullBattery off also hides chargeLevelPref, so the charge level can be edited
        // only while this alarm is on; the on/off summary is updated to match.
        if (fragment.fullBatteryPref.isChecked()) {
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "fullBattery", false);
            fragment.fullBatteryPref.setChecked(false);
            fragment.chargeLevelPref.setVisible(false);
            fragment.setOnOffSummary(fragment.fullBatteryPref, false);
        } else {
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "fullBattery", true);
            fragment.fullBatteryPref.setChecked(true);
            fragment.chargeLevelPref.setVisible(true);
            fragment.setOnOffSummary(fragment.fullBatteryPref, true);
        }
    }

    private void handleLoginScreen() {
        FlowUtil.showFragment(fragment.hostActivity, "loginFragment");
    }

    private void handlePermissionScreen() {
        FlowUtil.showFragment(fragment.hostActivity, "permissionFragment");
    }

    private void handleThemeSettings() {
        FlowUtil.showFragment(fragment.hostActivity, "appThemeFragment");
    }

    private void handlePinChangeResult(ActivityResult activityResult) {
        // When permissionRequested is set, this result only clears it; otherwise the PIN summary
        // is refreshed only for result code 2021, and any exception from the refresh is dropped.
        if (fragment.permissionRequested) {
            fragment.permissionRequested = false;
        } else {
            try {
                if (activityResult.getResultCode() == 2021) {
                    fragment.updatePinSummary();
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    private void handleRingtoneChangeResult() {
        // The same one-shot check as the PIN result: a set flag is cleared and the ringtone
        // summary is left as is.
        if (fragment.permissionRequested) {
            fragment.permissionRequested = false;
        } else {
            fragment.updateRingtoneSummary();
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false tells the preference library not to apply newValue itself, which is why
        // each toggle handler sets the checked state and stores it; the level handlers return
        // true, so the library also applies the picked value.
        switch (action) {
            case 9:
                handleToggleAutoTheftPreference();
                return false;
            case 10:
                handleToggleLowBatteryPreference();
                return false;
            case 11:
                handleLowBatteryLevelChange(newValue);
                return true;
            case 12:
                handleToggleTempBatteryPreference();
                return false;
            case 13:
                handleTemperatureLevelChange(newValue);
                return true;
            case 14:
                handleToggleMotionSensorPreference();
                return false;
            case 15:
                handleToggleGravitySensorPreference();
                return false;
            case 16:
                handleToggleChargerSensorPreference();
                return false;
            case 24:
                handleVibrateOnAlertPreference();
                return false;
            case 25:
                handleFullBatteryPreference();
                return false;
            default:
                handleChargeBatteryLevelChange(newValue);
                return true;
        }
    }

    private void handleToggleAutoTheftPreference() {
        if (fragment.alarmPref.isChecked()) {
            // if anti-theft feature is set to on
            fragment.settingsStore.setAutoTheft(false);
            fragment.alarmPref.setChecked(false);
        } else {
            fragment.settingsStore.setAutoTheft(true);
            fragment.alarmPref.setChecked(true);
        }

        // Auto-theft can stay on only while at least one of motion, flip or charger detection is
        // on; for example, with all three off, switching it on is undone at once and the toast
        // says why.
        if (fragment.settingsStore.getAutoTheft() && !(fragment.settingsStore.getMotionDetect()
                || fragment.settingsStore.getFlipDetect() ||
                fragment.settingsStore.getChargerDetect())) {
            fragment.settingsStore.setAutoTheft(false);
            fragment.alarmPref.setChecked(false);
            CustomToast.showToast(false, fragment.context,
                    "Select at least a anti-theft alarm mode to use this feature!",
                    Toast.LENGTH_SHORT,
                    3);

        }
    }

    private void handleToggleLowBatteryPreference() {
        // Same pattern as the full-battery toggle: store the flag, set the switch, show or hide
        // lowLevelPref and update the summary.
        if (fragment.lowBatteryPref.isChecked()) {
            // if battery alarm was switched on
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "lowBattery", false);
            fragment.lowBatteryPref.setChecked(false);
            fragment.lowLevelPref.setVisible(false);
            fragment.setOnOffSummary(fragment.lowBatteryPref, false);
        } else {
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "lowBattery", true);
            fragment.lowBatteryPref.setChecked(true);
            fragment.lowLevelPref.setVisible(true);
            fragment.setOnOffSummary(fragment.lowBatteryPref, true);
        }
    }

    private void handleLowBatteryLevelChange(Object newValue) {
        try {
            // If newValue is not an Integer the cast throws, the catch drops it and nothing is
            // stored here, although onPreferenceChange still returns true.
            Integer level = (Integer) newValue;
            SharedPreferences.Editor editor = fragment.settingsStore.prefs.edit();
            editor.putInt("LevelLow", level);
            editor.apply();
            // apply() updates the in-memory preferences at once, so getLevelLow() reads the value
            // just written; picking 15, for example, gives "Alert at selected low battery level:
            // 15%".
            fragment.setHighlightedSummary(fragment.lowLevelPref, "Alert at selected low battery level: " + fragment.settingsStore.getLevelLow() + "%");
        } catch (Exception e) {
        }
    }

    private void handleToggleTempBatteryPreference() {
        // Same store, set and show-or-hide pattern as the low-battery toggle, here for
        // tempLevelPref.
        if (fragment.tempBatteryPref.isChecked()) {
            // if battery alarm was switched on
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "tempBattery", false);
            fragment.tempBatteryPref.setChecked(false);
            fragment.tempLevelPref.setVisible(false);
            fragment.setOnOffSummary(fragment.tempBatteryPref, false);
        } else {
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "tempBattery", true);
            fragment.tempBatteryPref.setChecked(true);
            fragment.tempLevelPref.setVisible(true);
            fragment.setOnOffSummary(fragment.tempBatteryPref, true);
        }
    }

    private void handleTemperatureLevelChange(Object newValue) {
        try {
            Integer level = (Integer) newValue;
            SharedPreferences.Editor editor = fragment.settingsStore.prefs.edit();
            editor.putInt("LevelTemp", level);
            editor.apply();
            // The summary ends in a degree-Celsius sign; a level of 40, for example, reads "...:
            // 40°C".
            fragment.setHighlightedSummary(fragment.tempLevelPref, "Alert at selected temperature level: " + fragment.settingsStore.getLevelTemp() + "\u00B0C");
        } catch (Exception e) {
        }
    }

    private void handleToggleMotionSensorPreference() {
        // Switching motion detection also shows or hides accelerationPref and aboutPref along with
        // the switch.
        if (fragment.motionSensorPref.isChecked()) {
            fragment.settingsStore.setMotionDetect(false);
            fragment.motionSensorPref.setChecked(false);
            fragment.accelerationPref.setVisible(false);
            fragment.aboutPref.setVisible(false);
        } else {
            fragment.settingsStore.setMotionDetect(true);
            fragment.motionSensorPref.setChecked(true);
            fragment.accelerationPref.setVisible(true);
            fragment.aboutPref.setVisible(true);
        }

        // tell the battery service about the new sensor state
        Intent intentM = new Intent("ACTION_BATTERY_SERVICE_RECEIVER");
        // ACTION_ID follows the motion flag as stored after the toggle; setPackage limits the
        // broadcast to receivers in this app's own package.
        intentM.putExtra("ACTION_ID", fragment.settingsStore.getMotionDetect() ? "alarmTheftOn" : "alarmTheftOff");
        intentM.setPackage(fragment.context.getPackageName());
        fragment.context.getApplicationContext().sendBroadcast(intentM);

        // reset alarm switch
        fragment.resetAlarmSwitch();
    }

    private void handleToggleGravitySensorPreference() {
        if (fragment.gravitySensorPref.isChecked()) {
            fragment.settingsStore.setFlipDetect(false);
            fragment.gravitySensorPref.setChecked(false);
        } else {
            fragment.settingsStore.setFlipDetect(true);
            fragment.gravitySensorPref.setChecked(true);
        }

        // tell the battery service about the new sensor state
        Intent intentG = new Intent("ACTION_BATTERY_SERVICE_RECEIVER");
        // ACTION_ID follows the flip flag as stored after the toggle.
        intentG.putExtra("ACTION_ID", fragment.settingsStore.getFlipDetect() ? "alarmTheftOn" : "alarmTheftOff");
        intentG.setPackage(fragment.context.getPackageName());
        fragment.context.getApplicationContext().sendBroadcast(intentG);

        // reset alarm switch
        fragment.resetAlarmSwitch();
    }

    private void handleToggleChargerSensorPreference() {
        // Unlike the motion and flip toggles, this one sends no broadcast; it only stores the
        // flag, sets the switch and resets the alarm switch.
        if (fragment.theftPref.isChecked()) {
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "ChargerDetect", false);
            fragment.theftPref.setChecked(false);
        } else {
            app.concurrent.PrefsHelper.putBoolean(fragment.settingsStore.prefs, "ChargerDetect", true);
            fragment.theftPref.setChecked(true);
        }

        // reset alarm switch
        fragment.resetAlarmSwitch();
    }

    private void handleChargeBatteryLevelChange(Object newValue) {
        try {
            // Reached for every action not listed in onPreferenceChange; it uses the same cast and
            // read-back pattern as the low-level handler, so 90, for example, reads "...: 90%".
            Integer level = (Integer) newValue;
            SharedPreferences.Editor editor = fragment.settingsStore.prefs.edit();
            editor.putInt("LevelFull", level);
            editor.apply();
            fragment.setHighlightedSummary(fragment.chargeLevelPref, "Alert at selected battery charge level: " + fragment.settingsStore.getLevelFull() + "%");
        } catch (Exception e) {
        }
    }

}
