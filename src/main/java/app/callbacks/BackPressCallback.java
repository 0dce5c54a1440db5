/*
 * Implements back navigation for many screens through one OnBackPressedCallback. kind picks the
 * branch, and target is cast to the screen type that branch expects. Most branches first undo a
 * transient state, such as an expanded sheet, a moved navigation bar, an open drawer, a snackbar,
 * an expanded FAB or web history, and finish the screen only when nothing is left to undo. Closing
 * branches finish the activity, then apply a close animation through TransitionHelper on API 34
 * and above or through overridePendingTransition below it. Kind 6 re-posts this callback through
 * PostRunnable, and kind 7 hands it to ActivityClickListener.
 */
package app.callbacks;

import androidx.activity.OnBackPressedCallback;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import app.billing.AboutFragment;
import app.billing.ConsentBottomSheet;
import app.billing.LuckyWheelDialog;
import app.billing.SettingsFragment;
import app.billing.WebFragment;
import app.settings.listeners.BatteryDetailFragment;
import app.pages.PageManager;
import app.runnable.PostRunnable;
import androidx.fragment.app.Fragment;
import com.google.android.material.snackbar.Snackbar;
import app.transition.TransitionHelper;

import app.ui.CustomToast;

import app.dialogs.FlowUtil;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.AlarmActivity;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.PinActivity;
import com.torrenex.batterychargealarm.activity.SwitchActivity;
import com.torrenex.batterychargealarm.activity.SwitchForActivity;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;
import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;
import com.torrenex.batterychargealarm.flow.activity.SplashActivity;
import com.torrenex.batterychargealarm.flow.view.ExpandFabView;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;

public final class BackPressCallback extends OnBackPressedCallback {
    // Selects which screen's back handling is performed on the target
    public final int kind;
    /**
     * The object the branch for kind casts to; a mismatch throws ClassCastException when back is
     * pressed. ActivityClickListener kind 2 reads this field to reach the splash screen.
     */
    public final Object target;

    public BackPressCallback(Object target, int kind) {
        // Callbacks built here start enabled, so they intercept back as soon as they are
        // registered.
        super(true);
        this.kind = kind;
        this.target = target;
    }

