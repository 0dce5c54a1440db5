/*
 * Shows a launch screen that fades its background and status bar from black to white, plays a
 * frame animation and greets a saved user by name and picture. After three seconds it opens either
 * the main screen or the intro screen, depending on a stored privacy flag. On the first launch it
 * measures the display and sensors and stores the results in shared preferences; on later launches
 * it only resets two ad timers held by the application object. Once per day of the month it either
 * asks the application to check the subscription status or expires ads-free and VIP flags whose
 * stored end time has passed. A launch intent carrying a "click_action" extra skips all of this
 * and goes straight to the main screen.
 */
package com.torrenex.batterychargealarm.activity;

import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.concurrent.PrefsHelper;
import integers.IntPrefsWriter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.startapp.sdk.adsbase.StartAppAd;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import storage.PrefsManager;


public class SplashScreen extends AppCompatActivity {

    public AppCompatTextView userNameView;
    public ImageView userImage;

    public ImageView frameAnimateImage;
    public AnimationDrawable frameAnimation;

    public PrefsManager prefs;

    /**
     * Bound to the main looper so the delayed navigation runnable runs on the UI thread. onDestroy
     * clears it, so a splash closed early never opens another screen.
     */
    private final Handler splashHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {

        final Intent mIntent = new Intent(this, MainActivity.class);

        try {
            // When this extra is present the splash is skipped. super.onCreate is still called
            // before returning, because Android throws SuperNotCalledException if an activity's
            // onCreate never reaches it.
            if (getIntent().hasExtra("click_action")){

                startActivity(mIntent);
                finish();
                super.onCreate(savedInstanceState);
                return;

            }
        } catch (Exception e) {
            // Any exception while reading the intent is only logged, and normal splash startup
            // continues.
            Log.d("TAG", "onCreate   " + e.getMessage());
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);

        final Boolean PRODUCTION = Boolean.valueOf(GreenCode.production);

        // Disable Startapp Ad in this screen
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_splash_screen);

        FirebaseCrashlytics.getInstance().setCustomKey("screen_key", "SplashScreen");

        prefs = new PrefsManager(getApplicationContext());

        // screenInfoChecked is written last in getSetScreenInfo, so the measurement branch repeats
        // on every launch until one run completes.
        if (prefs.preferences.getBoolean("screenInfoChecked", false)){

            // Screen info is already stored, only reset the timers
            ((GreenCode) getApplicationContext()).adLTime = System.currentTimeMillis();
            ((GreenCode) getApplicationContext()).adViewTime = System.currentTimeMillis();

        }else {

            // First time app has been opened hence store the screen measurements
            getSetScreenInfo();

        }

        // Day of the month
        int calDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        // Only the day of the month is stored and compared. Example: the stored value is 5 and
        // today is the 6th, so the check runs and 6 is stored; any later launch on the 6th skips
        // it.
        final Integer mSubYear = prefs.getLastCheckDay();

        // Check the subscription status once a day
        if (mSubYear != calDay){

            // Code to Check the Subscription Status of the user
            GreenCode greenCode = (GreenCode) getApplicationContext();

            // The server check runs only when none of ads-free, adsProduct or VIP is set.
            // Otherwise only the locally stored end times are compared.
            if (!greenCode.prefsManager.isAdsFree()
                    && !Boolean.valueOf(greenCode.prefsManager.preferences.getBoolean("adsProduct", false))
                    && !greenCode.prefsManager.isVip()) {

                greenCode.checkSubscriptionStatus();

            } else {

                // Expire the ads free subscription when its time has passed
                if (greenCode.prefsManager.isAdsFree()
                        && greenCode.prefsManager.preferences.getLong("adsFreeTime", 0L) < System.currentTimeMillis()) {
                    // A missing adsFreeTime reads as 0, which is always earlier than now, so the
                    // flag is cleared along with the subscribed flag.
                    greenCode.prefsManager.setAdsFree(Boolean.FALSE);
                    greenCode.prefsManager.setSubscribed(Boolean.FALSE);
                    PrefsHelper.putString("AppSubSum", greenCode.prefsManager.preferences, "No Subscriptions Found");
                }

                // Expire the VIP subscription when its time has passed
                if (greenCode.prefsManager.isVip()
                        && greenCode.prefsManager.preferences.getLong("adsVIPTime", 0L) < System.currentTimeMillis()) {
                    // Same rule for VIP, using adsVIPTime; when both have expired, both branches
                    // run and write the same summary text.
                    greenCode.prefsManager.setVip(Boolean.FALSE);
                    greenCode.prefsManager.setSubscribed(Boolean.FALSE);
                    PrefsHelper.putString("AppSubSum", greenCode.prefsManager.preferences, "No Subscriptions Found");
                }

            }

            // Usually Update the date as soon the subscription status is checked
            prefs.setLastCheckDay(calDay);

        }

