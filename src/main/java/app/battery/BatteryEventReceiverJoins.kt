package app.battery

import app.dialogs.SettingsPrefs
import app.settings.listeners.BatteryDetailFragment

// Joins for BatteryEventReceiver's app kinds: the names it uses for members that SettingsPrefs and
// BatteryDetailFragment declare under other names (as FloatingTimerView and BatteryDetailFragment read them).

// Kind 2 (floating ad timer): the view mode, the start-edge position and the outer/inner circle colours.
fun SettingsPrefs.mode(): Int = getAdsTimerView()
fun SettingsPrefs.isRightAligned(): Boolean = !getFatPosStart()
fun SettingsPrefs.fullColor(): String = getOutCirColor()
fun SettingsPrefs.color(): String = getInCirColor()

// Kind 3 (battery screen): charging, discharging and low-battery colours, card tints and sheet.
fun SettingsPrefs.t(): String = getChargeBatteryColor()
fun SettingsPrefs.w(): String = getDischargeBatteryColor()
fun SettingsPrefs.V(): String = getLowBatteryColor()
fun BatteryDetailFragment.updateLevelViews() = updateCardTints()
fun BatteryDetailFragment.updateSheet() = updateDetailView()
