/*
 * Static helpers shared by the app's screens: theme choice, system bars and orientation; launching
 * outside apps and web pages; support emails; dialogs shown by tag; ad requests and banner sizing;
 * and date text. Theme helpers read the "AppTheme" mode and the app colour from SettingsPrefs.
 * getThemeResId feeds applyThemeAndOrientation and getThemeColorFromContext, and setupSystemBars
 * colours the bars and returns the controller whose light-icon setting the theme methods then set.
 * Every launcher that calls startActivity inside a try first clears GreenCode.delayedAdPending and
 * sets it again when the launch throws, so that static flag records whether the last outside
 * launch failed. showFragment opens dialogs only after the lifecycle checks and a check against
 * the topmost fragment's tag.
 */
package app.dialogs;

import app.callbacks.DismissCallback;

import app.callbacks.MainActivityHolder;

import app.billing.AdsTaskListener;
import app.billing.ConsentBottomSheet;
import app.billing.LoadingDialog;
import app.billing.LuckyWheelDialog;
import app.billing.AnimationDialog;
import app.billing.MoreAppsFragment;
import app.billing.NotificationSheet;
import app.billing.PermissionFragment;
import app.billing.PermissionHelpDialog;
import app.billing.ProfileSheetFragment;
import app.billing.PurchaseBottomSheet;
import app.billing.PurchaseDialogFragment;
import app.billing.RatingDialogFragment;
import app.billing.SkuFilter;
import app.billing.ThemeSheetDialog;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.ui.ColorUpdater;
import app.ui.CustomToast;

import app.listeners.PurchaseUpdateListener;

import app.runnable.ActionRunnable;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.SwitchForActivity;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;

import kotlin.jvm.internal.Intrinsics;

public abstract class FlowUtil {

    /**
     * Ten opacity levels rising from 0.1 to 1.0 in steps of 0.1.
     */
    public static final float[] alphaSteps = {0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f};

    /**
     * Recipient list for the mail intents; EXTRA_EMAIL expects a String array, not a single
     * String.
     */
    public static final String[] supportEmails = {"support@app.example"};

    public static @Nullable MainActivityHolder adHelper = null;
    public static @Nullable AdsTaskListener config = null;