        // ofArgb interpolates in ARGB space and calls the view's setBackgroundColor. It uses
        // ObjectAnimator's default duration because none is set.
        ObjectAnimator anim_bg_color = ObjectAnimator.ofArgb(findViewById(R.id.splash_root_view),
                "backgroundColor", Color.BLACK, Color.WHITE);
        anim_bg_color.start();

        // The "statusBarColor" property resolves to Window.setStatusBarColor, so the status bar
        // fades together with the background.
        ObjectAnimator anim_status_bar_color = ObjectAnimator.ofArgb(getWindow(),
                "statusBarColor", Color.BLACK, Color.WHITE);
        anim_status_bar_color.start();

        frameAnimateImage = findViewById(R.id.frame_animate_img);
        userNameView = findViewById(R.id.splash_user_name);
        userImage = findViewById(R.id.splash_user_img);

        // "NA" marks that no user name is stored. getUserName must not return null here, or equals
        // throws.
        if (!prefs.getUserName().equals("NA")){
            try {

                // Glide loads the stored image URL into a circle crop and caches the original data
                // on disk, showing the logo until the image arrives. Any exception is logged, and
                // the greeting text below is still set.
                RequestManager requestManager = Glide.with(SplashScreen.this);
                String userImageUrl = prefs.getUserImageUrl();
                RequestBuilder requestBuilder = (RequestBuilder) requestManager.load(userImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                RequestOptions requestOptions = (RequestOptions) new RequestOptions().circleCrop();
                requestBuilder
                        .apply(requestOptions.placeholder( ContextCompat.getDrawable(SplashScreen.this, R.drawable.ic_sisa_logo) ))
                        .into(userImage);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Builds two lines: "Welcome back" in black, then the upper-cased user name in
            // colorPrimaryDark.
            SpannableStringBuilder str = new SpannableStringBuilder();

            SpannableString str1 = new SpannableString("Welcome back\n");
            str1.setSpan(new ForegroundColorSpan(Color.BLACK),
                    0, str1.length(),
                    0);
            str.append(str1);

            String userName = prefs.getUserName().toUpperCase();

            SpannableString str2 = new SpannableString(userName);
            str2.setSpan(new ForegroundColorSpan( ContextCompat.getColor(SplashScreen.this, R.color.colorPrimaryDark)),
                    0, str2.length(),
                    0);
            str.append(str2);

            userNameView.setText(str, TextView.BufferType.SPANNABLE);

        }else {

            // Without a stored user, the app name and the logo are shown instead of a greeting.
            userNameView.setTextColor( ContextCompat.getColor(SplashScreen.this, R.color.colorPrimaryDark));
            userNameView.setText(getString(R.string.app_name));
            userImage.setImageDrawable( ContextCompat.getDrawable(SplashScreen.this, R.drawable.ic_sisa_logo));

        }

        // Start the frame animation
        frameAnimation = (AnimationDrawable) frameAnimateImage.getBackground();
        // The image's background must be an AnimationDrawable set in the layout; any other
        // drawable makes the cast above throw.
        frameAnimation.start();

        for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++) {

            frameAnimation.getDuration(i);

        }

        // Navigation is scheduled 3000 ms after onCreate.
        IntroActivityTimer(3000);

    }

    // Opens the next screen after the given delay
    private void IntroActivityTimer(int time) {

        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A missing CheckPrivacy key reads as false, so a fresh install goes to
                // IntroActivity.
                boolean mPrivacyCheck = Boolean.valueOf(prefs.preferences.getBoolean("CheckPrivacy", false));

                if (mPrivacyCheck) {
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    // The activity is started from the application context, not from an activity,
                    // which requires FLAG_ACTIVITY_NEW_TASK. The fade animations are passed as an
                    // options bundle.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(),
                            R.anim.animate_fade_enter, R.anim.animate_fade_exit).toBundle();
                    getApplicationContext().startActivity(intent, bundle);
                    finish();
                }
                else{
                    Intent intent = new Intent(SplashScreen.this, IntroActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(),
                            R.anim.animate_fade_enter, R.anim.animate_fade_exit).toBundle();
                    getApplicationContext().startActivity(intent, bundle);
                    finish();
                }

                // Clear any running view animation
                frameAnimateImage.clearAnimation();
                // Stop the frame animation
                frameAnimation.stop();

