/*
 * Runs the launch screen. It sets up an edge-to-edge window with a transparent status bar, stores
 * display measurements and ad timestamps in preferences on first run, greets the stored user, and
 * after a short delay hands control to a posted task. Shared state is split between two
 * SettingsPrefs instances and fields on the GreenCode application object. navigateNext picks the
 * next screen from privacy, demo and open-ad preference values. When notifications are off and the
 * prompt has not been turned off, a custom snackbar asks for them, and onResume shows it again on
 * later returns.
 */
package com.torrenex.batterychargealarm.flow.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.listeners.DelayedStartTask;
import app.listeners.MessageFetchCallback;
import app.listeners.PurchaseUpdateListener;
import app.listeners.SplashClickListener;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsControllerCompat;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import androidx.core.widget.ImageViewCompat;

import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.AlarmActivity;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.service.BatteryAppService;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.ads.dialog.InterstitialAdController;

import app.callbacks.BackPressCallback;

import app.actions.SnackbarActionListener;

import androidx.activity.result.contract.ActivityResultContracts;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    /**
     * Runtime simple class name, written to the Crashlytics log in onCreate so crash reports
     * record that this screen was reached.
     */
    public final String tag = getClass().getSimpleName();
    public static final int NONE_FLAG = 0;
    /**
     * Both are created in onCreate. preferences holds every key read or written here except one:
     * notyPreferences is consulted only for CheckNotyEnabled.
     */
    public SettingsPrefs preferences; public SettingsPrefs notyPreferences;
    /**
     * rootLayout anchors the snackbar and the background colour animation. logoAnimation is the
     * frame animation taken from the logo's background, and resetLogo stops it.
     */
    public RelativeLayout rootLayout; public ImageView logoImage; public AnimationDrawable logoAnimation;

    /**
     * Stays false until the first onResume completes. That keeps the onResume that follows
     * onCreate from showing the snackbar again, since onCreate has already shown it.
     */
    public boolean resumed = false;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The permission result is delivered to the
     * PurchaseUpdateListener built with 1.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PurchaseUpdateListener(this, 1));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FlowUtil.applyDefaultTheme(this);
        setContentView(R.layout.activity_splash);
        // FLAG_TRANSLUCENT_STATUS is cleared because setStatusBarColor has no visible effect while
        // it is set. The layout-fullscreen flag lets content draw behind the status bar.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Insets controller for the decor view, chosen by API level
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // WindowInsetsControllerCompat picks the window's own insets controller from API 30 and the
        // decor-view flags before that.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        // Dark status and navigation icons are chosen because the background animates to white
        // below.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        FirebaseCrashlytics.getInstance().log(tag);

        preferences = new SettingsPrefs(this, 0);
        notyPreferences = new SettingsPrefs(this, 1);
        // Resets the stored usage time to zero on every launch of this screen.
        preferences.setAppTimeUse(0L);

        ((GreenCode) getApplicationContext()).splashShown = true;

        // REORDER_TO_FRONT brings an existing alarm screen forward instead of stacking a new one.
        // finish() only schedules teardown, so the rest of onCreate still runs.
        if (BatteryAppService.alarmRinging) {
            Intent next = new Intent(getApplicationContext(), AlarmActivity.class);
            next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(next);
            finish();
        }

        // Only the day of month is compared. Example: stored 14, today 15, so the day is updated
        // and OpenAdErrCount returns to 0, which re-allows the open ad that navigateNext blocks
        // after more than three errors.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (preferences.prefs.getInt("TodayCheckDay", 0) != today) {
            preferences.prefs.edit().putInt("TodayCheckDay", today).apply();
            preferences.prefs.edit().putInt("OpenAdErrCount", 0).apply();
        }

        // Fetches rows of the Noty class whose type contains "code" in the background, handing
        // MessageFetchCallback the empty list to fill. If building the query throws, OwnerStop is
        // set and the early return skips the rest of onCreate, so no delayed navigation is posted.
        if (preferences.prefs.getBoolean("AdsVIPOwner", false)) {
            try {
                ArrayList<String> codeStringsList = new ArrayList<>();
                ParseQuery<ParseObject> codePO = ParseQuery.getQuery("Noty");
                codePO.whereContains("type", "code");
                codePO.findInBackground(new MessageFetchCallback(this, codeStringsList));
            } catch (Exception e) {
                SharedPreferences.Editor editor = preferences.prefs.edit();
                editor.putBoolean("OwnerStop", true);
                editor.apply();
                Toast.makeText(getApplicationContext(), "App crashing, needs to re-installed now", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Screen information checks
        if (!preferences.prefs.getBoolean("IsScreenInfoChecked", false)) {
            // Runs once. IsScreenInfoChecked is only set at the end of this block, so if anything
            // before it throws, the block repeats on the next launch.
            preferences.prefs.edit().putInt("ScreenHeight", getResources().getDisplayMetrics().heightPixels).apply();
            preferences.prefs.edit().putInt("ScreenWidth", getResources().getDisplayMetrics().widthPixels).apply();

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width;
            int height;
            // From API 30 the current window bounds are used; before that, getRealSize. Both
            // include the system bar areas, unlike the DisplayMetrics values stored just above.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
                width = windowMetrics.getBounds().width();
                height = windowMetrics.getBounds().height();
            } else {
                Point point = new Point();
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // Diagonal in inches, rounded to one decimal. Example: 1080x2340 at 400 dpi gives 2.7
            // and 5.85 inches, sqrt(7.29 + 34.2225) = 6.443, times 10 rounds to 64, and 64 / 10.0
            // stores "6.4".
            double x = Math.pow((double) width / metrics.xdpi, 2);
            double y = Math.pow((double) height / metrics.ydpi, 2);
            double screenSize = (double) (Math.round(Math.sqrt(x + y) * 10) / 10.0);
            preferences.prefs.edit().putString("ScreenSize", String.valueOf(screenSize)).apply();
            preferences.prefs.edit().putBoolean("IsNavHardware", ViewConfiguration.get(this).hasPermanentMenuKey()).apply();
            // Backdated 12 hours. navigateNext needs now > OpenAdTime + 13 hours (limit 0), so on
            // a fresh install the open ad becomes eligible one hour after this moment, or 13 hours
            // after with the 25-hour limit.
            preferences.prefs.edit().putLong("OpenAdTime", System.currentTimeMillis() - 43200000L).apply();
            preferences.prefs.edit().putLong("AdmobClickTime", System.currentTimeMillis()).apply();
            preferences.prefs.edit().putLong("UnClickTime", System.currentTimeMillis()).apply();
            preferences.prefs.edit().putLong("ResetAdClickDate", System.currentTimeMillis()).apply();
            SharedPreferences.Editor configEditor = preferences.prefs.edit();
            // AdConfigTime is stored 13 hours in the past.
            configEditor.putLong("AdConfigTime", System.currentTimeMillis() - 46800000L);
            configEditor.apply();

            // Records granted consent with the StartApp SDK, stamped with the current time.
            StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            preferences.prefs.edit().putBoolean("IsScreenInfoChecked", true).apply();
        }
        // End screen information cheks

        rootLayout = findViewById(R.id.layout_splashContainer);
        // The back-press callback is registered on the dispatcher before the rest of the UI setup.
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this, 7));
        // Window background and status bar fade together from black to white with ObjectAnimator's
        // default duration, interpolating ARGB values.
        ObjectAnimator.ofArgb(rootLayout, "backgroundColor", Color.BLACK, Color.WHITE).start();
        ObjectAnimator.ofArgb(getWindow(), "statusBarColor", Color.BLACK, Color.WHITE).start();
        logoImage = findViewById(R.id.img_splashLogo);
        TextView userName = findViewById(R.id.txt_userName);
        ImageView userDp = findViewById(R.id.img_userDp);
        // "NA" is the default meaning no stored name. In that case a generic welcome and the
        // person icon are shown instead of the photo.
        if (!preferences.prefs.getString("UserName", "NA").equals("NA")) {
            try {
                // The stored picture is circle-cropped, with ic_person shown as the placeholder
                // while it loads. Exceptions from the load chain are caught so the greeting is
                // still built.
                Glide.with(this).load(preferences.prefs.getString("UserDP", "NA")).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(new RequestOptions().transform(new CircleCrop()).placeholder(ContextCompat.getDrawable(this, R.drawable.ic_person))).into(userDp);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }

            // Builds two spans: the welcome line in black ending with a newline, then the stored
            // name upper-cased in the accent colour.
            SpannableStringBuilder span = new SpannableStringBuilder();
            SpannableString spanStr = new SpannableString(getString(R.string.splash_welcome_back) + "\n");
            spanStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanStr.length(), 0);
            span.append(spanStr);

            spanStr = new SpannableString(preferences.prefs.getString("UserName", "NA").toUpperCase());
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_accent)), 0, spanStr.length(), 0);
            span.append(spanStr);

            userName.setText(span, TextView.BufferType.SPANNABLE);
        } else {
            userName.setTextColor(ContextCompat.getColor(this, R.color.text_color_accent));
            userName.setText(getString(R.string.splash_welcome));
            userDp.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_person));
        }

        // The logo's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        logoAnimation = (AnimationDrawable) logoImage.getBackground();
        logoAnimation.start();

        // Cap the stored app usage time just below the current ad delay
        final InterstitialAdController adController = ((GreenCode) getApplicationContext()).adManager;
        // Caps usage time 50 seconds short of the delay that matches the ad timing mode:
        // dialogDelayMs for mode 0, dialogDelayLongMs for mode 1. Example: a 120000 ms delay gives
        // a cap of 70 s, so a stored 95 becomes 70 while 40 is left alone. Any other mode is never
        // capped.
        if ((adController.adPrefs.getAppTimeUse() >= (TimeUnit.MILLISECONDS.toSeconds(InterstitialAdController.dialogDelayMs - 50000L)) && adController.adPrefs.getAdsTime() == 0) ||
                (adController.adPrefs.getAppTimeUse() >= (TimeUnit.MILLISECONDS.toSeconds(InterstitialAdController.dialogDelayLongMs - 50000L)) && adController.adPrefs.getAdsTime() == 1)) {
            if (adController.adPrefs.getAdsTime() == 0) {
                adController.adPrefs.setAppTimeUse(TimeUnit.MILLISECONDS.toSeconds(InterstitialAdController.dialogDelayMs - 50000L));
            } else if (adController.adPrefs.getAdsTime() == 1) {
                adController.adPrefs.setAppTimeUse(TimeUnit.MILLISECONDS.toSeconds(InterstitialAdController.dialogDelayLongMs - 50000L));
            }
        }

        GreenCode app = (GreenCode) getApplicationContext();
        // When the application has flagged splashDestroyed, the daily reset, ad unit selection and
        // ad config load run again, in that order.
        if (app.splashDestroyed) {
            app.adManager.checkDailyReset();
            GreenCode.selectAdUnitIds();
            app.loadAdConfig();
        }

        // Both branches post on the main looper. With the prompt showing, the task built with 0
        // waits 3 seconds; otherwise the task built with 1 runs after 2 seconds.
        if (!NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled() && notyPreferences.prefs.getBoolean("CheckNotyEnabled", true)) {
            showNotificationSnackbar();
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartTask(this, 0), 3000);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartTask(this, 1), 2000);
        }
    }

    /**
     * Builds an indefinite snackbar whose transparent default view holds an inflated permission
     * layout filling it. The Grant and Never Show buttons and the icon each get a listener holding
     * the snackbar. Any exception while building it means nothing is shown.
     */
    public final void showNotificationSnackbar() {
        try {
            Snackbar snackbar = Snackbar.make(rootLayout, "", Snackbar.LENGTH_INDEFINITE);
            Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
            // -1 is MATCH_PARENT for both width and height.
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -1);
            snackbarView.bringToFront();
            snackbarView.setBackgroundColor(Color.TRANSPARENT);
            // Inflated with no parent; its layout params come from addView below.
            final View snackView = getLayoutInflater().inflate(R.layout.snack_bar_permission, null);
            snackbarView.addView(snackView, params);

            ImageView icon = snackbarView.findViewById(R.id.img_snackBarPermProfile);

            TextView title = snackbarView.findViewById(R.id.txt_snackBarPermTitle);
            TextView text = snackbarView.findViewById(R.id.txt_snackBarPermText);

            MaterialButton positiveBTN = snackbarView.findViewById(R.id.btn_permGrant);
            MaterialButton negativeBTN = snackbarView.findViewById(R.id.btn_permNever);

            // Clearing the tint lets the bell drawable show its own colours.
            ImageViewCompat.setImageTintList(icon, null);
            icon.setPadding(30, 30, 30, 30);
            icon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_bell));

            title.setVisibility(View.VISIBLE);
            title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.subtitle_color));
            title.setTextSize(16);
            title.setText("GET NOTIFIED");

            text.setText("Enabling Battery Charge & Theft Alarm Service notification notifies the app activity at ease otherwise no Notification will be displayed and makes it difficult for you!");

            positiveBTN.setText("GRANT");
            negativeBTN.setText("Never Show");
            negativeBTN.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorAlertFont)));


            // The index passed to SplashClickListener tells the two buttons apart: 0 for Grant, 1
            // for Never Show.
            positiveBTN.setOnClickListener(new SplashClickListener(this, snackbar, 0));
            negativeBTN.setOnClickListener(new SplashClickListener(this, snackbar, 1));

            icon.setOnClickListener(new SnackbarActionListener(4, this, snackbar));

            LinearProgressIndicator progressBar = snackbarView.findViewById(R.id.snackbar_progress);
            progressBar.setIndicatorColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAlertFont));
            progressBar.setTrackColor(Color.parseColor("#FFCCCC"));
            // Fills the bar to 100 over 10 seconds with deceleration. The snackbar is
            // LENGTH_INDEFINITE, so the bar finishing does not dismiss it.
            ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 100);
            animator.setDuration(10000);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();

            snackbar.show();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Without CheckPrivacy the intro screen opens. Otherwise the open-ad screen opens only if all
     * five conditions hold, and the main screen opens if any fails. Every branch finishes this
     * activity.
     */
    public final void navigateNext() {
        Intent next;
        if (preferences.prefs.getBoolean("CheckPrivacy", false)) {
            if (preferences.prefs.getBoolean("DemoOne", false) &&
                    !((GreenCode)getApplication()).isAppAdsSub1() &&
                    System.currentTimeMillis() > (preferences.prefs.getLong("OpenAdTime", 0L) + ((preferences.prefs.getInt("OpenAdTimeLimit", 0) == 0) ? 46800000L : 90000000L)) &&
                    preferences.prefs.getInt("OpenAdErrCount", 0) <= 3 &&
                    !BatteryAppService.alarmRinging) {
                next = new Intent(this, OpenAdActivity.class);
                next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Context context2 = getApplicationContext();
                Bundle bundle2 = ActivityOptions.makeCustomAnimation(context2, R.anim.anim_resource_bounce_in_1, R.anim.anim_resource_bounce_out_1).toBundle();
                // Started from the application context, where FLAG_ACTIVITY_NEW_TASK is required.
                // The options bundle carries the bounce animations.
                context2.startActivity(next, bundle2);
                finish();
            } else {
                next = new Intent(this, MainActivity.class);
                next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(next);
                finish();
            }
        } else {
            next = new Intent(this, IntroActivity.class);
            next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Context context = getApplicationContext();
            Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.anim_resource_bounce_in_1, R.anim.anim_resource_bounce_out_1).toBundle();
            startActivity(next, bundle);
            finish();
        }
    }

    /**
     * Stops the frame animation and replaces it with the static logo, centred with sizes taken
     * from dimension resources.
     */
    public final void resetLogo() {
        logoImage.clearAnimation();
        logoAnimation.stop();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.confirm_done_animation_size), (int) getResources().getDimension(R.dimen.splash_logo_height));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        logoImage.setLayoutParams(params);
        logoImage.setBackgroundResource(R.drawable.ic_logo);
    }

    @Override
    public final void onDestroy() {
        // Set on the application class before super.onDestroy.
        GreenCode.delayedAdPending = true;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skips the first resume, which directly follows onCreate. Later resumes, such as
        // returning from notification settings, re-check the permission.
        if (resumed) {
            if (!NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled() && notyPreferences.prefs.getBoolean("CheckNotyEnabled", true)) {
                showNotificationSnackbar();
            }
        }
        resumed = true;
    }
}