    /**
     * Scans the running services for one whose class name equals BatteryAppService's and stops at
     * the first match; returns false when none matches.
     */
    public static boolean isBatteryServiceRunning(Context context) {
        boolean running = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BatteryAppService.class.getName().equals(service.service.getClassName())) {
                running = true;
                break;
            }
        }
        return running;
    }

    /**
     * True for null or zero length; the later TextUtils and equals checks reach the same answer
     * for any string that passes the first two.
     */
    public static boolean isBlank(final String str) {
        return (str == null || str.length() == 0 || TextUtils.isEmpty(str) || str.equals(""));
    }

    // 1 for a dark theme, 0 for a light one
    public static int getThemeMode(Context context) {
        // Any stored mode other than 1 or 2 (for example 0) falls to the light result.
        SettingsPrefs session = new SettingsPrefs(context, 0);
        switch (session.prefs.getInt("AppTheme", 1)) {
            case 1:
                return 1;
            case 2:
                // Mode 2 follows the system: the night bits of uiMode give 1 only when the device
                // is in night mode, so the result can change with a configuration change.
                int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                return (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) ? 1 : 0;
            default:
                return 0;
        }
    }

    /**
     * Picks a style from two stored values: the theme mode (same rule as getThemeMode) picks dark
     * or light, and the app colour picks the variant. For colours other than 3, the ripple flag
     * picks between two styles; for example, mode 1, colour 2 and ripple off gives
     * AppTheme_Dark_LimeBean.
     */
    public static int getThemeResId(Context context) {
        SettingsPrefs session = new SettingsPrefs(context, 0);
        boolean rippleSame = session.getAppRippleSame();
        switch (session.prefs.getInt("AppTheme", 1)) {
            case 1:
                // Colour 3 has a single style per mode and ignores the ripple flag; any colour
                // other than 1, 2 or 3 lands in the default branch.
                switch (session.getAppColor()) {
                    case 1:
                        return rippleSame ? R.style.AppTheme_Dark_SkyBlue : R.style.AppTheme_Dark_MintGreen;
                    case 2:
                        return rippleSame ? R.style.AppTheme_Dark_MagicRose : R.style.AppTheme_Dark_LimeBean;
                    case 3:
                        return R.style.AppTheme_Dark;
                    default:
                        return rippleSame ? R.style.AppTheme_Dark_Green : R.style.AppTheme_Dark_CactusJuice;
                }

            // In system mode the same colour table is used as the dark or the light branch, chosen
            // by the current night bits.
            case 2:
                int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    switch (session.getAppColor()) {
                        case 1:
                            return rippleSame ? R.style.AppTheme_Dark_SkyBlue : R.style.AppTheme_Dark_MintGreen;
                        case 2:
                            return rippleSame ? R.style.AppTheme_Dark_MagicRose : R.style.AppTheme_Dark_LimeBean;
                        case 3:
                            return R.style.AppTheme_Dark;
                        default:
                            return rippleSame ? R.style.AppTheme_Dark_Green : R.style.AppTheme_Dark_CactusJuice;
                    }
                } else {
                    switch (session.getAppColor()) {
                        case 1:
                            return rippleSame ? R.style.AppTheme_Light_SkyBlue : R.style.AppTheme_Light_MintGreen;
                        case 2:
                            return rippleSame ? R.style.AppTheme_Light_MagicRose : R.style.AppTheme_Light_LimeBean;
                        case 3:
                            return R.style.AppTheme_Light;
                        default:
                            return rippleSame ? R.style.AppTheme_Light_Green : R.style.AppTheme_Light_CactusJuice;
                    }
                }

            default:
                switch (session.getAppColor()) {
                    case 1:
                        return rippleSame ? R.style.AppTheme_Light_SkyBlue : R.style.AppTheme_Light_MintGreen;
                    case 2:
                        return rippleSame ? R.style.AppTheme_Light_MagicRose : R.style.AppTheme_Light_LimeBean;
                    case 3:
                        return R.style.AppTheme_Light;
                    default:
                        return rippleSame ? R.style.AppTheme_Light_Green : R.style.AppTheme_Light_CactusJuice;
                }
        }
    }

    /**
     * Maps the stored colour to a small code: 1 gives 3, 2 gives 4, and any unlisted colour gives
     * 2. Colour 3 alone depends on the theme mode, giving 1 when light and 0 when dark.
     */
    public static int getThemeCode(Context ctx) {
        SettingsPrefs session=new SettingsPrefs(ctx, 0);
        int c;
        switch (session.getAppColor()) {
            case 1:
                c = 3;
                break;
            case 2:
                c = 4;
                break;
            case 3:
                if (FlowUtil.getThemeMode(ctx) == 0) {
                    c = 1;
                } else {
                    c = 0;
                }
                break;
            default:
                c = 2;
                break;
        }
        return c;
    }

    /**
     * Reports whether the last fragment in the support manager's list has a tag other than quest.
     * With no fragments, or an untagged last fragment, the name stays "NA", so for example an
     * empty list and quest "appThemeFragment" give true. Callers pass their own tag so the same
     * dialog is not stacked twice.
     */
    public static boolean isNotTopFragment(Activity activity, String quest) {
        // The cast requires a FragmentActivity; a plain Activity throws ClassCastException here,
        // outside the try.
        FragmentManager activeFragManager = ((FragmentActivity) activity).getSupportFragmentManager();
        List<Fragment> frags = activeFragManager.getFragments();

        String onTopName = "NA";
        try {
            if (!frags.isEmpty() && frags.get(frags.size() - 1).getTag() != null) {
                onTopName = frags.get(frags.size() - 1).getTag();
            }
        } catch (Exception ignored) {
        }

        return !(onTopName == null || onTopName.equals(quest));

    }

    /**
     * Opens the profile in the full app if installed, otherwise in the lite app, otherwise in the
     * browser. A package is set only when isPackageInstalled found one, so a null package below
     * means neither app is present.
     */
    public static void openInstagram(final Activity ctx) {

        // open the Instagram APP using package name with try and catch block
        Intent Insta = new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=example_dev"));
        try {
            if (FlowUtil.isPackageInstalled(ctx, "com.instagram.android")) {
                Insta.setPackage("com.instagram.android");
            } else if (FlowUtil.isPackageInstalled(ctx, "com.instagram.lite")) {
                Insta.setPackage("com.instagram.lite");
            }
        } catch (ActivityNotFoundException e) {
        }

        // No Instagram app installed, so open the Instagram account using the web url.
        if (Insta.getPackage() == null) {
            // The web intent replaces the deep link, because the app-specific scheme is unlikely
            // to resolve without the app.
            Insta = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/example_dev"));
        }
        // start Intent with Instagram app or web url depending on Insta variable.
        try {
            GreenCode.delayedAdPending = false;
            ctx.startActivity(Insta);
        } catch (ActivityNotFoundException e) {
            // Set again only when no activity could take the intent; the user then sees a long
            // error toast.
            GreenCode.delayedAdPending = true;
            final Context dm = ctx.getApplicationContext();
            CustomToast.showToast(false, dm, ctx.getString(R.string.error_unknown), Toast.LENGTH_LONG, 4);
        }
    }

    /**
     * The intent is pinned to one package, so when that app is missing startActivity throws and
     * the toast asks the user to download it; there is no browser fallback.
     */
    public static void openTelegram(final Activity ctx) {
        Intent telegram = new Intent(Intent.ACTION_VIEW);
        telegram.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        telegram.setData(Uri.parse("http://telegram.me/example_dev"));
        telegram.setPackage("org.telegram.messenger");
        try {
            GreenCode.delayedAdPending = false;
            ctx.startActivity(telegram);
        } catch (ActivityNotFoundException e) {
            GreenCode.delayedAdPending = true;
            final Context dm = ctx.getApplicationContext();
            CustomToast.showToast(false, dm, ctx.getString(R.string.download_Telegram), Toast.LENGTH_SHORT, 3);
        }
    }

    /**
     * Tries the video app, then the Chrome browser, then a system chooser, in that order. This
     * method catches any Exception rather than only ActivityNotFoundException, so other launch
     * errors also set the flag and show the toast.
     */
    public static void openYoutube(final Activity ctx) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/channel/CHANNEL_ID"));
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            GreenCode.delayedAdPending = false;
            if (isPackageInstalled(ctx, "com.google.android.youtube")) {
                webIntent.setPackage("com.google.android.youtube");
                ctx.startActivity(webIntent);
            } else if (isPackageInstalled(ctx, "com.android.chrome")) {
                // Launch the browser activity in Chrome
                webIntent.setPackage("com.android.chrome");
                ctx.startActivity(webIntent);
            } else {
                // Let the user pick a browser
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(Intent.createChooser(webIntent, "Choose browser"));
            }
        } catch (Exception e) {
            GreenCode.delayedAdPending = true;
            final Context dm = ctx.getApplicationContext();
            CustomToast.showToast(false, dm, ctx.getString(R.string.error_unknown), Toast.LENGTH_SHORT, 4);
        }
    }

    /**
     * Pinned to the store package, so a device without it fails the launch and shows the
     * store-missing toast instead of opening a browser.
     */
    public static void rateApp(final Activity ctx) {
        try {
            GreenCode.delayedAdPending = false;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The store URL is built from this app's own package name, so it follows whatever
            // package the app is installed under.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName()));
            intent.setPackage("com.android.vending");
            ctx.startActivity(intent);
        } catch (Exception e) {
            GreenCode.delayedAdPending = true;
            final Context dm = ctx.getApplicationContext();
            CustomToast.showToast(false, dm, ctx.getString(R.string.error_app_store_not_exist), Toast.LENGTH_LONG, 3);
        }
    }

    public static void openDeveloperStore(final Activity ctx) {
        try {
            GreenCode.delayedAdPending = false;
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setPackage("com.android.vending");
            ctx.startActivity(marketIntent);

        } catch (Exception e) {
            GreenCode.delayedAdPending = true;
            final Context dm = ctx.getApplicationContext();
            CustomToast.showToast(false, dm, ctx.getString(R.string.error_app_store_not_exist), Toast.LENGTH_LONG, 3);
        }
    }

    /**
     * Shows a ColorUpdater set up with the "loading" key and the share text straight away, then
     * posts an ActionRunnable built with code 20, the same updater and the activity. That runnable
     * runs on the main thread 1100 ms later.
     */
    public static void showLoadingDialog(final Activity ctx) {
        final ColorUpdater callback = new ColorUpdater(ctx);
        callback.setup("loading", ctx.getString(R.string.share_text), null, false);
        callback.show(0L);
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(20, callback, ctx, false), 1100);

    }

    /**
     * Must run before the activity inflates its views, since setTheme only affects views created
     * after it. The bar colour and light-icon setting follow the same theme mode as the style, so
     * dark-mode bars are black with light icons.
     */
    public static void applyThemeAndOrientation(final Activity activity) {
        SettingsPrefs session=new SettingsPrefs(activity.getApplicationContext(), 0);

        boolean isLight=FlowUtil.getThemeMode(activity.getApplicationContext()) == 0;
        activity.setTheme( FlowUtil.getThemeResId(activity));
        final WindowInsetsControllerCompat SBC= FlowUtil.setupSystemBars(activity, isLight);
        WindowInsetsControllerCompat controller=SBC;
        controller.setAppearanceLightStatusBars(isLight);
        controller.setAppearanceLightNavigationBars(isLight);

        // The screen may follow the sensor only when both the application's isAppAdsSub1 flag and
        // the stored rotation setting are true; otherwise the orientation is locked to the
        // sensor-free default.
        if (((GreenCode) activity.getApplication()).isAppAdsSub1() && session.getAppRotation()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

    }

    /**
     * Same sequence as applyThemeAndOrientation, but always the plain light style with white bars
     * and dark icons, whatever the stored theme.
     */
    public static void applyDefaultTheme(final Activity activity) {
        SettingsPrefs session=new SettingsPrefs(activity.getApplicationContext(), 0);

        boolean isLight=true;
        activity.setTheme(R.style.AppTheme_Light);
        final WindowInsetsControllerCompat SBC= FlowUtil.setupSystemBars(activity, isLight);
        WindowInsetsControllerCompat controller=SBC;
        controller.setAppearanceLightStatusBars(isLight);
        controller.setAppearanceLightNavigationBars(isLight);

        if (((GreenCode) activity.getApplication()).isAppAdsSub1() && session.getAppRotation()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

    }

    public static void shareApp(final Activity ctx) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.share_text));
        // The body is the share text with the store link appended directly after it, so the share
        // text needs its own trailing space or punctuation.
        shareIntent.putExtra(Intent.EXTRA_TEXT, ctx.getString(R.string.share_text) + "Install now! \nhttps://play.google.com/store/apps/details?id=com.torrenex.batterychargealarm\n");
        try {
            GreenCode.delayedAdPending = false;
            // A chooser is launched, so the catch applies only if no activity at all can take the
            // chooser.
            ctx.startActivity(Intent.createChooser(shareIntent, "Share to"));
        } catch (ActivityNotFoundException e) {
            GreenCode.delayedAdPending = true;
            final Context dm = ctx.getApplicationContext();
            CustomToast.showToast(false, dm, ctx.getString(R.string.error_unknown), Toast.LENGTH_SHORT, 4);
        }
    }

    /**
     * Builds a support mail whose body is a prompt, blank lines for the user, device and locale
     * details, and ad error values read from the session prefs. When prefixComment is given it is
     * placed in front of that body.
     */
    public static void sendBugReport(Activity activity, SettingsPrefs session, @Nullable final String prefixComment) {
        try {
            SensorManager mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            Sensor mSensorProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            if (mSensorProximity != null) {
                mSensorProximity.getVendor();
                mSensorProximity.getName();
            }
        } catch (Exception e) {
            String stackTrace = Log.getStackTraceString(e);
            Log.e("FlowUtil", stackTrace);
        }
        Intent Email = new Intent(Intent.ACTION_SEND);
        Email.setType("message/rfc822");
        Email.putExtra(Intent.EXTRA_EMAIL, supportEmails);
        Email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_text) + " - Bug Report");
        String placeCountry;
        try {
            // Uses the system configuration's first locale rather than the app's; any failure is
            // logged and replaced by "Empty" so the mail can still be sent.
            placeCountry = Resources.getSystem().getConfiguration().getLocales().get(0).getDisplayCountry() + " - " + Resources.getSystem().getConfiguration().getLocales().get(0).getDisplayName();
        } catch (Exception e) {
            String stackTrace = Log.getStackTraceString(e);
            Log.e("FlowUtil", stackTrace);
            placeCountry = "Empty";
        }
        SharedPreferences prefs = session.prefs;
        // Each ad error entry falls back to "NA" for the string values or 0 for the int values
        // when it was never stored, so a clean install still yields a complete report.
        String message = "Sorry, that should not have happened.\n" +
                "Your comment in English at least 200 words!\n\n\n\n\n\n\n\n\n\n\n" +
                "------ Please do not remove this information's ------" +
                "\n\n" +
                "Request Info:" +
                "\n" + "Model  : " + Build.MANUFACTURER + "  " + Build.MODEL +
                "\n" + "OS version: " + Build.VERSION.SDK_INT + " - " + Build.VERSION.RELEASE +
                "\n" + "App version: 1.1.21" +
                "\n" + "App Language: " + placeCountry +
                "\n\n" +
                "Service Info:" +
                "\n" + "GEr  = " + prefs.getString("GoBanError", "NA") + " - " + prefs.getString("GoIntError", "NA") + " - " + prefs.getString("GoRewError", "NA") +
                "\n" + "UEr = " + prefs.getString("UnBanError", "NA") + " - " + prefs.getString("UnIntError", "NA") + " - " + prefs.getString("UnRewError", "NA") +
                "\n" + "SEr = " + prefs.getInt("StBanError", 0) + " - " + prefs.getInt("StIntError", 0) + " - " + prefs.getInt("StRewError", 0);

        if (prefixComment != null) {
            // Plain concatenation: the prefix comes first with no separator, then the generated
            // body.
            String newData = Intrinsics.stringPlus(prefixComment, message);
            Email.putExtra(Intent.EXTRA_TEXT, newData);
        } else {
            Email.putExtra(Intent.EXTRA_TEXT, message);
        }
        Email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            GreenCode.delayedAdPending = false;
            // Goes straight to the mail app when it is installed; otherwise the user picks a
            // handler from a chooser.
            if (FlowUtil.isPackageInstalled(activity, "com.google.android.gm")) {
                Email.setPackage("com.google.android.gm");
                activity.startActivity(Email);
            } else {
                activity.startActivity(Intent.createChooser(Email, "Send bug report"));
            }
        } catch (ActivityNotFoundException e) {
            GreenCode.delayedAdPending = true;
            final Context dm = activity.getApplicationContext();
            CustomToast.showToast(false, dm, activity.getString(R.string.bug_report_mail), Toast.LENGTH_LONG, 4);
        }
    }

    /**
     * Same mail flow as sendBugReport, minus the ad error section, with the plain share text as
     * subject and no optional prefix.
     */
    public static void contactUs(Activity activity) {
        Intent Email = new Intent(Intent.ACTION_SEND);
        Email.setType("message/rfc822");
        String placeCountry;
        try {
            placeCountry = Resources.getSystem().getConfiguration().getLocales().get(0).getDisplayCountry() + " - " + Resources.getSystem().getConfiguration().getLocales().get(0).getDisplayName();
        } catch (Exception e) {
            String stackTrace = Log.getStackTraceString(e);
            Log.e("FlowUtil", stackTrace);
            placeCountry = "Empty";
        }
        String message = "Your comment in English at least 200 words\n\n\n\n\n\n\n" +
                "------ Please do not remove this information's ------" +
                "\n\n" +
                "Request Info:" +
                "\n" + "Model  : " + Build.MANUFACTURER + "  " + Build.MODEL +
                "\n" + "OS version: " + Build.VERSION.SDK_INT + " - " + Build.VERSION.RELEASE +
                "\n" + "App version: 1.1.21" +
                "\n" + "App Language: " + placeCountry;
        Email.putExtra(Intent.EXTRA_EMAIL, supportEmails);
        Email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_text));
        Email.putExtra(Intent.EXTRA_TEXT, message);
        Email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            GreenCode.delayedAdPending = false;
            if (isPackageInstalled(activity, "com.google.android.gm")) {
                Email.setPackage("com.google.android.gm");
                activity.startActivity(Email);
            } else {
                activity.startActivity(Intent.createChooser(Email, "Contact us"));
            }
        } catch (ActivityNotFoundException e) {
            GreenCode.delayedAdPending = true;
            final Context dm = activity.getApplicationContext();
            CustomToast.showToast(false, dm, activity.getString(R.string.bug_report_mail), Toast.LENGTH_LONG, 4);
        }
    }

    /**
     * Opens one dialog per known tag and does nothing for an unknown tag. Each branch requires
     * that the tag is not already on top, that the activity is neither finishing nor destroyed,
     * and that the manager has not saved its state; showing a DialogFragment after state is saved
     * throws IllegalStateException. The tag is also the fragment tag, which is what
     * isNotTopFragment later compares against.
     */
    public static void showFragment(final Activity activity, final String callTag) {

        final FragmentManager activeFragManager = ((FragmentActivity) activity).getSupportFragmentManager();

        switch (callTag) {
            case "appThemeFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    ThemeSheetDialog dialog = new ThemeSheetDialog();
                    dialog.show(activeFragManager, callTag);
                    // The listener is set after show(), which only schedules the transaction, so
                    // it is in place before the dialog is created; the int picks which
                    // FragmentDismissListener variant is used.
                    dialog.dismissListener = new FragmentDismissListener(activity, 2);
                }
                break;
            case "loginFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    ProfileSheetFragment dialog = new ProfileSheetFragment();
                    dialog.show(activeFragManager, callTag);
                    dialog.dismissListener = new FragmentDismissListener(activity, 1);
                }
                break;
            case "noInternetFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    AnimationDialog dlgSync = new AnimationDialog();
                    dlgSync.show(activeFragManager, callTag);
                    dlgSync.dismissCallback = new DismissCallback(26);
                }
                break;
            case "luckyFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    LuckyWheelDialog dialog = new LuckyWheelDialog();
                    dialog.show(activeFragManager, callTag);
                }
                break;
            case "notyFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    NotificationSheet dialog = new NotificationSheet();
                    dialog.show(activeFragManager, callTag);
                    dialog.listener = new FragmentDismissListener(activity, 0);
                }
                break;
            case "exitFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    LoadingDialog dialog = new LoadingDialog();
                    dialog.show(activeFragManager, callTag);
                    dialog.exitHelper = new PurchaseUpdateListener(activity,9);
                }
                break;
            case "adBlockFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    PermissionHelpDialog dialog = new PermissionHelpDialog();
                    dialog.show(activeFragManager, callTag);
                    dialog.dismissCallback = new DismissCallback(26);
                }
                break;
            case "permissionFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    // The dialog reads its arguments from this bundle with "Type" set to 0; the
                    // arguments must be set before show().
                    Bundle bundle = new Bundle();
                    bundle.putInt("Type", 0);
                    PermissionFragment dialog = new PermissionFragment();
                    dialog.setArguments(bundle);
                    dialog.show(activeFragManager, callTag);
                    dialog.dismissCallback = new PurchaseUpdateListener(activity,9);
                }
                break;
            case "privilegeFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    PurchaseBottomSheet dialog = new PurchaseBottomSheet();
                    dialog.show(activeFragManager, callTag);
                }
                break;
            case "appRateFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    RatingDialogFragment dialog = new RatingDialogFragment();
                    dialog.show(activeFragManager, callTag);
                }
                break;
            case "appStoreFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    MoreAppsFragment dialog = new MoreAppsFragment();
                    dialog.show(activeFragManager, callTag);
                }
                break;
            case "consentFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    ConsentBottomSheet dialog = new ConsentBottomSheet();
                    dialog.show(activeFragManager, callTag);
                }
                break;
            case "billingFragment":
                if (isNotTopFragment(activity, callTag) && !activity.isFinishing() && !activity.isDestroyed() && !activeFragManager.isStateSaved()) {
                    PurchaseDialogFragment dialog = new PurchaseDialogFragment();
                    dialog.show(activeFragManager, callTag);
                }
                break;
        }
    }

    /**
     * AdsType 0 sends a plain request. Any other stored value adds npa="1" to the AdMob adapter
     * extras, which asks for non-personalized ads.
     */
    public static AdRequest buildAdRequest(SettingsPrefs session) {
        AdRequest adRequest;
        if(session.prefs.getInt("AdsType", 0)==0) {
            AdRequest.Builder adReqBuilder = new AdRequest.Builder();
            adRequest = adReqBuilder.build();
        }else{
            // npa
            AdRequest.Builder adReqBuilder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adReqBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest=adReqBuilder.build();
        }
        return adRequest;
    }

    /**
     * Computes an anchored banner size from the display width in dp. The height is a width-based
     * value capped at 90 dp and at 15% of the screen height, with a floor of 50 dp. Example: a
     * 1080 px wide, 2340 px tall screen at density 2.75 gives width 392 dp and height 851 dp. The
     * cap is min(90, 128) = 90, the small-width branch gives round(392/320*50) = 61, and the
     * result is 392 x 61.
     */
    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so 392.7 dp becomes 392 dp.
        int adWidth = (int) (widthPixels / density);

        // unused static reads
        AdSize presetSize = AdSize.BANNER;

        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        // Screen height comes from the application resources when available; without usable
        // metrics the size becomes INVALID.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }

        // anchored adaptive banner height for the given width, bounded by the screen height
        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // For short screens the 15% cap wins, for example 300 dp tall gives min(90, 45) = 45,
            // which the 50 dp floor below then raises to 50.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
            int widthHeight;
            // Width bands scale the standard 728x90, 468x60 and 320x50 ratios. The bands over 632
            // and over 432 use fixed heights of 81 and 68; for example 800 dp gives
            // round(800/728*90) = 99 before the 90 cap.
            if (adWidth > 655) {
                widthHeight = Math.round(adWidth / 728.0f * 90.0f);
            } else if (adWidth > 632) {
                widthHeight = 81;
            } else if (adWidth > 526) {
                widthHeight = Math.round(adWidth / 468.0f * 60.0f);
            } else if (adWidth > 432) {
                widthHeight = 68;
            } else {
                widthHeight = Math.round(adWidth / 320.0f * 50.0f);
            }
            int adHeight = Math.max(Math.min(widthHeight, maxHeight), 50);
            adSize = new AdSize(adWidth, adHeight);
        }
        adSize.d = true;
        return adSize;

    }

    /**
     * Counts the fragments accepted by a SkuFilter built with fragName and 2. Returns 0 when the
     * list is empty or when anything throws, including the cast for a non-FragmentActivity.
     */
    public static long countFragmentsNamed(Activity activity, String fragName) {
        long count = 0;
        try {
            FragmentManager activeFragManager = ((FragmentActivity) activity).getSupportFragmentManager();
            List<Fragment> frags = activeFragManager.getFragments();
            if (!frags.isEmpty()) {
                count = frags.stream().filter(new SkuFilter(fragName, 2)).count();
            }
        } catch (Exception ignored) {
        }

        return count;
    }

    /**
     * Converts dp to pixels with the current display density, for example 16 dp at density 2.0
     * gives 32.0 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Formats epoch milliseconds as day, full month name, year and 24-hour time; any failure
     * yields "NA".
     */
    public static String formatDate(long d) {
        String title;
        try {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);

            calendar.setTimeInMillis(d);
            title = DateFormat.format("dd MMMM yyyy HH:mm:ss", calendar).toString();
        } catch (Exception e) {
            title = "NA";
        }
        return title;
    }

    /**
     * Resolves colorControlNormal in the activity's current theme. A positive resourceId means the
     * attribute points to a colour resource, which is loaded; otherwise data already holds the
     * colour value.
     */
    public static int getThemeColor(Activity activity) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorControlNormal, typedValue, true);
        int resourceId = typedValue.resourceId;
        return resourceId > 0 ? ContextCompat.getColor(activity, resourceId) : typedValue.data;
    }

    public static int getThemeColorFromContext(Context ctx) {
        // Wraps the context in the style from getThemeResId, so the colour matches the stored
        // theme even for a context with no activity theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(ctx, FlowUtil.getThemeResId(ctx));
        TypedValue typedValue = new TypedValue();
        contextThemeWrapper.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorControlNormal, typedValue, true);
        int resourceId = typedValue.resourceId;
        return resourceId > 0 ? ContextCompat.getColor(ctx, resourceId) : typedValue.data;
    }

    /**
     * Rolls a stored date forward in six-month steps until it is no longer before now, then
     * formats it like formatDate. For example, a date 14 months in the past moves three times, to
     * 4 months ahead; a date already in the future is returned unchanged. Any failure yields "NA".
     */
    public static String formatRenewalDate(long d) {
        String newRenewal;
        try {
            Date myDate = new Date(d);
            Calendar c = Calendar.getInstance();
            c.setTime(myDate);

            Date currentDate = new Date();

            while(c.getTime().before(currentDate)) {
                c.add(Calendar.MONTH, 6);
            }

            newRenewal = DateFormat.format("dd MMMM yyyy HH:mm:ss", c.getTime()).toString();

        } catch (Exception e) {
            newRenewal = "NA";
        }
        return newRenewal;
    }

    /**
     * Clears translucent status and enables drawing bar backgrounds; without
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the colours set below are ignored. Both bars become white
     * when light and black when dark. The returned controller is tied to the decor view, and
     * callers use it to set icon contrast.
     */
    public static WindowInsetsControllerCompat setupSystemBars(Activity activity, boolean isLight) {
        Window window = activity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(isLight ? Color.WHITE : Color.BLACK);
        window.setNavigationBarColor(isLight ? Color.WHITE : Color.BLACK);

        View rootView = window.getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, rootView);
        return controller;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package it cannot see; that case is
     * logged and reported as false.
     */
    public static boolean isPackageInstalled(Activity activity, String packageName) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            String stackTrace = Log.getStackTraceString(e);
            Log.e("FlowUtil", stackTrace);
        }
        return false;
    }

    /** Snackbar behavior that cannot be swiped away. */
    public static class NoSwipeBehavior extends com.google.android.material.snackbar.BaseTransientBottomBar.Behavior {
        @Override
        public boolean canSwipeDismissView(View child) {
            return false;
        }
    }

    // About screen links (AboutClickListener). termsButton opens the privacy-policy page, which holds the
    // terms, in WebFragment like the about screen's privacy row; the feedback button mails like contactUs;
    // questions and the two social icons open their pages like the other launchers here.
    public static void openTerms(Activity activity, SettingsPrefs session, @Nullable String prefixComment) {
        Intent terms = new Intent(activity, SwitchForActivity.class);
        terms.putExtra("switchAction", "web");
        terms.putExtra("action", "privacy");
        // Unlike the other launchers, this neither touches delayedAdPending nor catches a failed
        // launch.
        activity.startActivity(terms, ActivityOptionsCompat.makeCustomAnimation(activity, 2130771980, 2130771981).toBundle());
    }

    public static void sendFeedback(Activity activity) {
        contactUs(activity);
    }

    public static void openQuestions(Activity activity) {
        openAboutPage(activity, "https://apps.example/faq.html");
    }

    public static void openFacebook(Activity activity) {
        openAboutPage(activity, "https://facebook.com/example_dev");
    }

    public static void openTwitter(Activity activity) {
        openAboutPage(activity, "https://twitter.com/example_dev");
    }

    /**
     * Shared path for the plain web links: a VIEW intent with no package, so any browser may take
     * it, plus the usual flag handling and a long error toast when nothing can open it.
     */
    private static void openAboutPage(Activity activity, String url) {
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            GreenCode.delayedAdPending = false;
            activity.startActivity(page);
        } catch (ActivityNotFoundException e) {
            GreenCode.delayedAdPending = true;
            CustomToast.showToast(false, activity.getApplicationContext(), activity.getString(R.string.error_unknown), Toast.LENGTH_LONG, 4);
        }
    }
}
