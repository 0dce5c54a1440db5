/*
 * First-run intro: a three-page ViewPager with dot indicators and next, arrow and start buttons, a
 * privacy text with two clickable spans, and a hidden code-entry row. onCreate also requests
 * consent info from the User Messaging Platform and hands the result to IntroConsentCallback. Each
 * time the window gains focus, checkConsentStatus moves on to MainActivity once consent is
 * obtained and a form object is held. proceedToMain records consent with StartApp, writes a US
 * privacy string into StartApp's extras, starts MainActivity with a slide animation and finishes.
 * showSnackbar builds one of three custom snackbars whose button is handled by
 * NavigationClickListener.
 */
package com.torrenex.batterychargealarm.flow.activity;

import com.google.android.ump.ConsentRequestParameters.Builder;

import androidx.core.content.ContextCompat;

import dialogs.CodeDoneListener;

import app.callbacks.ModeClickListener;
import app.callbacks.NavigationClickListener;
import app.callbacks.BackPressCallback;

import app.listeners.CodeButtonListener;
import app.listeners.IntroClickListener;
import app.listeners.IntroConsentCallback;
import app.listeners.IntroLinkSpan;
import app.listeners.PageChangeListener;
import app.listeners.ScreenPagerAdapter;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import app.ui.CustomToast;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar.SnackbarLayout;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.startapp.sdk.adsbase.StartAppSDK;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.snackbar.Snackbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentRequestParameters;