    // Back handling for a page manager; starts disabled
    public BackPressCallback(PageManager holder) {
        super(false);
        // No case handles 14, so these instances fall through to the default branch, which casts
        // target to PageManager.
        this.kind = 14;
        this.target = holder;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 0:
                // While the service reports that the alarm is ringing, back is refused with a
                // toast, so the ringing alarm screen cannot be left this way.
                boolean alarmRinging = BatteryAppService.alarmRinging;
                var alarmActivity = (AlarmActivity) target;
                if (alarmRinging) {
                    CustomToast.showToast(false, alarmActivity.getApplicationContext(), "Stop alarm with Stop Button", 0, 3);
                    return;
                }

                // When the alarm screen is the task root, MainActivity is started before it
                // finishes, as in the non-ringing path of ActivityClickListener kind 0.
                if (alarmActivity.isTaskRoot()) {
                    Intent i = new Intent(alarmActivity.getApplicationContext(), MainActivity.class);
                    i.setFlags(268435456);
                    alarmActivity.getApplicationContext().startActivity(i, ActivityOptions.makeCustomAnimation(alarmActivity.getApplicationContext(), 2130771983, 2130771984).toBundle());
                }
                alarmActivity.finish();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                try {
                    BottomSheetBehavior bottomSheetBehavior = mainActivity.sheetBehavior;
                    // The order of checks sets priority. State 3 on sheetBehavior exits the app at
                    // once. Otherwise a bottom nav translated down is slid back up, an open drawer
                    // is closed, and a detailSheet in state 3 is set to 4. The exit fragment
                    // appears only when none of these apply.
                    if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == 3) {
                        ((GreenCode) mainActivity.getApplication()).exitApp();
                        return;
                    }
                    HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = mainActivity.hideOnScrollBehavior;
                    boolean z = false;
                    // A positive translationY means the bottom navigation has been slid down, so
                    // this press only brings it back.
                    if (hideBottomViewOnScrollBehavior != null && (mainActivity.bottomNav.getTranslationY() > 0)) {
                        z = true;
                    }
                    if (z) {
                        hideBottomViewOnScrollBehavior.slideUp(mainActivity.bottomNav);
                        return;
                    }

                    if (mainActivity.drawerLayout.isDrawerOpen(8388611)) {
                        mainActivity.drawerLayout.closeDrawers();
                        return;
                    }
                    BottomSheetBehavior bottomSheetBehavior2 = mainActivity.detailSheet;
                    // This is the state 3 that MainClickListener sets when a stat card is opened;
                    // back lowers the sheet to 4 instead of leaving.
                    if (bottomSheetBehavior2 != null && bottomSheetBehavior2.getState() == 3) {
                        bottomSheetBehavior2.setState(4);
                        return;
                    }
                    FlowUtil.showFragment(mainActivity, "exitFragment");
                    return;
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    int mainFlag = MainActivity.DEFAULT_FLAG;
                    if (mainActivity.drawerLayout.isDrawerOpen(8388611)) {
                        mainActivity.drawerLayout.closeDrawers();
                        return;
                    } else {
                        FlowUtil.showFragment(mainActivity, "exitFragment");
                        return;
                    }
                }
            case 2:
                int pinId = PinActivity.DEFAULT_ID;
                ((PinActivity) target).finishWithResult();
                return;
            case 3:
                SwitchActivity switchActivity = (SwitchActivity) target;
                // finish() comes first; below API 34, overridePendingTransition must follow
                // finish() to animate that close. Kinds 4, 10, 11 and 12 use the same order.
                switchActivity.finish();
                if (Build.VERSION.SDK_INT >= 34) {
                    TransitionHelper.applySwitchClose(switchActivity);
                    return;
                } else {
                    switchActivity.overridePendingTransition(2130771982, 2130771985);
                    return;
                }
            case 4:
                SwitchForActivity switchForActivity = (SwitchForActivity) target;
                switchForActivity.finish();
                if (Build.VERSION.SDK_INT >= 34) {
                    TransitionHelper.applySwitchForClose(switchForActivity);
                    return;
                } else {
                    switchForActivity.overridePendingTransition(2130771982, 2130771985);
                    return;
                }
            case 5:
                IntroActivity introActivity = (IntroActivity) target;
                try {
                    int introFlag = IntroActivity.DEFAULT_FLAG;
                    // Back on the intro shows a snackbar and does not call finish() here; an
                    // exception from showing it is swallowed.
                    introActivity.showSnackbar(0);
                    return;
                } catch (Exception e2) {
                    e2.getLocalizedMessage();
                    int introFlag = IntroActivity.DEFAULT_FLAG;
                    return;
                }
            case 6:
                OpenAdActivity openAdActivity = (OpenAdActivity) target;
                // adLoaded doubles as a second-press flag. While it is false, a press shows a
                // short wait message, sets it to true and, after 3000 ms on the main looper, runs
                // PostRunnable with this callback and kind 6. A press once it is true finishes the
                // activity.
                if (openAdActivity.adLoaded) {
                    openAdActivity.finish();
                    return;
                }
                Snackbar make = Snackbar.make(openAdActivity.findViewById(R.id.container), openAdActivity.getString(R.string.ad_loading_please_wait), -1);
                make.show();
                openAdActivity.adLoaded = Boolean.TRUE;
                new Handler(Looper.getMainLooper()).postDelayed(new PostRunnable(this, 6), 3000L);
                return;
            case 7:
                SplashActivity splashActivity = (SplashActivity) target;
                // Back never exits directly here. It shows a snackbar whose exit action is
                // ActivityClickListener kind 2 holding this callback, which reaches the splash
                // screen through target and exits through GreenCode.
                Snackbar bar = Snackbar.make(splashActivity.findViewById(R.id.root_layout), splashActivity.getString(R.string.no_internet_exit_message), -2);
                bar.setAction(splashActivity.getString(R.string.exit), new ActivityClickListener(this, 2));
                bar.show();
                return;
            case 8:
                ConsentBottomSheet consentBottomSheet = (ConsentBottomSheet) target;
                // A non-cancelable consent sheet consumes the press and stays open, because this
                // enabled callback does nothing else.
                if (consentBottomSheet.cancelable) {
                    consentBottomSheet.dismiss();
                    return;
                }
                return;
            case 9:
                LuckyWheelDialog luckyWheelDialog = (LuckyWheelDialog) target;
                // Back clears one layer per press: a shown or queued snackbar first, then the ad
                // snackbar, then the dialog itself. While the wheel is spinning, only a toast
                // appears.
                Snackbar wheelBar = luckyWheelDialog.snackbar;
                if (wheelBar != null) {
                    boolean shown;
                    shown = wheelBar.isShownOrQueued();
                    if (shown) {
                        luckyWheelDialog.snackbar.dismiss();
                        return;
                    }
                }
                Snackbar adBar = luckyWheelDialog.adSnackbar;
                if (adBar != null) {
                    boolean shown2;
                    shown2 = adBar.isShownOrQueued();
                    if (shown2) {
                        luckyWheelDialog.adSnackbar.dismiss();
                        return;
                    }
                }

