/*
 * Handles two kinds of taps on the alert settings screen. onClick expands or collapses one of
 * three option panels, chosen by the kind given at construction, and reloads that panel's
 * checkboxes or slider from stored settings only when it opens. onAnchorReady finds the tapped
 * checkbox by view id and toggles the boolean setting behind it through PrefsHelper or the
 * settings setters. It then redraws the box from the value read back and rebuilds the summary line
 * for that group. Two groups enforce a rule after each tap: one of ring, vibrate and silent stays
 * on, and repeat stop stays off unless motion, flip or volume stop is on.
 */
package app.settings.listeners;

import android.view.View;

import app.concurrent.PrefsHelper;
import com.torrenex.batterychargealarm.R;

import app.dialogs.FlowUtil;
import app.ui.CustomToast;
import app.ui.SettingClickListener;
import app.ui.ViewCallback;

public final class ToggleClickListener implements ViewCallback, SettingClickListener {

    /**
     * Selects the panel onClick works on: 1 for shakeContainer, 2 for flipSlider, and any other
     * value for alarmEventsContainer.
     */
    public final int kind;
    public final AlertSettingsFragment screen;

    public ToggleClickListener(AlertSettingsFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // Visibility sets the direction: a VISIBLE panel collapses, and one that is INVISIBLE
            // or GONE expands.
            case 1: {
                AlertSettingsFragment screen = this.screen;
                if (screen.shakeContainer.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(screen.shakeContainer, v);
                } else {
                    AlertSettingsFragment.expandWithArrow(screen.shakeContainer, v);
                    // Boxes are reloaded only on expand, so the panel opens showing the stored
                    // values even if the preferences changed while it was hidden.
                    screen.chargerConnectedBox.setCheckBoxStatus(screen.settings.getIsAnnoEnableRing());
                    screen.chargerDisconnectedBox.setCheckBoxStatus(screen.settings.getIsAnnoEnableVib());
                    screen.batteryLevelBox.setCheckBoxStatus(screen.settings.getIsAnnoEnableSilent());
                    screen.batteryLowBox.setCheckBoxStatus(screen.settings.getIsAnnoEnableDnd());
                }
                break;
            }
            case 2: {
                AlertSettingsFragment screen = this.screen;
                if (screen.flipSlider.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(screen.flipSlider, v);
                } else {
                    AlertSettingsFragment.expandWithArrow(screen.flipSlider, v);
                    // Each time it opens, the slider is loaded with the stored pitch index.
                    screen.flipSlider.setValue(screen.settings.getAnnoPitch().intValue());
                }
                break;
            }
            default: {
                AlertSettingsFragment screen = this.screen;
                if (screen.alarmEventsContainer.getVisibility() == View.VISIBLE) {
                    AlertSettingsFragment.collapseWithArrow(screen.alarmEventsContainer, v);
                } else {
                    AlertSettingsFragment.expandWithArrow(screen.alarmEventsContainer, v);
                    screen.shakePhoneBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatChaCon());
                    screen.flipBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatChaDis());
                    screen.volumeKeyBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatBatLevel());
                    screen.temperatureIncreaseBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatBatLow());
                    screen.chargeEventBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatChaLevel());
                    screen.temperatureBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatTemp());
                }
                break;
            }
        }
    }

    @Override
    public void onAnchorReady(View v) {
        // Each group is tested with its own if on view id. Inside a group, each toggle reads the
        // current stored value, writes its negation, then reads the value back to draw the box, so
        // the box always shows what was stored.
        if (v.getId() == screen.chargerConnectedBox.getId() ||
                v.getId() == screen.chargerDisconnectedBox.getId() ||
                v.getId() == screen.batteryLevelBox.getId() ||
                v.getId() == screen.batteryLowBox.getId()) {
            if (v.getId() == screen.chargerConnectedBox.getId()) {
                // Toggling ring here can leave all three modes off. The check further down then
                // turns ring back on.
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoEnableRing", !screen.settings.getIsAnnoEnableRing());
                screen.chargerConnectedBox.setCheckBoxStatus(screen.settings.getIsAnnoEnableRing());
            }
            if (v.getId() == screen.chargerDisconnectedBox.getId()) {
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoEnableVib", !screen.settings.getIsAnnoEnableVib());
                screen.chargerDisconnectedBox.setCheckBoxStatus(screen.settings.getIsAnnoEnableVib());
            }
            if (v.getId() == screen.batteryLevelBox.getId()) {
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoEnableSilent", !screen.settings.getIsAnnoEnableSilent());
                screen.batteryLevelBox.setCheckBoxStatus(screen.settings.getIsAnnoEnableSilent());
            }

            if (v.getId() == screen.batteryLowBox.getId()) {
                // DND can turn on only when the app has notification policy access. Without that
                // access it is forced to false and a toast asks the user to grant access, so the
                // box can never end up ticked without it.
                if (screen.notificationManager.isNotificationPolicyAccessGranted()) {
                    screen.settings.setIsAnnoEnableDnd(!screen.settings.getIsAnnoEnableDnd());
                } else {
                    screen.settings.setIsAnnoEnableDnd(Boolean.FALSE);
                    CustomToast.showToast(true,
                            screen.context,
                            screen.getString(R.string.note) +
                                    screen.getString(R.string.m_pls_turn_on) +
                                    screen.getString(R.string.do_not_disturb_access),
                            0, 3);
                }
                screen.batteryLowBox.setCheckBoxStatus(screen.settings.getIsAnnoEnableDnd());
            }

            // Check which of the options are turned on so that if
            // all of them are off, set ringing
            if (!screen.settings.getIsAnnoEnableRing() &&
                    !screen.settings.getIsAnnoEnableVib() &&
                    !screen.settings.getIsAnnoEnableSilent()) {
                // This runs after any tap in this group. If ring, vibrate and silent are all off,
                // ring is switched back on and a toast says so. For example, unticking ring while
                // the other two are off ticks it again at once. DND is not part of this check.
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoEnableRing", true);
                screen.chargerConnectedBox.setCheckBoxStatus(screen.settings.getIsAnnoEnableRing());
                CustomToast.showToast(false,
                        screen.context,
                        "Default RING mode is auto selected!",
                        0, 3);
            }
            // The ring-mode summary is rebuilt last, so it includes any default that was forced on
            // above.
            screen.ringModeToggleImage.setSecondaryText(screen.getRingModesSummary());
        }
        if (v.getId() == screen.vibrateBox.getId() || v.getId() == screen.silentBox.getId() ||
                v.getId() == screen.dndBox.getId() || v.getId() == screen.alarmBox.getId()
        ) {
            if (v.getId() == screen.vibrateBox.getId()) {
                // Motion stop needs an accelerometer. With no sensor the setting is written false
                // and a warning toast is shown, so the box stays unticked on such a device.
                if (screen.accelerometerSensor == null) {
                    PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoStopMotion", false);
                    CustomToast.showToast(false,
                            screen.context,
                            screen.getString(R.string.sensor_shake_warn),
                            0, 4);
                } else {
                    PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoStopMotion", !screen.settings.getIsAnnoStopMotion());
                }
                screen.vibrateBox.setCheckBoxStatus(screen.settings.getIsAnnoStopMotion());
            }
            if (v.getId() == screen.silentBox.getId()) {
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoStopFlip", !screen.settings.getIsAnnoStopFlip());
                screen.silentBox.setCheckBoxStatus(screen.settings.getIsAnnoStopFlip());
            }
            if (v.getId() == screen.dndBox.getId()) {
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoStopVol", !screen.settings.getIsAnnoStopVol());
                screen.dndBox.setCheckBoxStatus(screen.settings.getIsAnnoStopVol());
            }
            if (v.getId() == screen.alarmBox.getId()) {
                // Repeat stop can turn on only while at least one of motion, flip or volume stop
                // is on. Otherwise it is forced to false and a toast names the options that are
                // needed.
                if (!screen.settings.getIsAnnoStopMotion() &&
                        !screen.settings.getIsAnnoStopFlip() &&
                        !screen.settings.getIsAnnoStopVol()
                ) {
                    screen.settings.setIsAnnoStopRepeat(Boolean.FALSE);
                    screen.alarmBox.setCheckBoxStatus(screen.settings.getIsAnnoStopRepeat());
                    CustomToast.showToast(false,
                            screen.context,
                            "Select at least one option from Motion, Flip or Volume to use these feature!",
                            0, 3);
                } else {
                    screen.settings.setIsAnnoStopRepeat(!screen.settings.getIsAnnoStopRepeat());
                    screen.alarmBox.setCheckBoxStatus(screen.settings.getIsAnnoStopRepeat());
                }
            }

            // This runs for every tap in the group, so unticking the last of motion, flip and
            // volume stop also clears repeat stop, even though its box was not tapped.
            if (!screen.settings.getIsAnnoStopMotion() &&
                    !screen.settings.getIsAnnoStopFlip() &&
                    !screen.settings.getIsAnnoStopVol()
            ) {
                screen.settings.setIsAnnoStopRepeat(Boolean.FALSE);
                screen.alarmBox.setCheckBoxStatus(screen.settings.getIsAnnoStopRepeat());
            }

            // The shake summary is rebuilt after both rules, so it matches the final stored
            // values.
            screen.shakeToggleImage.setSecondaryText(screen.getShakeSummary());
        }
        if (v.getId() == screen.shakePhoneBox.getId() || v.getId() == screen.flipBox.getId() ||
                v.getId() == screen.volumeKeyBox.getId() || v.getId() == screen.temperatureIncreaseBox.getId() ||
                v.getId() == screen.chargeEventBox.getId() || v.getId() == screen.temperatureBox.getId()
        ) {
            if (v.getId() == screen.shakePhoneBox.getId()) {
                // The six repeat boxes each toggle their own setting, with no rule between them.
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoRepeatChaCon", !screen.settings.getIsAnnoRepeatChaCon());
                screen.shakePhoneBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatChaCon());
            }
            if (v.getId() == screen.flipBox.getId()) {
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoRepeatChaDis", !screen.settings.getIsAnnoRepeatChaDis());
                screen.flipBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatChaDis());
            }
            if (v.getId() == screen.volumeKeyBox.getId()) {
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoRepeatBatLevel", !screen.settings.getIsAnnoRepeatBatLevel());
                screen.volumeKeyBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatBatLevel());
            }
            if (v.getId() == screen.temperatureIncreaseBox.getId()) {
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoRepeatBatLow", !screen.settings.getIsAnnoRepeatBatLow());
                screen.temperatureIncreaseBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatBatLow());
            }
            if (v.getId() == screen.chargeEventBox.getId()) {
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoRepeatChaLevel", !screen.settings.getIsAnnoRepeatChaLevel());
                screen.chargeEventBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatChaLevel());
            }
            if (v.getId() == screen.temperatureBox.getId()) {
                PrefsHelper.putBoolean(screen.settings.preferences, "IsAnnoRepeatTemp", !screen.settings.getIsAnnoRepeatTemp());
                screen.temperatureBox.setCheckBoxStatus(screen.settings.getIsAnnoRepeatTemp());
            }

            // A blank summary becomes "None". Otherwise the last comma in it is deleted, so "A,
            // B," shows as "A, B".
            String anchor = screen.getChargeEventsSummary();
            anchor = FlowUtil.isBlank(anchor) ? "None" :
                    new StringBuilder(anchor).deleteCharAt(anchor.lastIndexOf(",")).toString();
            screen.chargeEventsToggleImage.setSecondaryText(anchor);
        }
    }
}
