/*
 * Dispatches a view click to one of eight actions chosen by the mode given at construction,
 * casting the untyped target and data fields to whatever that mode's branch expects. Modes 0, 5
 * and 6 close a Snackbar (with 5 and 6 also restarting the app or resetting colors), mode 1
 * requests a permission after a VPN check, mode 2 charges for and spins a lucky wheel, mode 3
 * starts an animation when online, and mode 4 routes a notification item to a screen, update check
 * or form link. The two-argument constructor wraps another listener so its Snackbar closes after
 * it runs. A mismatched mode and argument pair fails with a ClassCastException only when clicked,
 * not when built.
 */
package app.callbacks;

import app.billing.AnimationDialog;
import app.billing.LuckyWheelDialog;
import app.billing.NotificationAdapter;
import app.billing.NotificationSheet;
import app.billing.PermissionHelpDialog;
import app.billing.PurchaseBottomSheet;
import app.billing.RewardRequestListener;
import app.concurrent.PrefsHelper;
import app.dialogs.FlowUtil;
import app.settings.listeners.ColorSettingsFragment;
import app.ui.CustomToast;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.SwitchActivity;
import com.torrenex.batterychargealarm.activity.SwitchForActivity;
import com.torrenex.batterychargealarm.flow.activity.AdPersonalizationActivity;
import com.torrenex.batterychargealarm.flow.library.lucywheel.LuckyWheelView;
import com.torrenex.batterychargealarm.flow.library.lucywheel.PielView;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Object the action works on, such as the owning dialog, fragment, adapter or a shared flag
     * array; its type depends on mode.
     */
    public final Object target;
    /**
     * Second argument for the action, such as a Snackbar, a String array, a GreenCode or a wheel
     * view; its type also depends on mode.
     */
    public final Object data;
    public final int mode;

    /**
     * Wraps an action listener so the default branch calls it and then dismisses the given
     * Snackbar; mode 7 has no case label of its own.
     */
    public ActionClickListener(Snackbar snackbar, View.OnClickListener listener) {
        this.mode = 7;
        this.data = snackbar;
        this.target = listener;
    }

    /**
     * Generic form; the caller must pair each mode with the target and data types its branch casts
     * to.
     */
    public ActionClickListener(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    /**
     * Mode 0 sets element 0 of the shared boolean array to true before dismissing, so a
     * PinSnackbarCallback holding the same array refocuses the PIN input when the bar closes;
     * PinHintClickListener sets that flag false instead.
     */
    @Override
    public void onClick(View v) {
        // Any mode outside 0 to 6 falls to the default branch, which expects data to be a Snackbar and
        // target a View.OnClickListener.
        switch (mode) {
            // Reset PIN sheet close button (mode 0)
            case 0:
                ((boolean[]) target)[0] = true;
                ((Snackbar) data).dismiss();
                break;

            // PermissionHelpDialog (mode 1)
            case 1:
                // When GreenCode reports a VPN interface the permission request is skipped and
                // only a long toast is shown.
                PermissionHelpDialog helpDialog = (PermissionHelpDialog) target;
                GreenCode greenCode;
                greenCode = (GreenCode) data;
                if (greenCode.hasVpnInterface()) {
                    CustomToast.showToast(false, helpDialog.context, helpDialog.getString(R.string.permission_needed), Toast.LENGTH_LONG, 3);
                    return;
                }
                helpDialog.requestPermission();
                break;
            // LuckyWheelDialog (mode 2)
            case 2:
                LuckyWheelDialog luckyWheelDialog = (LuckyWheelDialog) target;

                // Three guards run in order, each ending the click with a toast or prompt:
                // automatic time must be on, the LuckyTC flag must be set (otherwise a spin prompt
                // is shown), and the user needs a spin or at least 100 points.
                if (!luckyWheelDialog.autoTimeEnabled) {
                    CustomToast.showToast(false, luckyWheelDialog.context, luckyWheelDialog.getString(R.string.enable_auto_time_setting), Toast.LENGTH_LONG, 3);
                    return;
                }
                if (!luckyWheelDialog.rewardPrefs.prefs.getBoolean("LuckyTC", false)) {
                    luckyWheelDialog.showSpinPrompt();
                    return;
                }
                if (luckyWheelDialog.rewardPrefs.getSpins() <= 0 && luckyWheelDialog.rewardPrefs.getPoints() < 100) {
                    CustomToast.showToast(false, luckyWheelDialog.context, luckyWheelDialog.getString(R.string.spin_recharge_message), Toast.LENGTH_LONG, 3);
                    return;
                }
                // Marks the wheel busy and disables the button before any count is changed, so the
                // button takes no further taps during the spin.
                luckyWheelDialog.spinning = true;
                luckyWheelDialog.spinButton.setEnabled(false);

                // A stored spin is used first; only with none left are 100 points taken, e.g. 0
                // spins and 250 points leaves 150. Math.max keeps both counts from going below
                // zero.
                if (luckyWheelDialog.rewardPrefs.getSpins() > 0) {
                    luckyWheelDialog.rewardPrefs.setSpins(Math.max(luckyWheelDialog.rewardPrefs.getSpins() - 1, 0));
                } else if (luckyWheelDialog.rewardPrefs.getPoints() >= 100) {
                    luckyWheelDialog.rewardPrefs.setPoints(Math.max(luckyWheelDialog.rewardPrefs.getPoints() - 100, 0));
                }
                luckyWheelDialog.updateSpinButton();

                // The first draw picks one of the ten wheel segments 0 to 9 uniformly.
                Random random = new Random();
                List<Integer> availableModes = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
                int tempMode = availableModes.get(random.nextInt(availableModes.size()));
                boolean targetModeHit = tempMode == luckyWheelDialog.wheelMode;
                // 21600000 ms = 6 hours, 28800000 ms = 8 hours
                boolean hasFreeSpinAvailable = luckyWheelDialog.rewardPrefs.isPremium() || luckyWheelDialog.rewardPrefs.isSubscribed() || luckyWheelDialog.rewardPrefs.isTrial() || luckyWheelDialog.rewardPrefs.prefs.getBoolean("AppAdsSub1", false) || (luckyWheelDialog.rewardPrefs.isLuckyAdsActive() && luckyWheelDialog.rewardPrefs.prefs.getLong("LuckyAdsDuration", 0) >= 21600000L);
                boolean hasFreePersonalizationSpin = luckyWheelDialog.rewardPrefs.isPremium() || luckyWheelDialog.rewardPrefs.isSubscribedPersonal() || luckyWheelDialog.rewardPrefs.isTrial() || luckyWheelDialog.rewardPrefs.prefs.getBoolean("AppAdsSub2", false) || (luckyWheelDialog.rewardPrefs.isLuckyPersonalizationActive() && luckyWheelDialog.rewardPrefs.prefs.getLong("LuckyPersonalizationDuration", 0) >= 28800000L);
                // A first draw of 0 or 6 is kept as is, even when it repeats the previous segment
                // or a perk applies.
                List<Integer> forbiddenMatches = new ArrayList<>(Arrays.asList(0, 6));
                boolean shouldExclude = forbiddenMatches.contains(Integer.valueOf(tempMode));

                // Otherwise a repeat of the previous segment, or an active ad-free or
                // personalization perk, triggers a redraw from a reduced pool. Example: previous
                // segment 3, draw 3, no perks: 3 is removed and the redraw picks from 0, 1, 2 and
                // 4 to 9. The redraw is not checked against 0 and 6.
                if (!shouldExclude && (targetModeHit || hasFreeSpinAvailable || hasFreePersonalizationSpin)) {
                    List<Integer> excludedModes = new ArrayList<>();
                    // The loop only builds the exclusion list; the contains checks keep 1 and 5
                    // from being added more than once, and get(1) and get(5) return the values 1
                    // and 5 because the list is still intact here.
                    for (int i = 0; i < availableModes.size(); i++) {
                        if (targetModeHit && availableModes.get(i) == luckyWheelDialog.wheelMode) {
                            excludedModes.add(availableModes.get(i));
                        }
                        if (hasFreeSpinAvailable && !excludedModes.contains(1)) {
                            excludedModes.add(availableModes.get(1));
                        }
                        if (hasFreePersonalizationSpin && !excludedModes.contains(5)) {
                            excludedModes.add(availableModes.get(5));
                        }
                    }
                    if (!excludedModes.isEmpty()) {
                        availableModes.removeAll(excludedModes);
                    }
                    tempMode = availableModes.get(random.nextInt(availableModes.size()));
                }
                // Stored so the next spin can compare its first draw against this segment.
                luckyWheelDialog.wheelMode = tempMode;
                PielView pieView = ((LuckyWheelView) data).pielView;
                // new Random().nextInt() * 3 % 2 gives -1, 0 or 1, since the product may be
                // negative and Java's remainder keeps its sign.
                pieView.spinTo(luckyWheelDialog.wheelMode, new Random().nextInt() * 3 % 2, true);
                break;
            // AnimationDialog (mode 3)
            case 3:
                AnimationDialog animDialog = (AnimationDialog) target;
                if (GreenCode.checkInternetAccess()) {
                    animDialog.startAnimation();
                } else {
                    CustomToast.showToast(false, animDialog.context, animDialog.getString(R.string.internet_required), Toast.LENGTH_LONG, 4);
                }
                break;
            // NotificationAdapter (mode 4)
            case 4:
                NotificationAdapter adapter = (NotificationAdapter) target;
                Context context = adapter.context;
                ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left);
                Bundle bundle = options.toBundle();
                // data must be a String array with at least three entries: index 2 holds the
                // action keyword, trimmed of whitespace, and for form items index 3 holds a form
                // identifier.
                String[] newsItem = (String[]) data;
                String actionType = newsItem[2].trim();
                NotificationSheet sheetFragment = adapter.fragment;

                // Unknown keywords fall to the default branch and do nothing.
                switch (actionType) {
                    case "lucky":
                        FlowUtil.showFragment(sheetFragment.activity, "luckyFragment");
                        break;
                    case "adsetting":
                        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context;
                        // each start passes the slide animation bundle built above.
                        Intent intent2 = new Intent(context, AdPersonalizationActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2, bundle);
                        break;
                    case "setting":
                        Intent intent3 = new Intent(context, SwitchActivity.class);
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent3.putExtra("switchAction", "settings");
                        intent3.putExtra("action", "subs");
                        context.startActivity(intent3, bundle);
                        break;
                    case "privacy":
                        Intent intent4 = new Intent(context, SwitchForActivity.class);
                        intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent4.putExtra("switchAction", "web");
                        intent4.putExtra("action", "privacy");
                        context.startActivity(intent4, bundle);
                        break;
                    case "inupdate":
                        // Asks the Play app update service for update info; success goes to a
                        // CompositeListener in mode 3 holding the sheet and manager, failure to a
                        // RewardRequestListener.
                        AppUpdateManager manager = AppUpdateManagerFactory.create(sheetFragment.context);
                        Task task = manager.getAppUpdateInfo();
                        task.addOnSuccessListener(new CompositeListener(3, sheetFragment, manager));
                        task.addOnFailureListener(new RewardRequestListener(sheetFragment));
                        break;
                    case "support":
                        Intent intent5 = new Intent(context, SwitchActivity.class);
                        intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent5.putExtra("switchAction", "support");
                        context.startActivity(intent5, bundle);
                        break;
                    case "form":
                        // A form item needs a non-blank fourth entry that is not "0"; otherwise
                        // the Can't open link toast is shown. The trimmed entry is appended to the
                        // forms.gle prefix.
                        if (newsItem.length >= 4 && newsItem[3] != null && !newsItem[3].isEmpty() && !newsItem[3].trim().equals("0")) {
                            String newsUrl = newsItem[3];
                            Random random2 = NotificationSheet.random;
                            Uri formUrl = Uri.parse("https://forms.gle/" + newsItem[3].trim());
                            Intent formIntent = new Intent(Intent.ACTION_VIEW, formUrl);
                            formIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                // With Chrome installed the intent is pinned to it but still shown
                                // through a chooser; without it any browser may take it. A missing
                                // handler in the fallback path shows app_not_available, while one
                                // thrown from the Chrome path reaches the outer catch and shows
                                // no_app_found.
                                if (FlowUtil.isPackageInstalled(sheetFragment.activity, "com.android.chrome")) {
                                    formIntent.setPackage("com.android.chrome");
                                    String chromeTitle = sheetFragment.getString(R.string.open_in_chrome);
                                    sheetFragment.openIntent(Intent.createChooser(formIntent, chromeTitle), null);
                                } else {
                                    try {
                                        String browserTitle = sheetFragment.getString(R.string.open_in_browser);
                                        sheetFragment.openIntent(Intent.createChooser(formIntent, browserTitle), null);
                                    } catch (ActivityNotFoundException err) {
                                        err.getLocalizedMessage();
                                        CustomToast.showToast(true, sheetFragment.context, sheetFragment.getString(R.string.app_not_available), Toast.LENGTH_SHORT, 3);
                                    }
                                }
                                return;
                            } catch (ActivityNotFoundException err2) {
                                err2.getLocalizedMessage();
                                CustomToast.showToast(true, sheetFragment.context, sheetFragment.getString(R.string.no_app_found), Toast.LENGTH_SHORT, 3);
                                return;
                            }
                        }
                        CustomToast.showToast(false, context, "Can't open link", Toast.LENGTH_SHORT, 4);
                        return;
                    default:
                        return;
                }
                break;
            // PurchaseBottomSheet (mode 5)
            case 5:
                PurchaseBottomSheet purchaseSheet = (PurchaseBottomSheet) target;
                ((Snackbar) data).dismiss();
                try {
                    // Restarts the app from its launcher activity with a cleared task. If the
                    // package has no launch intent, node is null and the resulting exception is
                    // caught and shown as the launch_service_failed toast.
                    Intent node = purchaseSheet.context.getPackageManager().getLaunchIntentForPackage(purchaseSheet.context.getPackageName());
                    Intent restartIntent = Intent.makeRestartActivityTask(node.getComponent());
                    restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    purchaseSheet.context.startActivity(restartIntent);
                    return;
                } catch (Exception e) {
                    CustomToast.showToast(true, purchaseSheet.context, purchaseSheet.getString(R.string.launch_service_failed), Toast.LENGTH_SHORT, 4);
                    return;
                }
            // ColorSettingsFragment (mode 6)
            case 6:

                ColorSettingsFragment fragment = (ColorSettingsFragment) target;
                ((Snackbar) data).dismiss();
                // Resets the four battery and icon colors through PrefsHelper.saveColor and writes
                // TextUIColor directly; apply updates the in-memory preferences at once, so
                // updateColors and applyState(0) already see the new values.
                SharedPreferences p = fragment.colorPrefs.prefs;
                PrefsHelper.saveColor("LowBatteryColor", p, "#ed5564");
                PrefsHelper.saveColor("ChargeBatteryColor", p, "#00c853");
                PrefsHelper.saveColor("DischargeBatteryColor", p, "#0096FF");
                PrefsHelper.saveColor("IconUIColor", p, "#FFFFFF");
                SharedPreferences.Editor editor = fragment.colorPrefs.prefs.edit();
                editor.putString("TextUIColor", "#FFFFFF");
                editor.apply();
                fragment.updateColors();
                fragment.applyState(0);
                break;
            // Wrapped snackbar action (mode 7)
            default:
                // Both casts fail with a ClassCastException if the generic constructor was used
                // with a mode above 6 and other argument types.
                BaseTransientBottomBar baseSnack = (Snackbar) data;
                View.OnClickListener builderListener = (View.OnClickListener) target;
                // The wrapped listener runs first, and the snackbar is dismissed only after
                // it returns.
                builderListener.onClick(v);
                baseSnack.dismiss();
                return;
        }
    }
}
