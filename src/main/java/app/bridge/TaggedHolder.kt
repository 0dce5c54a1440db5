/*
 * Bridges many unrelated callback interfaces through one holder that keeps a numeric kind tag and
 * a single untyped value. Constructors set kind and value. Each callback casts value to the type
 * it needs and forwards the call to it, so an instance works only through the interfaces that
 * match what it holds. A mismatch fails at the cast with ClassCastException. onMenuModeChange,
 * onMenuItemSelected and toString also branch on kind, while the other methods rely on the caller
 * pairing the right value with the interface it invokes.
 */
package app.bridge

import actionbar.ToolbarBarHost

import adapi.AdKey
import adapi.AdLoadListener

import adcache.AdCache

import adreward.EarnedReward

import adunit.LoadedAd

import analytics.EventReceiver

import android.app.ActivityOptions
import android.content.ClipData
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window

import toolbarx.ActionMenuView
import toolbarx.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import breadcrumbs.BreadcrumbProvider

import channels.ChannelOpener

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.u_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import fabx.ExtendedFloatingActionButton
import navview.NavigationView
import com.torrenex.batterychargealarm.activity.MainActivity
import com.torrenex.batterychargealarm.activity.SwitchActivity

import components.ComponentSupplier
import components.SuppliedComponent

import crashreport.BreadcrumbSink
import crashreport.CrashController
import crashreport.LogWriteTask
import crashreport.TaskAwait
import crashreport.UncaughtExceptionTask

import errors.ServiceException

import androidx.lifecycle.viewmodel.CreationExtras as ModelExtras
import androidx.lifecycle.viewmodel.CreationExtras.Empty as NoExtras

import androidx.core.view.MenuProvider

import fragmentx.FragmentHook

import gmsservice.ServiceBinder
import gmsservice.ServiceClient

import androidx.core.graphics.Insets

import com.bumptech.glide.util.Util

import javax.inject.Provider

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException

import mainmenu.MainMenuListener

import menu.CascadingPopup
import androidx.appcompat.view.menu.MenuBuilder
import menu.PopupInfo

import navigation.NavigationBarLayout

import navview.ScrimInsetsLayout

import org.json.JSONException
import org.json.JSONObject

import com.bumptech.glide.gifdecoder.GifHeaderParser

import com.google.android.datatransport.Priority

import recaptcha.RecaptchaTokenCall

import refresh.RefreshState

import rewarded.RewardedAdHandler

import runtime.AdLoadRequest
import runtime.TaggedRunnable

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.ConfigValue
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig

import settings.SettingsSource

import statusview.StatusController

import com.google.android.datatransport.runtime.time.WallTimeClock
import com.google.android.datatransport.runtime.time.Clock

import tokens.TokenRefresher

import toolbarx.ToolbarMenuListener

import viewcompat.ContentInfoSource
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import androidx.appcompat.widget.MenuItemHoverListener
import widget.PopupListener
import widget.ToolbarItemClickListener

/**
 * One instance is meant to be used through only the subset of these interfaces whose methods cast
 * value to the object it actually holds.
 */