                RelativeLayout.LayoutParams frameParm = new RelativeLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.d_150),
                        (int) getResources().getDimension(R.dimen.d_150));

                frameParm.addRule(RelativeLayout.CENTER_IN_PARENT);

                frameAnimateImage.setLayoutParams(frameParm);
                frameAnimateImage.setBackgroundResource(R.drawable.ic_full_charge);

            }
        }, time);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        ((GreenCode) getApplicationContext()).splashDestroyed = true;
        // Passing null removes every pending runnable on this handler, including the delayed
        // navigation.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Runs on every focus change, both when focus is gained and when it is lost.
        int frameWidth = frameAnimateImage.getWidth();
        int frameHeight = frameAnimateImage.getHeight();

        Rect visibleRect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        int contentTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);

        int iNavBarId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navHeight = getResources().getDimensionPixelSize(iNavBarId);

        final float scale = getApplicationContext().getResources().getDisplayMetrics().density;

        WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();

        int mFrameWidth = (int) getResources().getDimension(R.dimen.d_150);
        int mFrameHeight = (int) getResources().getDimension(R.dimen.d_150);

        // The dummy layout height is the frame height plus the top and bottom system insets.
        // Example: frame 300 px, top inset 60, bottom inset 100 gives height 460, and with d_75 at
        // 150 px the top margin becomes -(150 + 60) = -210.
        int mTotaltop = mFrameHeight +
                insets.getSystemWindowInsetTop();

        int mTotalBottom = mTotaltop +
                insets.getSystemWindowInsetBottom();

        // Layout parameters for the dummy splash layout
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (
                        mFrameWidth,
                        mTotalBottom
                );

        int marginTop = (int) getResources().getDimension(R.dimen.d_75);

        layoutParams.setMargins(0,-(marginTop + insets.getSystemWindowInsetTop()), 0, 0);
        // Placed below dummy_splash_view and centred in the parent, then shifted up by the
        // negative top margin.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.dummy_splash_view);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Assign the above layout parameters to the dummy splash layout
        findViewById(R.id.dummy_splash_lay)
                .setLayoutParams(layoutParams);

    }

    private void getSetScreenInfo(){

        // Stores the display height and width in pixels, and AdBTime as the current time.
        IntPrefsWriter.write(getResources().getDisplayMetrics().heightPixels, prefs.preferences.edit(), "ScreenHeight");
        IntPrefsWriter.write(getResources().getDisplayMetrics().widthPixels, prefs.preferences.edit(), "ScreenWidth");
        PrefsHelper.putLong(prefs.preferences, "AdBTime", System.currentTimeMillis());

        // Physical screen diagonal in inches, rounded to one decimal
        Point realSize = new Point();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealSize(realSize);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Diagonal in inches from the real pixel size and dpi. Example: 1080 x 2400 at 400 dpi on
        // both axes gives 2.7 and 6.0 inches; sqrt(7.29 + 36) = 6.58, which becomes round(65.8) /
        // 10 = 6.6, stored as the string "6.6".
        double widthInches = (double) realSize.x / displayMetrics.xdpi;
        double heightInches = (double) realSize.y / displayMetrics.ydpi;
        double widthSquared = Math.pow(widthInches, 2.0);
        String screenSize = String.valueOf(
                Math.round(Math.sqrt(Math.pow(heightInches, 2.0) + widthSquared) * 10.0) / 10.0);
        PrefsHelper.putString("ScreenSize", prefs.preferences, screenSize);

        int mNavBarHeight = 0;

        // getIdentifier returns 0 when the system has no such dimension, so the height then stays
        // 0.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mNavBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        IntPrefsWriter.write(mNavBarHeight, prefs.preferences.edit(), "NavBarHeight");

        // 1 when the visible frame does not reach the bottom of the real display
        Rect visibleFrame = new Rect();
        DisplayMetrics realMetrics = new DisplayMetrics();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
        int realHeight = realMetrics.heightPixels;
        int visibleTop = visibleFrame.top;
        // Example: real height 2400 with a visible frame from top 0 and height 2256 gives 2256 !=
        // 2400, so 1 is stored.
        int hasNavBar = realHeight != visibleFrame.height() + visibleTop ? 1 : 0;
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putInt("NavBarHeight", hasNavBar);
        editor.apply();

        ((GreenCode) getApplicationContext()).adLTime = System.currentTimeMillis();
        ((GreenCode) getApplicationContext()).adViewTime = System.currentTimeMillis();

        SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        Sensor mLinAccSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);

        // sensorMotion is only ever set to true here; without a linear acceleration sensor the key
        // is left untouched.
        if (mLinAccSensor != null){

            PrefsHelper.putBoolean(prefs.preferences, "sensorMotion", true);

        }

        // To check if the device has been checked before
        PrefsHelper.putBoolean(prefs.preferences, "screenInfoChecked", true);

    }

}
