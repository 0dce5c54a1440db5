package app.settings.listeners;

import android.view.View;

import app.concurrent.PrefsHelper;
import com.torrenex.batterychargealarm.R;

import app.dialogs.FlowUtil;
import app.ui.CustomToast;
import app.ui.SettingClickListener;
import app.ui.ViewCallback;

/**
 * Handles clicks for the alert settings screen. The kind chooses which collapsible section a
 * header click toggles: 1 is the shake section, 2 is the flip slider, and any other value is the
 * charge events section.
 */
public final class ToggleClickListener implements ViewCallback, SettingClickListener {

    public final int kind;
    public final AlertSettingsFragment screen;

    public ToggleClickListener(AlertSettingsFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onSectionClick(View v) {
        switch (kind) {
            case 1: {
                AlertSettingsFragment screen = this.screen;
                if (screen.gravityModesContainer.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(screen.gravityModesContainer, v);
                } else {
                    // The checkbox states are read back from settings on every expand, so the
                    // section always opens showing the stored values.
                    AlertSettingsFragment.expandWithArrow(screen.gravityModesContainer, v);
                    screen.chargerConnectedBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoEnableRing());
                    screen.chargerDisconnectedBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoEnableVib());
                    screen.batteryLevelBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoEnableSilent());
                    screen.batteryLowBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoEnableDnd());
                }
                break;
            }
            case 2: {
                AlertSettingsFragment screen = this.screen;
                if (screen.shakeRepeatSlider.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(screen.shakeRepeatSlider, v);
                } else {
                    AlertSettingsFragment.expandWithArrow(screen.shakeRepeatSlider, v);
                    // The stored pitch is used as the slider value, so it must lie inside the
                    // slider's range.
                    screen.shakeRepeatSlider.setValue(screen.settingsPrefs.getAnnoPitch().intValue());
                }
                break;
            }
            default: {
                AlertSettingsFragment screen = this.screen;
                if (screen.alarmEventsContainer.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(screen.alarmEventsContainer, v);
                } else {
                    // Expanding refreshes all six repeat checkboxes from their stored flags.
                    AlertSettingsFragment.expandWithArrow(screen.alarmEventsContainer, v);
                    screen.alarmEventChargerBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatChaCon());
                    screen.alarmEventDischargerBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatChaDis());
                    screen.alarmEventBatteryLevelBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatBatLevel());
                    screen.alarmEventBatteryLowBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatBatLow());
                    screen.alarmEventChargeBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatChaLevel());
                    screen.alarmEventTempBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatTemp());
                }
                break;
            }
        }
    }

    /**
     * Routes a checkbox click by view id into one of three groups. Each group flips the matching
     * stored flag, redraws that checkbox from settings, and then rewrites its section summary.
     */
    @Override
    public void onAnchorReady(View v) {
        if (v.getId() == screen.chargerConnectedBox.getId() ||
                v.getId() == screen.chargerDisconnectedBox.getId() ||
                v.getId() == screen.batteryLevelBox.getId() ||
                v.getId() == screen.batteryLowBox.getId()) {
            if (v.getId() == screen.chargerConnectedBox.getId()) {
                // The flag is flipped from its stored value, and the checkbox is then redrawn from
                // settings rather than from its own state.
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoEnableRing", !screen.settingsPrefs.getIsAnnoEnableRing());
                screen.chargerConnectedBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoEnableRing());
            }
            if (v.getId() == screen.chargerDisconnectedBox.getId()) {
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoEnableVib", !screen.settingsPrefs.getIsAnnoEnableVib());
                screen.chargerDisconnectedBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoEnableVib());
            }
            if (v.getId() == screen.batteryLevelBox.getId()) {
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoEnableSilent", !screen.settingsPrefs.getIsAnnoEnableSilent());
                screen.batteryLevelBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoEnableSilent());
            }

            if (v.getId() == screen.batteryLowBox.getId()) {
                // The DND option can only be turned on while notification policy access is
                // granted. Without that access it is forced off and the user is prompted.
                if (screen.notificationManager.isNotificationPolicyAccessGranted()) {
                    screen.settingsPrefs.setIsAnnoEnableDnd(!screen.settingsPrefs.getIsAnnoEnableDnd());
                } else {
                    screen.settingsPrefs.setIsAnnoEnableDnd(Boolean.FALSE);
                    CustomToast.showToast(true,
                            screen.context,
                            screen.getString(R.string.note) +
                                    screen.getString(R.string.m_pls_turn_on) +
                                    screen.getString(R.string.do_not_disturb_access),
                            0, 3);
                }
                screen.batteryLowBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoEnableDnd());
            }

            // Check which of the options are turned on so that if
            // all of them are off, set ringing
            if (!screen.settingsPrefs.getIsAnnoEnableRing() &&
                    !screen.settingsPrefs.getIsAnnoEnableVib() &&
                    !screen.settingsPrefs.getIsAnnoEnableSilent()) {
                // Ring, Vib and Silent must never all be off, so Ring is switched back on. DND is
                // not counted in this rule.
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoEnableRing", true);
                screen.chargerConnectedBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoEnableRing());
                CustomToast.showToast(false,
                        screen.context,
                        "Default RING mode is auto selected!",
                        0, 3);
            }
            // The summary is refreshed after the forced Ring fallback, so it reflects the final
            // state.
            screen.gravityModeIcon.setSecondaryText(screen.getRingModesSummary());
        }
        if (v.getId() == screen.chargeEventDischargerBox.getId() || v.getId() == screen.chargeEventBatteryLevelBox.getId() ||
                v.getId() == screen.chargeEventBatteryLowBox.getId() || v.getId() == screen.chargeEventChargeBox.getId()
        ) {
            if (v.getId() == screen.chargeEventDischargerBox.getId()) {
                // Without an accelerometer, the motion option is always stored as off.
                if (screen.accelerometer == null) {
                    PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoStopMotion", false);
                    CustomToast.showToast(false,
                            screen.context,
                            screen.getString(R.string.sensor_shake_warn),
                            0, 4);
                } else {
                    PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoStopMotion", !screen.settingsPrefs.getIsAnnoStopMotion());
                }
                screen.chargeEventDischargerBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoStopMotion());
            }
            if (v.getId() == screen.chargeEventBatteryLevelBox.getId()) {
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoStopFlip", !screen.settingsPrefs.getIsAnnoStopFlip());
                screen.chargeEventBatteryLevelBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoStopFlip());
            }
            if (v.getId() == screen.chargeEventBatteryLowBox.getId()) {
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoStopVol", !screen.settingsPrefs.getIsAnnoStopVol());
                screen.chargeEventBatteryLowBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoStopVol());
            }
            if (v.getId() == screen.chargeEventChargeBox.getId()) {
                // Repeat can only be switched on while at least one of Motion, Flip or Volume is
                // on.
                if (!screen.settingsPrefs.getIsAnnoStopMotion() &&
                        !screen.settingsPrefs.getIsAnnoStopFlip() &&
                        !screen.settingsPrefs.getIsAnnoStopVol()
                ) {
                    screen.settingsPrefs.setIsAnnoStopRepeat(Boolean.FALSE);
                    screen.chargeEventChargeBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoStopRepeat());
                    CustomToast.showToast(false,
                            screen.context,
                            "Select at least one option from Motion, Flip or Volume to use these feature!",
                            0, 3);
                } else {
                    screen.settingsPrefs.setIsAnnoStopRepeat(!screen.settingsPrefs.getIsAnnoStopRepeat());
                    screen.chargeEventChargeBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoStopRepeat());
                }
            }

            // This runs after every toggle in the group, so turning off the last of Motion, Flip
            // and Volume also clears Repeat.
            if (!screen.settingsPrefs.getIsAnnoStopMotion() &&
                    !screen.settingsPrefs.getIsAnnoStopFlip() &&
                    !screen.settingsPrefs.getIsAnnoStopVol()
            ) {
                screen.settingsPrefs.setIsAnnoStopRepeat(Boolean.FALSE);
                screen.chargeEventChargeBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoStopRepeat());
            }

            // The shake summary is rebuilt after all the forced changes above have been applied.
            screen.chargeEventIcon.setSecondaryText(screen.getShakeSummary());
        }
        if (v.getId() == screen.alarmEventChargerBox.getId() || v.getId() == screen.alarmEventDischargerBox.getId() ||
                v.getId() == screen.alarmEventBatteryLevelBox.getId() || v.getId() == screen.alarmEventBatteryLowBox.getId() ||
                v.getId() == screen.alarmEventChargeBox.getId() || v.getId() == screen.alarmEventTempBox.getId()
        ) {
            if (v.getId() == screen.alarmEventChargerBox.getId()) {
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoRepeatChaCon", !screen.settingsPrefs.getIsAnnoRepeatChaCon());
                screen.alarmEventChargerBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatChaCon());
            }
            if (v.getId() == screen.alarmEventDischargerBox.getId()) {
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoRepeatChaDis", !screen.settingsPrefs.getIsAnnoRepeatChaDis());
                screen.alarmEventDischargerBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatChaDis());
            }
            if (v.getId() == screen.alarmEventBatteryLevelBox.getId()) {
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoRepeatBatLevel", !screen.settingsPrefs.getIsAnnoRepeatBatLevel());
                screen.alarmEventBatteryLevelBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatBatLevel());
            }
            if (v.getId() == screen.alarmEventBatteryLowBox.getId()) {
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoRepeatBatLow", !screen.settingsPrefs.getIsAnnoRepeatBatLow());
                screen.alarmEventBatteryLowBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatBatLow());
            }
            if (v.getId() == screen.alarmEventChargeBox.getId()) {
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoRepeatChaLevel", !screen.settingsPrefs.getIsAnnoRepeatChaLevel());
                screen.alarmEventChargeBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatChaLevel());
            }
            if (v.getId() == screen.alarmEventTempBox.getId()) {
                PrefsHelper.putBoolean(screen.settingsPrefs.prefs, "IsAnnoRepeatTemp", !screen.settingsPrefs.getIsAnnoRepeatTemp());
                screen.alarmEventTempBox.setCheckBoxStatus(screen.settingsPrefs.getIsAnnoRepeatTemp());
            }

            // A blank summary is shown as "None". Otherwise only the last comma is removed, so "A,
            // B," becomes "A, B".
            String anchor = screen.getChargeEventsSummary();
            anchor = FlowUtil.isBlank(anchor) ? "None" :
                    new StringBuilder(anchor).deleteCharAt(anchor.lastIndexOf(",")).toString();
            screen.alarmEventsIcon.setSecondaryText(anchor);
        }
    }
}