                if (luckyWheelDialog.spinning) {
                    CustomToast.showToast(false, luckyWheelDialog.context, "Please wait until spinning stops!", 1, 3);
                    return;
                } else {
                    luckyWheelDialog.dismiss();
                    return;
                }
            case 10:
                Fragment settingsFragment = (SettingsFragment) target;
                settingsFragment.requireActivity().finish();
                if (Build.VERSION.SDK_INT >= 34) {
                    TransitionHelper.applyClose(settingsFragment.requireActivity());
                    return;
                } else {
                    settingsFragment.requireActivity().overridePendingTransition(2130771982, 2130771985);
                    return;
                }
            case 11:
                AboutFragment aboutFragment = (AboutFragment) target;
                ExpandFabView expandFabView = aboutFragment.expandFab;
                // An expanded FAB is collapsed first; the About screen closes only on a later
                // press.
                if (expandFabView.expanded) {
                    expandFabView.collapse();
                    return;
                }
                aboutFragment.requireHostActivity().finish();
                if (Build.VERSION.SDK_INT >= 34) {
                    TransitionHelper.applyClose(aboutFragment.requireHostActivity());
                    return;
                } else {
                    aboutFragment.requireHostActivity().overridePendingTransition(2130771982, 2130771985);
                    return;
                }
            case 12:
                WebFragment webFragment = (WebFragment) target;
                // Web history is walked back one page per press; the host activity finishes only
                // when the WebView cannot go back any further.
                if (webFragment.webView.canGoBack()) {
                    webFragment.webView.goBack();
                    return;
                }
                webFragment.requireHostActivity().finish();
                if (Build.VERSION.SDK_INT >= 34) {
                    TransitionHelper.applyClose(webFragment.requireHostActivity());
                    return;
                } else {
                    webFragment.requireHostActivity().overridePendingTransition(2130771982, 2130771985);
                    return;
                }
            case 13:
                BatteryDetailFragment batteryDetailFragment = (BatteryDetailFragment) target;
                BottomSheetBehavior bottomSheetBehavior3 = batteryDetailFragment.sheetBehavior;
                // A sheet in state 3 is lowered to 4. Otherwise the callback removes itself before
                // calling the activity's onBackPressed, because while still registered and enabled
                // it would receive that same press again.
                if (bottomSheetBehavior3 != null && bottomSheetBehavior3.getState() == 3) {
                    bottomSheetBehavior3.setState(4);
                    return;
                } else {
                    remove();
                    batteryDetailFragment.requireHostActivity().onBackPressed();
                    return;
                }
            default:
                PageManager manager = (PageManager) target;
                // flushPending(true) runs on every press, before backHandler.enabled is checked.
                // When the handler is disabled, the press is forwarded to backDispatcher instead
                // of popping a page.
                manager.flushPending(true);
                if (manager.backHandler.enabled) {
                    manager.popBack();
                    return;
                } else {
                    manager.backDispatcher.onBackPressed();
                    return;
                }
        }
    }
}
