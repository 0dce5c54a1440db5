/*
 * Runs a three-page introduction in a ViewPager and ends only when the user accepts the terms or
 * chooses to exit. IntroPagerAdapter inflates each page from layoutIds, and pageChangeListener
 * keeps the page indicators, the next/accept/skip buttons and the policy text in step with the
 * visible page. The skip button jumps to the last page; on the last page the same button becomes
 * Exit and asks for confirmation in a custom snackbar. Accepting stores the "CheckPrivacy" flag,
 * starts MainActivity and finishes this activity. Both spans in the policy text open the privacy
 * policy URL through openPrivacyPolicy.
 */
package com.torrenex.batterychargealarm.activity;

import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.dialogs.FlowUtil;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

import helper.AppPrefs;

import app.ui.CustomToast;

public class IntroActivity extends AppCompatActivity {

    public static final int INITIAL_PAGE = 0;

    /**
     * Slide layouts in display order; index 2 is the last page, and the listener and button
     * handlers treat that index as special.
     */
    public int[] layoutIds;
    public ViewPager viewPager;
    public AppPrefs prefs;
    public Button skipButton, acceptButton;
    public ImageView nextButton;
    public TextView policyText;

    /**
     * Back does not leave the intro directly: it shows a snackbar, and the activity only finishes
     * if its Exit action is tapped.
     */
    @Override
    public void onBackPressed() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.intro_bot_cont),
                "Are you sure you want to exit?", Snackbar.LENGTH_LONG);
        View.OnClickListener listenerCls = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };

        snackbar.setAction("Exit", listenerCls);
        snackbar.show();
    }

    /**
     * Must be assigned before onCreate registers it, and it reads views that onCreate looks up, so
     * its callbacks depend on onCreate having finished.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While the last page is current and the pager sits between pages 1 and 2, the policy
            // text appears only once the last page is at least 90% on screen; at exactly 0.9 the
            // first branch hides it.
            if (viewPager.getCurrentItem() == 2 && position == 1 && positionOffset <= 0.9) {
                policyText.setVisibility(View.INVISIBLE);
            } else if (viewPager.getCurrentItem() == 2 && position == 1 && positionOffset >= 0.9) {
                policyText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Indicators are found by resource name, so the layout needs one view per slide named
            // indicatorView_0, indicatorView_1 and so on; the page at position gets
            // indicator_unselected and every other page gets indicator_selected.
            for (int i = 0; i < layoutIds.length; i++) {
                String indicatorId = "indicatorView_" + i;
                ImageView indicator = findViewById(getResources().getIdentifier(indicatorId,
                        "id", getPackageName()));
                if(i == position)
                    indicator.setImageResource(R.drawable.indicator_unselected);
                else
                    indicator.setImageResource(R.drawable.indicator_selected);
            }
            // On the last page the next arrow gives way to the accept button, and skip turns into
            // an accent-tinted Exit button.
            if (position == 2) {
                nextButton.setVisibility(View.INVISIBLE);
                acceptButton.setVisibility(View.VISIBLE);
                skipButton.setText("Exit");
                skipButton.setBackgroundTintList(ContextCompat.getColorStateList(IntroActivity.this, R.color.colorAccent));
            } else {
                // On earlier pages the policy text is hidden here as well, so it cannot stay
                // visible after scrolling back from the last page.
                policyText.setVisibility(View.INVISIBLE);
                acceptButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setImageResource(R.drawable.ic_next);
                skipButton.setText("Skip");
                skipButton.setBackgroundTintList(ContextCompat.getColorStateList(IntroActivity.this, R.color.colorPrimary));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean enabled = GreenCode.enabled;
        // The theme is set before setContentView so that the inflated layout uses it; a mode other
        // than 0 or 1 keeps the theme from the manifest.
        int theme = FlowUtil.getThemeMode(getApplicationContext());
        if (theme == 0) {
            // Light
            setTheme(R.style.AppTheme_Light);
        } else if (theme == 1) {
            // Dark
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.activity_intro);
        FirebaseCrashlytics.getInstance().setCustomKey("screen_key", "IntroActivity");
        prefs = new AppPrefs(getApplicationContext());
        // onPageSelected does not fire for the page shown at start-up, so the first indicator is
        // set here by hand.
        ImageView indicatorView1 = (ImageView) findViewById(R.id.indicatorView_0);
        indicatorView1.setImageResource(R.drawable.indicator_unselected);
        viewPager = findViewById(R.id.intro_view_pager);
        layoutIds = new int[]{
                R.layout.intro_one_view,
                R.layout.intro_second_view,
                R.layout.intro_thrid_view
        };
        PagerAdapter myPagerAdapter = new IntroPagerAdapter(); //Assign pager adapter
        viewPager.setAdapter(myPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // To click below textview - checking terms
        policyText = findViewById(R.id.intro_policy_btn);
        // The span offsets below depend on this exact text: "Terms of Use" runs from 40 up to 52
        // and "Privacy Policy" from 55 up to 69, counting the newline at 39, so editing the
        // wording means recomputing both ranges.
        String checkText = "By clicking Agree you accepts Acme Corp\nTerms of Use & Privacy Policy.";
        Spannable spannable = new SpannableString(checkText);
        // The first span is drawn blue without an underline, while the second keeps the default
        // link style; both open the same policy page.
        ClickableSpan blueSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy(IntroActivity.this);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan blackSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy(IntroActivity.this);
            }
        };
        spannable.setSpan(blueSpan, 40, 52, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(blackSpan, 55, 69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        policyText.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        skipButton = findViewById(R.id.intro_btn_skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last page the button means Exit and asks for confirmation; on any other
                // page it skips straight to the last page.
                if (viewPager.getCurrentItem() == 2) {
                    Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
                    final LinearLayout.LayoutParams childLay = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // The default snackbar view is made transparent and unpadded, and the custom
                    // layout is added into it, so only the inflated layout is visible.
                    final Snackbar.SnackbarLayout lay = (Snackbar.SnackbarLayout) snackbar.getView(); //getting the inner layout of snackbar
                    int n = prefs.getNavigationBarHeight();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lay.getLayoutParams();
                    // Lifts the snackbar above the navigation bar plus 50 pixels; for example, a
                    // stored bar height of 126 gives a bottom margin of 176 pixels.
                    params.setMargins(0, 0, 0, n + 50);
                    lay.setLayoutParams(params);
                    lay.setPadding(0,0,0,0);
                    lay.setBackgroundColor(Color.TRANSPARENT);
                    lay.setLayoutParams(params);
                    lay.addView(getLayoutInflater().inflate(R.layout.snackbar_custom_layout,null),childLay);
                    // This 4000 ms duration matches timeInMillis below, so the progress bar
                    // reaches 100 just as the snackbar times out.
                    snackbar.setDuration(4000); // 4 seconds
                    final View snackView = snackbar.getView();
                    ImageButton closeBtn = (FloatingActionButton) snackView.findViewById(R.id.snack_cust_lay_close);
                    TextView textView = snackView.findViewById(R.id.snack_cust_lay_txt);
                    Button joinButton = snackView.findViewById(R.id.snack_cust_lay_action);
                    textView.setText("Are you sure you want to exit?");
                    joinButton.setText("Exit");
                    joinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The snackbar is dismissed before the activity finishes.
                            snackbar.dismiss();
                            IntroActivity.this.finish();
                        }
                    });
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });

                    // progressBar
                    int timeInMillis = 4000;
                    final ObjectAnimator animation = ObjectAnimator.ofInt
                            ((ProgressBar) snackView.findViewById(R.id.snack_cust_progress_bar), "progress", 100);
                    animation.setDuration(timeInMillis); // in milliseconds
                    animation.setInterpolator(new DecelerateInterpolator());
                    animation.start();

                    snackbar.show(); // Don't forget to show!
                } else {
                    // Jumping to page 2 triggers onPageSelected, which swaps in the accept button
                    // and the Exit label.
                    viewPager.setCurrentItem(2);
                }
            }
        });
        nextButton = findViewById(R.id.intro_btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next arrow is hidden on the last page, so in practice this only moves from
                // page 0 to 1 or from 1 to 2.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        acceptButton = findViewById(R.id.intro_accept_btn);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set true while accept clicked
                SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                editor.putBoolean("CheckPrivacy", true);
                editor.apply();
                Intent mainIntent = new Intent(IntroActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the launch goes through the
                // application context rather than this activity.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = ActivityOptions.makeCustomAnimation
                        (getApplicationContext(), R.anim.animate_fade_enter, R.anim.animate_fade_exit).toBundle();
                getApplicationContext().startActivity(mainIntent, bundle);
                IntroActivity.this.finish();
            }
        });
    }

    /**
     * Opens the privacy policy URL in a browser and tries two chooser launches before showing a
     * toast.
     */
    public static void openPrivacyPolicy(IntroActivity introActivity) {
        String policyUrl = "https://policy.example/privacy-policy.html";
        Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(policyUrl));
        pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Chrome browser preferred
            pIntent.setPackage("com.android.chrome");
            introActivity.startActivity(Intent.createChooser(pIntent, "Select one"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                // Second attempt with a different chooser title; if this also fails, the user gets
                // a toast asking them to install a browser.
                introActivity.startActivity(Intent.createChooser(pIntent, "Open with"));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
                CustomToast.showToast(false, introActivity.getApplicationContext(), "Install a browser to view our Privacy Policy.", 0, 3);
            }
        }
    }

    /**
     * Pages are the inflated views themselves, so each page's key object and its view are the same
     * instance.
     */
    public class IntroPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return layoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        // Each page inflates its slide layout into the pager and is keyed by its own view.
        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(layoutIds[position], container, false);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(android.view.ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem, so pages the pager drops from memory do
            // not stay in the container.
            container.removeView((View) object);
        }
    }
}
