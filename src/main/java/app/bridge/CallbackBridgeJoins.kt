package app.bridge

import android.content.Context
import app.dialogs.SettingsPrefs
import app.settings.listeners.RingtoneFragment

// Joins for CallbackBridge's app roles: names it uses for members declared under other names.

/** Custom ringtone result (RingtoneFragment): its context. */
val RingtoneFragment.ctx: Context get() = context

/** PIN menu: the PinVib setting. */
fun SettingsPrefs.setVibrationEnabled(value: Boolean) = setPinVib(value)