public class IntroActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public final String TAG = getClass().getSimpleName();
    /**
     * Starts at the first page, index 0.
     */
    public int currentPage = DEFAULT_FLAG;
    /**
     * Dot views in page order; the three ids line up with the three slide layouts set in onCreate.
     */
    public final int[] dotIds = {
            R.id.dot1, R.id.dot2, R.id.dot3
    };
    public SettingsPrefs prefs;
    public TextView linkText;
    public Button nextButton, startButton;
    public ViewPager viewPager;
    public ImageView arrowButton;
    /**
     * Filled in onCreate before the pager adapter is created and attached.
     */
    public int[] slideLayouts;
    public final PageChangeListener pageChangeListener = new PageChangeListener(this, DEFAULT_FLAG);

    /**
     * checkConsentStatus needs this and consentForm both non-null; proceedToMain clears both.
     */
    @Nullable
    public ConsentInformation consentInformation = null;
    @Nullable
    public ConsentForm consentForm = null;
    public boolean formLoaded = false;

    /**
     * Opens the privacy page in a chooser, limited to Chrome when Chrome is installed. The outer
     * catch covers the Chrome path and the inner catch the generic one, and each shows its own
     * toast when no activity can handle the intent.
     */
    public static void openPrivacyPolicy(IntroActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://apps.example/privacy-policy.html"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (FlowUtil.isPackageInstalled(activity, "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_in_chrome)));
            } else {
                try {
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)));
                } catch (ActivityNotFoundException e) {
                    e.getLocalizedMessage();
                    CustomToast.show(true, activity.getApplicationContext(), activity.getString(R.string.no_app_found), 0, 3);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.getLocalizedMessage();
            CustomToast.show(true, activity.getApplicationContext(), activity.getString(R.string.chrome_not_found), 0, 3);
        }
    }

    /**
     * Reads the field into a local and proceeds only when information and form are both set and
     * the status is 3. Any exception is swallowed, so a failed check leaves the user on the intro.
     */
    public final void checkConsentStatus() {
        try {
            ConsentInformation information = consentInformation;
            // 3: consent obtained
            if (information != null && consentForm != null && information.getConsentStatus() == 3) {
                // Stores the privacy flag before leaving, so it is saved even though the activity
                // then finishes.
                prefs.setCheckPrivacy();
                proceedToMain();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    public final void proceedToMain() {
        // Clearing both fields turns any later focus-triggered checkConsentStatus into a no-op, so
        // MainActivity is not started twice.
        consentForm = null;
        consentInformation = null;
        // Records consent as given, stamped with the current time.
        StartAppSDK.setUserConsent(this, "pas",
                System.currentTimeMillis(), true);
        SharedPreferences p = StartAppSDK.getExtras(this);
        // apply writes the value to disk in the background and does not block the UI thread.
        p.edit().putString("IABUSPrivacy_String", "1YNN").apply();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed because the start goes through the application context rather than
        // this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle b = ActivityOptions.makeCustomAnimation(getApplicationContext(),
                R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
        getApplicationContext().startActivity(intent, b);
        // Finishing removes the intro, so back from MainActivity does not return here.
        finish();
    }

    /**
     * tp 0 shows a 4-second snackbar whose bar fills to 100 over the same 4 seconds, with a
     * proceed button. tp 1 stays until dismissed and shows an indeterminate bar with a black title
     * followed by a message in the secondary color. tp 2 stays until dismissed, hides the icon and
     * shows location text. The second button is hidden in every case.
     */
    public final void showSnackbar(int tp) {
        // The text is empty because the inflated layout supplies the content; -2 is
        // Snackbar.LENGTH_INDEFINITE.
        Snackbar s = Snackbar.make(findViewById(R.id.mainIntro), "", -2);
        // -1 is MATCH_PARENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        View vie = s.getView();
        SnackbarLayout vb = (SnackbarLayout) vie;
        // A transparent background leaves only the inflated layout visible.
        vb.setBackgroundColor(Color.TRANSPARENT);
        @SuppressLint("InflateParams")
        View inf = getLayoutInflater().inflate(R.layout.view_snackbar_layout, null);
        vb.addView(inf, params);
        ImageView iv = vie.findViewById(R.id.iv_title);
        TextView txt = vie.findViewById(R.id.text);
        MaterialButton btn = vie.findViewById(R.id.yes_button);
        MaterialButton btn1 = vie.findViewById(R.id.maybe_later_button);
        btn1.setVisibility(View.GONE);
        LinearProgressIndicator indicator = vie.findViewById(R.id.progress);
        indicator.setIndicatorColor(ContextCompat.getColor(getApplicationContext(), R.color.app_secondary_color));
        indicator.setTrackColor(Color.parseColor("#FFCCCC"));
        // With one value the animator reads the start from the indicator's current progress and
        // runs to 100.
        ObjectAnimator animator = ObjectAnimator.ofInt(indicator, "progress", 100);
        animator.setInterpolator(new DecelerateInterpolator());
        if (tp == 0) {
            // The snackbar and the animator share the 4000 ms duration, so the bar is full as the
            // snackbar leaves.
            s.setDuration(4000);
            animator.setDuration(4000);
            txt.setText(getString(R.string.allow_point_one));
            btn.setText(getString(R.string.proceed));
        } else if (tp == 1) {
            s.setDuration(-2);
            indicator.setIndeterminate(true);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
            SpannableString spannableTitle = new SpannableString(getString(R.string.consent_title));
            spannableTitle.setSpan(new ForegroundColorSpan(Color.BLACK), DEFAULT_FLAG, spannableTitle.length(), DEFAULT_FLAG);
            spannableBuilder.append(spannableTitle);
            SpannableString spannableMessage = new SpannableString(getString(R.string.allow_location_access_consent));
            spannableMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_secondary_color)), DEFAULT_FLAG, spannableMessage.length(), DEFAULT_FLAG);
            spannableBuilder.append(spannableMessage);
            txt.setText(spannableBuilder, TextView.BufferType.SPANNABLE);
            btn.setText(getString(R.string.get_started));
        } else if (tp == 2) {
            s.setDuration(-2);
            indicator.setIndeterminate(true);
            iv.setVisibility(View.GONE);
            txt.setText(getString(R.string.enable_location_services));
            btn.setText(getString(R.string.get_started));
        }
        // The button listener receives the snackbar and tp, so the click action can depend on the
        // variant.
        btn.setOnClickListener(new NavigationClickListener(this, s, tp, 2));
        iv.setOnClickListener(new ModeClickListener(s, 2));
        animator.start();
        s.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with it.
        FlowUtil.applyDefaultTheme(this);
        setContentView(R.layout.activity_start_day);
        FirebaseCrashlytics.getInstance().log(TAG);
        prefs = new SettingsPrefs(getApplicationContext(), DEFAULT_FLAG);
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(new BackPressCallback(this, 5));
        ImageView btn1 = findViewById(R.id.dot1);
        // The first dot starts with the indicator drawable because page 0 is shown first.
        btn1.setImageResource(R.drawable.non_info_indicator_light);
        ImageView btn2 = findViewById(R.id.dot2);
        ImageView btn3 = findViewById(R.id.dot3);
        viewPager = findViewById(R.id.viewPager);
        slideLayouts = new int[]{
                R.layout.intro_slide1,
                R.layout.intro_slide2,
                R.layout.intro_slide3,
        };
        ScreenPagerAdapter screenPager = new ScreenPagerAdapter(this, DEFAULT_FLAG);
        viewPager.setAdapter(screenPager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        linkText = findViewById(R.id.linkText);
        String tn = getString(R.string.privacy_policy);
        SpannableString spannableString = new SpannableString(tn);
        IntroLinkSpan c1 = new IntroLinkSpan(this, DEFAULT_FLAG);
        IntroLinkSpan c2 = new IntroLinkSpan(this, 1);
        // Offsets index the privacy_policy string: c1 covers characters 40 to 51 (12 chars) and c2
        // covers 55 to 68 (14 chars). If a translation of that string is shorter than 69
        // characters, setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(c1, 40, 52,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(c2, 55, 69,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        linkText.setText(spannableString);
        // LinkMovementMethod makes the text view pass taps on to the clickable spans in its text.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        nextButton = findViewById(R.id.nextButton);
        // IntroClickListener variants: 0 next, 1 arrow, 2 start, and 3 to 5 for the three dots.
        nextButton.setOnClickListener(new IntroClickListener(this, DEFAULT_FLAG));
        arrowButton = findViewById(R.id.arrowButton);
        arrowButton.setOnClickListener(new IntroClickListener(IntroActivity.this, 1));
        startButton = findViewById(R.id.startButton);
        startButton.setOnClickListener(new IntroClickListener(IntroActivity.this, 2));
        // Assigned before the request, so checkConsentStatus can see it once the callback has run.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        List<String> maybe = new ArrayList<>();
        getApplicationContext();
        Builder paramsBuilder = new Builder();
        // The under-age flag comes from a static field on the application class.
        boolean underAge = GreenCode.tagForUnderAgeOfConsent;
        paramsBuilder.setTagForUnderAgeOfConsent(underAge);
        paramsBuilder.setAdMobAppId("ca-app-pub-0000000000000000~0000000000");
        // The same callback class serves both the success and the failure listener parameters.
        consentInformation.requestConsentInfoUpdate(this, paramsBuilder.build(), new IntroConsentCallback(IntroActivity.this), new IntroConsentCallback(IntroActivity.this));
        btn1.setOnClickListener(new IntroClickListener(IntroActivity.this, 3));
        btn2.setOnClickListener(new IntroClickListener(IntroActivity.this, 4));
        btn3.setOnClickListener(new IntroClickListener(IntroActivity.this, 5));
        // Hidden code entry
        ImageView shc = findViewById(R.id.secret_code_clicker);
        LinearLayout lay = findViewById(R.id.ltext_code);
        // The code row starts hidden; the clicker icon's listener gets the row and the field.
        lay.setVisibility(View.GONE);
        EditText code = findViewById(R.id.text_code);
        ImageView cls = findViewById(R.id.close_code);
        ImageView done = findViewById(R.id.done_code);
        shc.setOnClickListener(new CodeButtonListener(IntroActivity.this, lay, code));
        done.setOnClickListener(new CodeDoneListener(3, code, lay, false));
        // The close icon gets the same listener class with the field and row in the opposite
        // order.
        cls.setOnClickListener(new CodeButtonListener(IntroActivity.this, code, lay));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every regain of focus, such as after a consent form closes.
        if (hasFocus) {
            checkConsentStatus();
        }
    }

}
