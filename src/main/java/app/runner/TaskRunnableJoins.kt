package app.runner

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.ads.dialog.InterstitialAdController
import app.dialogs.SettingsPrefs
import app.ui.ClingOverlayView
import app.ui.DismissListener
import app.ui.PopupClickListener
import app.ui.PopupState
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torrenex.batterychargealarm.activity.MainActivity
import com.torrenex.batterychargealarm.flow.view.AppRunningView
import com.torrenex.batterychargealarm.flow.view.FloatingTimerView
import com.torrenex.batterychargealarm.view.FloatWaveView

// Joins for TaskRunnable's app kinds: the names TaskRunnable.kt uses for members that the target classes
// declare under other names. Each one reads or writes the declared member, so both names are one thing.

// Kind 6 (MainActivity 3 s refresh): the detail sheet, its card type and Amp value, the refresh handler/task.
val MainActivity.bottomSheetBehavior: com.google.android.material.bottomsheet.BottomSheetBehavior<*>? get() = detailSheet
val MainActivity.sheetMode: String get() = infoType
val MainActivity.sheetAmpereView: TextView get() = detailValue
fun MainActivity.ampereText(): String = formatCurrent()
val MainActivity.ampHandler: Handler get() = mainHandler
val MainActivity.ampRunnable: Runnable get() = refreshTask
val MainActivity.ampereView: TextView get() = currentView
/** AmpAct is a mode-1 (plain) setting: MainActivity.settings. */
val MainActivity.prefs: SettingsPrefs get() = settings

// Kind 7: the pending-load flag that scheduleAdLoad sets and only this runnable clears.
var InterstitialAdController.adPending: Boolean
    get() = loadRequested
    set(value) { loadRequested = value }

// Kind 9 (AppRunningView dots).
val AppRunningView.dot1: Drawable get() = indicator1Drawable
val AppRunningView.dot2: Drawable get() = indicator2Drawable
val AppRunningView.dot3: Drawable get() = indicator3Drawable
val AppRunningView.dot4: Drawable get() = indicator4Drawable
val AppRunningView.dot5: Drawable get() = indicator5Drawable
val AppRunningView.dot6: Drawable get() = indicator6Drawable
var AppRunningView.step: Int
    get() = count
    set(value) { count = value }
val AppRunningView.animationHandler: Handler get() = handler
val AppRunningView.tickRunnable: Runnable get() = animRunnable
fun AppRunningView.finish() = stopAnimation()

// Kind 10 (FloatingTimerView countdown): the mode-0 prefs hold the session's app-use seconds and view mode.
val FloatingTimerView.session: SettingsPrefs get() = prefs
fun SettingsPrefs.elapsedSeconds(): Long = getAppTimeUse()
fun SettingsPrefs.status(): Int = getAdsTimerView()
val FloatingTimerView.maxSeconds: Int get() = adDurationSeconds
val FloatingTimerView.timerIndicator: CircularProgressIndicator get() = innerRing
val FloatingTimerView.adIndicator: CircularProgressIndicator get() = outerRing
val FloatingTimerView.timerText: TextView get() = label
val FloatingTimerView.settings: SettingsPrefs get() = prefs
val SettingsPrefs.store: SettingsPrefs get() = this
var FloatingTimerView.isTicking: Boolean
    get() = timerRunning
    set(value) { timerRunning = value }
val FloatingTimerView.tickHandler: Handler get() = handler
val FloatingTimerView.tickRunnable: Runnable get() = updateTask
fun FloatingTimerView.onTimeUp() = updateAdLabel()

// Kind 11 (tour next step): the popup is DismissListener, the config PopupState (see ActionRunnable kind 16).
val PopupClickListener.config: PopupState get() = state
val DismissListener.customSteps: java.util.ArrayList<*> get() = pendingItems
val DismissListener.steps: java.util.ArrayList<*> get() = pendingTargets
var DismissListener.index: Int
    get() = currentStep
    set(value) { currentStep = value }
fun DismissListener.applyStyle(config: PopupState) = bindStep(config)
fun DismissListener.updateIndicator() = refreshViews()
val DismissListener.overlayContainer: ViewGroup get() = overlayParent
val DismissListener.dialog: PopupWindow get() = popupWindow
val PopupState.overlayColor: Int get() = overlayShape
val PopupState.cornerRadiusDp: Int get() = highlightPadding
val PopupState.callback: Any? get() = bindings
var ClingOverlayView.rounded: Boolean
    get() = showIcon
    set(value) { showIcon = value }
var ClingOverlayView.padding: Int
    get() = highlightShape
    set(value) { highlightShape = value }
var ClingOverlayView.cornerRadius: Int
    get() = iconSize
    set(value) { iconSize = value }

// Kind 24 (FloatWaveView pause): drawing runs while `visible` is set.
var FloatWaveView.isRunning: Boolean
    get() = visible
    set(value) { visible = value }
