package app.bridge

import android.content.Context
import app.dialogs.SettingsPrefs
import app.settings.listeners.RingtoneFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

// Joins for CallbackBridge's app roles: names it uses for members declared under other names.

/** Custom ringtone result (RingtoneFragment): its context. */
val RingtoneFragment.ctx: Context get() = context

/** PIN menu: the PinVib setting. */
fun SettingsPrefs.setVibrationEnabled(value: Boolean) = setPinVib(value)

/** Battery screen FAB on scroll: d/f are FloatingActionButton's hide/show under their R8 names. */
fun FloatingActionButton.d(fromUser: Boolean) = hide()

fun FloatingActionButton.f(fromUser: Boolean) = show()