class TaggedHolder :
	ButtonSize,
	ContentInfoSource,
	OnApplyWindowInsetsListener,
	FragmentHook,
	MenuBuilder.Callback,
	com.google.android.gms.common.api.internal.t_2,
	OnFailureListener,
	Continuation<Any?, Any?>,
	MenuItemHoverListener,
	ToolbarItemClickListener,
	EventReceiver,
	BreadcrumbProvider,
	PopupListener,
	Provider<Any>,
	ComponentSupplier,
	ChannelOpener,
	org.chromium.net.d_2,
	AdLoadListener {

	/**
	 * Selects the branch in onMenuModeChange, onMenuItemSelected and toString; the shown
	 * constructors and branches use 1, 4, 5, 7, 20, 23 and 26.
	 */
	@JvmField
	var kind: Int = 0

	/**
	 * Public and mutable, so setAnalyticsReceiver and outside code may replace it after
	 * construction; every method reads it fresh on each call.
	 */
	@JvmField
	var value: Any? = null

	/**
	 * Sets only kind, so value stays null until something assigns the field directly.
	 */
	constructor(kind: Int, marker: Boolean) {
		this.kind = kind
	}

	constructor(value: Any?, kind: Int) {
		this.kind = kind
		this.value = value
	}

	/**
	 * Uses empty creation extras when the caller supplies none.
	 */
	constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, NoExtras)

	/**
	 * Kind 7 marks a holder wrapping a ViewModelProvider, which getViewModel casts value back to.
	 */
	constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: ModelExtras) {
		this.kind = 7
		this.value = ViewModelProvider(store, factory, defaultCreationExtras)
	}

	/**
	 * Takes the owner's own default factory and extras when it offers them; otherwise falls back
	 * to NewInstanceFactory and empty extras.
	 */
	constructor(owner: ViewModelStoreOwner) : this(
		owner.viewModelStore,
		if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
		else ViewModelProvider.NewInstanceFactory.instance,
		if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
		else NoExtras
	)

	/**
	 * Kind 20 holds a concurrent map and kind 23 a wall clock; every other kind gets an empty
	 * queue, which recycle later casts to ArrayDeque and uses as a pool.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			20 -> {
				value = ConcurrentHashMap<Any, Any>()
			}

			23 -> {
				val clock = WallTimeClock()
				value = clock
			}

			else -> {
				value = Util.createQueue<Any>(0)
			}
		}
	}

	/**
	 * Kind 1 marks a ContentInfo holder; toString then prints it as ContentInfoCompat.
	 */
	constructor(info: ContentInfo) {
		this.kind = 1
		this.value = info
	}

	/**
	 * Copies the system window insets into the layout's rect and pads the menu so it clears the
	 * status and navigation bars. For example, with a top inset of 63, an empty header and a
	 * layout behind the status bar, the menu gets 63 top padding. With any header child, or when
	 * not behind the status bar, it gets 0.
	 */
	override fun onApplyWindowInsets(
		view: View,
		insets: WindowInsetsCompat
	): WindowInsetsCompat {
		val navigationView = value as ScrimInsetsLayout
		// The rect is created on the first call only and reused afterwards.
		if (navigationView.insets == null) {
			navigationView.insets = Rect()
		}
		navigationView.insets.set(
			insets.systemWindowInsetLeft,
			insets.systemWindowInsetTop,
			insets.systemWindowInsetRight,
			insets.systemWindowInsetBottom,
		)
		val presenter = (navigationView as NavigationView).presenter
		val topPadding = insets.systemWindowInsetTop
		// Top padding is recomputed only when the top inset changes. The bottom padding below is
		// refreshed on every call.
		if (presenter.paddingTopDefault != topPadding) {
			presenter.paddingTopDefault = topPadding
			val newTop =
				if (presenter.headerLayout.childCount > 0 || !presenter.isBehindStatusBar) 0 else presenter.paddingTopDefault
			presenter.menuView.setPadding(
				0, newTop,
				0,
				presenter.menuView.paddingBottom
			)
		}
		presenter.menuView.setPadding(
			0, presenter.menuView.paddingTop,
			0, insets.systemWindowInsetBottom,
		)
		// The header receives the full, unconsumed insets before this method consumes them.
		ViewCompat.dispatchApplyWindowInsets(
			presenter.headerLayout,
			insets,
		)
		val windowInsetsCompat = insets
		// Drawing is skipped when there is nothing to paint: either no system insets or no inset
		// foreground.
		navigationView.setWillNotDraw(
			windowInsetsCompat.getSystemWindowInsets()
				.equals(Insets.NONE) || navigationView.insetForeground == null,
		)
		navigationView.postInvalidateOnAnimation()
		// Returns a copy whose system window insets are zero, so later dispatch does not apply
		// them a second time.
		return windowInsetsCompat.consumeSystemWindowInsets()
	}

	/**
	 * These ContentInfo accessors, like getSource2 and getContentInfo, assume a kind 1 holder.
	 */
	override fun getClip2(): ClipData {
		return (value as ContentInfo).clip
	}

	override fun getFlags2(): Int {
		return (value as ContentInfo).flags
	}

	/**
	 * Kind 5 ignores mode changes, kind 26 forwards them to the ActionMenuView's callback, and any
	 * other kind treats value as a Toolbar.
	 */
	override fun onMenuModeChange(menu: MenuBuilder) {
		when (kind) {
			5 -> {}
			26 -> {
				val callback = (value as ActionMenuView).mMenuBuilderCallback
				callback?.onMenuModeChange(menu)
			}

			else -> {
				(value as Toolbar).let { toolbar ->
					val presenter = toolbar.mMenuView.mPresenter
					// Menu providers are told the menu closed unless an overflow menu is about to
					// be shown.
					if (presenter == null || !presenter.isOverflowMenuShowPending()) {
						for (provider in toolbar.mMenuHostHelper.menuProviders) {
							(provider as MenuProvider).onMenuClosed(menu)
						}
					}
					toolbar.mMenuBuilderCallback?.onMenuModeChange(menu)
				}
			}
		}

	}

	/**
	 * Only a view that is still attached gets hidden, but the status is reset to 0 in either case.
	 */
	fun hideView(view: View) {
		if (view.parent != null) {
			view.visibility = View.GONE
		}
		(value as StatusController).setStatus(0)
	}

	override fun getSource2(): Int {
		return (value as ContentInfo).source
	}

	/**
	 * Continuation for a token task. On success the result must be a String and is passed on. On
	 * failure the error is logged and the call proceeds with the placeholder token instead.
	 * checkNotNull throws if a failed task carries no exception.
	 */
	override fun then(task: Task<Any?>): Any? {
		val successful = task.isSuccessful
		val call = value as RecaptchaTokenCall
		if (!successful) {
			val exception = task.exception
			Preconditions.checkNotNull(exception)
			Log.e(
				"RecaptchaCallWrapper", "Failed to get Recaptcha token, error - ${
					exception!!.message
				}\n\n Failing open with a fake token."
			)
			return call.callWithToken("NO_RECAPTCHA")
		}
		return call.callWithToken(task.result as String)
	}

	companion object {
		@JvmStatic
		@Throws(JSONException::class)
		fun eventToJson(bundle: Bundle, eventName: String): String {
			val json = JSONObject()
			val paramJson = JSONObject()
			for (key in bundle.keySet()) {
				paramJson.put(key, bundle[key])
			}
			json.put("name", eventName)
			json.put("parameters", paramJson)
			return json.toString()
		}
	}

	/**
	 * Storing null here disables logAnalyticsEvent, which checks for a receiver before doing
	 * anything.
	 */
	override fun setAnalyticsReceiver(analyticsReceiver: BreadcrumbSink?) {
		value = analyticsReceiver
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
		}
	}

	override fun logAnalyticsEvent(bundle: Bundle, eventName: String) {
		val analyticsReceiver = value as BreadcrumbSink?
		if (analyticsReceiver != null) {
			try {
				// The breadcrumb is the JSON prefixed with the literal $A$: marker.
				val breadcrumb = "\$A\$:${eventToJson(bundle, eventName)}"
				val core = analyticsReceiver.core
				// The time is relative to the core's start. For example, a startTime of 1000 and a
				// current time of 6000 record 5000.
				val elapsed = System.currentTimeMillis() - core.startTime
				val controller = core.controller
				val writeTask = LogWriteTask(controller, elapsed, breadcrumb)
				controller.backgroundWorker.submit(writeTask)
			} catch (e: JSONException) {
				// A failed serialization drops the event after logging; nothing is submitted.
				Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
			}
		}
	}

	/**
	 * Synchronizing on the controller makes concurrent uncaught exceptions run one at a time. Each
	 * thread blocks until its task finishes or TaskAwait gives up.
	 */
	fun reportUncaughtException(settingsSource: SettingsSource, thread: Thread, throwable: Throwable) {
		(value as CrashController).let { crashlyticsCore ->
			synchronized(crashlyticsCore) {
				val message = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
				if (Log.isLoggable("FirebaseCrashlytics", 3)) {
					Log.d("FirebaseCrashlytics", message, null)
				}
				val onSchedule: Long = System.currentTimeMillis()
				val task: Task<*>? = crashlyticsCore.backgroundWorker.submitTask(
					UncaughtExceptionTask(
						crashlyticsCore,
						onSchedule,
						throwable,
						thread,
						settingsSource
					)
				)
				// Timeouts and other failures are only logged, so this method never rethrows them
				// to the crashing thread.
				try {
					TaskAwait.await(task)
				} catch (e: TimeoutException) {
					Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
				} catch (e: Exception) {
					Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
				}
			}
		}
	}

	/**
	 * Builds scheduler settings with one entry per priority. DEFAULT waits 30 s, HIGHEST 1 s, and
	 * VERY_LOW 24 h and only when the device is idle. All three allow at most 24 h of delay. The
	 * clock comes from the wrapped provider.
	 */
	override fun get(): Any {
		val clock = (value as Provider<*>).get() as Clock?
		val configs = HashMap<Priority, ConfigValue>()
		val defaultPriority = Priority.DEFAULT
		val defaultFlags: Set<Flag>? = Collections.emptySet()
		if (defaultFlags == null) {
			throw NullPointerException("Null flags")
		}
		configs[defaultPriority] = ConfigValue.builder().setDelta(30_000L).setMaxAllowedDelay(86_400_000L).setFlags(defaultFlags).build()
		val highestPriority = Priority.HIGHEST
		val highestFlags: Set<Flag>? = Collections.emptySet()
		if (highestFlags == null) {
			throw NullPointerException("Null flags")
		}
		configs[highestPriority] = ConfigValue.builder().setDelta(1_000L).setMaxAllowedDelay(86_400_000L).setFlags(highestFlags).build()
		val veryLowPriority = Priority.VERY_LOW
		val veryLowDefaults: Set<Flag>? = Collections.emptySet()
		if (veryLowDefaults == null) {
			throw NullPointerException("Null flags")
		}
		val idleFlagArray = arrayOf(Flag.DEVICE_IDLE)
		val idleFlags: Set<Flag>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlagArray)))
		if (idleFlags == null) {
			throw NullPointerException("Null flags")
		}
		configs[veryLowPriority] = ConfigValue.builder().setDelta(86_400_000L).setMaxAllowedDelay(86_400_000L).setFlags(idleFlags).build()
		// A null clock is rejected only after all the configs are built.
		if (clock == null) {
			throw NullPointerException("missing required property: clock")
		}
		// Every Priority value must have an entry in the map; otherwise building the settings
		// fails.
		if (configs.keys.size < Priority.values().size) {
			throw IllegalStateException("Not all priorities have been configured")
		}
		HashMap<Any, Any>()
		// Each map entry is added to the builder before build() is called.
		return SchedulerConfig.builder().setClock(clock).apply { configs.forEach { (priority, config) -> addConfig(priority, config) } }.build()
	}

	/**
	 * Fills a data object obtained from service.zaa() with value through zac.zac, passes it to
	 * service.zad with code 1, then completes the task with a null result so waiters continue.
	 */
	override fun accept(client: Any?, taskSource: Any?) {
		val gmsClient = client as ServiceClient
		val source = taskSource as TaskCompletionSource<Any?>
		val service: zaa = gmsClient.service as ServiceBinder
		val data = service.zaa()
		zac.zac(data, value as u_2)
		service.zad(1, data)
		source.setResult(null)
	}

	/**
	 * Uses the same key format as ViewModelProvider's default get, so repeated calls for one class
	 * return the stored instance. For example, com.x.Foo maps to
	 * androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.Foo. Local and anonymous classes have
	 * no qualified name and are rejected.
	 */
	fun getViewModel(modelClass: Class<*>): ViewModel {
		val kClass = modelClass.kotlin
		val canonicalName = kClass.qualifiedName
			?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
		val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(canonicalName)
		return (value as ViewModelProvider).get(key, kClass.java as Class<ViewModel>)
	}

	/**
	 * Forwards to the wrapped supplier and turns a null result into NullPointerException.
	 */
	override fun zza(): Any {
		val component = (value as ComponentSupplier).zza() as SuppliedComponent?
		if (component == null) {
			throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
		}
		return component
	}

	/**
	 * Kind 26 lets the toolbar's menu host handle the item first. Otherwise it goes to the
	 * toolbar's click listener, which must itself be a holder wrapping a ToolbarBarHost, and is
	 * dispatched as an options-panel selection. Kind 5 drives the main activity's navigation, and
	 * every other kind defers to the Toolbar's callback.
	 */
	override fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean {
		when (kind) {
			26 -> {
				val menuBuilderCallback = (value as ActionMenuView).mOnMenuItemClickListener
				var handled = false
				if (menuBuilderCallback != null) {
					val toolbar = (menuBuilderCallback as ToolbarMenuListener).toolbar as Toolbar
					val selected = if (toolbar.mMenuHostHelper.onMenuItemSelected()) {
						true
					} else {
						val clickListener = toolbar.mOnMenuItemClickListener
						if (clickListener != null) {
							((clickListener as TaggedHolder).value as ToolbarBarHost).windowCallback.onMenuItemSelected(
								Window.FEATURE_OPTIONS_PANEL,
								menuItem
							)
						} else false
					}
					if (selected) {
						handled = true
					}
				}
				return handled
			}

			5 -> {
				val navigation = value as NavigationBarLayout
				val listener = navigation.itemSelectedListener
				if (listener != null) {
					val mainMenuListener = listener as MainMenuListener
					// Every item except the drawer item counts as navigating away.
					val navigatedAway = menuItem.itemId != 2131361979
					(mainMenuListener.activity as MainActivity).apply {
						this.navigatedAway = navigatedAway

						// One animation bundle is built per selection and reused by whichever
						// launch below runs.
						val options = ActivityOptions.makeCustomAnimation(
							applicationContext, 2130771983, 2130771984
						).toBundle()

						// The drawer item opens the start drawer instead of another screen.
						if (menuItem.itemId == 2131361979) {
							val layout = drawerLayout
							// openDrawer(gravity) finds the start drawer and throws IllegalArgumentException when none is found.
							layout.openDrawer(8388611)
						}

						if (menuItem.itemId == 2131361980) {
							Intent(applicationContext, SwitchActivity::class.java).apply {
								// NEW_TASK is required because the launch goes through the
								// application context rather than an activity.
								flags = Intent.FLAG_ACTIVITY_NEW_TASK
								putExtra("switchAction", "color")
							}
								.run {
									applicationContext.startActivity(this, options)
								}
						}

						if (menuItem.itemId == 2131361981) {
							Intent(applicationContext, SwitchActivity::class.java).apply {
								flags = Intent.FLAG_ACTIVITY_NEW_TASK
								putExtra("switchAction", "battery")
							}
								.run {
									applicationContext.startActivity(this, options)
								}
						}

						if (menuItem.itemId == 2131361982) {
							Intent(applicationContext, SwitchActivity::class.java).apply {
								flags = Intent.FLAG_ACTIVITY_NEW_TASK
								putExtra("switchAction", "support")
							}
								.run {
									applicationContext.startActivity(this, options)
								}
						}

						if (menuItem.itemId == 2131361983) {
							// This branch builds the intent from the activity and adds the flag
							// without clearing others, yet still launches through the application
							// context.
							Intent(this, SwitchActivity::class.java).apply {
								addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								putExtra("switchAction", "settings")
							}
								.run {
									applicationContext.startActivity(this, options)
								}
						}
					}
				}
				// Returns false for every item, including ones that launched or opened something
				// above.
				return false
			}

			else -> {
				val callback = (value as Toolbar).mMenuBuilderCallback
				// A missing callback counts as not handled.
				return callback != null && callback.onMenuItemSelected(menu, menuItem)
			}
		}
	}

	override fun getPaddingEnd(): Int {
		return (value as ExtendedFloatingActionButton).extendedPaddingEnd
	}

	override fun getContentInfo(): ContentInfo {
		return value as ContentInfo
	}

	override fun getPaddingStart(): Int {
		return (value as ExtendedFloatingActionButton).extendedPaddingStart
	}

	/**
	 * Both dimensions are -2.
	 */
	override fun getLayoutParams(): ViewGroup.LayoutParams {
		return ViewGroup.LayoutParams(-2, -2)
	}

	/**
	 * Stores the loaded ad under its key's id; a later load with the same id replaces the earlier
	 * ad.
	 */
	override fun onAdLoaded() {
		(value as AdLoadRequest).let { abstractAdRequester ->
			(abstractAdRequester.cache as AdCache).loadedAds.put(
				(abstractAdRequester.key as AdKey).id,
				abstractAdRequester.ad as LoadedAd
			)
		}
	}

	/**
	 * Removes only messages posted with this menu as the token, leaving those for other menus
	 * pending.
	 */
	override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
		(value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
	}

	/**
	 * Cancels all pending hover work, finds the hovered menu among the shown menus by identity,
	 * and posts a runnable 200 ms later carrying the next menu's info. For example, with shown
	 * menus [A, B, C], hovering in B passes C's info and hovering in C passes null. A menu that is
	 * not shown posts nothing.
	 */
	override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
		val menuBuilder = value as CascadingPopup
		val handler = menuBuilder.handler
		val noInfo: PopupInfo? = null
		handler.removeCallbacksAndMessages(null)
		val shownMenus = menuBuilder.shownMenus
		val size = shownMenus.size
		var index = 0
		while (true) {
			if (index >= size) {
				index = -1
				break
			}
			if (menu === (shownMenus[index] as PopupInfo).menu) {
				break
			}
			index++
		}
		if (index == -1) {
			return
		}
		index++
		val nextInfo = if (index < shownMenus.size) shownMenus[index] as PopupInfo else noInfo
		val action = TaggedRunnable(this, nextInfo, item, menu, 9)
		val time = SystemClock.uptimeMillis() + 200L
		// The menu is used as the token, so onItemHoverExit can remove exactly this close before its
		// 200 ms delay runs out.
		menuBuilder.handler.postAtTime(action, menu, time)
	}

	/**
	 * Both sizes use measured values, so they are only meaningful after a measure pass.
	 */
	override fun getHeight(): Int {
		return (value as ExtendedFloatingActionButton).measuredHeight
	}

	/**
	 * Swaps the collapsed padding on both sides for the extended paddings. For example, 200 − 2·16
	 * + 20 + 24 gives 212.
	 */
	override fun getWidth(): Int {
		return (value as ExtendedFloatingActionButton).let { extendedFloatingActionButton ->
			extendedFloatingActionButton.measuredWidth -
					extendedFloatingActionButton.collapsedPadding * 2 +
					extendedFloatingActionButton.extendedPaddingStart +
					extendedFloatingActionButton.extendedPaddingEnd
		}
	}

	/**
	 * A stat size of -1 means the descriptor is not a regular file. It is closed before throwing
	 * so it is not left open. On success the auto-closing stream takes ownership of the
	 * descriptor.
	 */
	@Throws(IOException::class)
	override fun openChannel(): FileChannel {
		val descriptor = value as ParcelFileDescriptor
		if (descriptor.statSize == -1L) {
			descriptor.close()
			throw IllegalArgumentException("Not a file: $descriptor")
		}
		return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
	}

	/**
	 * Kind 4 appends the held fragment, kind 1 wraps the ContentInfo text, and other kinds use the
	 * default.
	 */
	override fun toString(): String {
		return when (kind) {
			4 -> {
				"${super.toString()}{fragment=$value}"
			}

			1 -> {
				"ContentInfoCompat{$value}"
			}

			else -> {
				super.toString()
			}
		}
	}

	/**
	 * The reward item's contents are not read; only the event is forwarded.
	 */
	override fun onUserEarnedReward(rewardItem: EarnedReward) {
		(value as RewardedAdHandler).rewardedAdListener.onUserEarnedReward()
	}

	/**
	 * Only ServiceException failures reschedule a refresh; any other exception is ignored.
	 */
	override fun onFailure(e: Exception) {
		if (e is ServiceException) {
			val logger = TokenRefresher.logger
			logger.log("Failure to refresh token; scheduling refresh after failure")
			val schedulerForToken = (value as RefreshState).refresher as TokenRefresher
			// For example, a current delay of 240 becomes 480 and the refresh is posted 480000 ms
			// from now. A delay of 960 stays 960.
			val seconds = schedulerForToken.retrySeconds.toInt()
			// Doubles the retry delay up to 960 seconds; any other value restarts at 30.
			schedulerForToken.retrySeconds = when (seconds) {
				30, 60, 120, 240, 480 -> 2L * schedulerForToken.retrySeconds
				960 -> 960L
				else -> 30L
			}
			val currentTimeMillis = System.currentTimeMillis()
			schedulerForToken.nextRefreshMillis = schedulerForToken.retrySeconds * 1000L + currentTimeMillis
			logger.log("Scheduling refresh for ${schedulerForToken.nextRefreshMillis}")
			// The handler post and nextRefreshMillis both use the updated delay.
			schedulerForToken.handler.postDelayed(schedulerForToken.refreshRunnable, schedulerForToken.retrySeconds * 1000L)
		}
	}

	private fun ignoreMenu(menu: MenuBuilder) {}

	/**
	 * Clears the parser before it goes back into the kind-constructed pool. The lock guards the
	 * ArrayDeque, which is not thread-safe on its own.
	 */
	@Synchronized
	fun recycle(pair: GifHeaderParser) {
		pair.clear()
		(value as ArrayDeque<GifHeaderParser>).offer(pair)
	}
}
