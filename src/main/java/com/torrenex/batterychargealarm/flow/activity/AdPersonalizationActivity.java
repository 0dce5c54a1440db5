/*
 * Settings screen for ad behavior. Four radio groups are first checked from stored preferences and
 * then given change listeners; five cards share one click listener, scroll changes go to a
 * PurchaseUpdateListener, and the floating button gets a click handler plus a runnable posted 1.5
 * seconds after creation. The static animateCards starts short auto transitions on six tagged card
 * containers.
 */
package com.torrenex.batterychargealarm.flow.activity;

import app.runnable.PostRunnable;

import app.common.ClickListener;

import app.listeners.AdPersonalizationRadioListener;
import app.listeners.OptionRadioListener;
import app.listeners.PurchaseUpdateListener;

import app.callbacks.ActivityClickListener;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

import androidx.appcompat.app.AppCompatActivity;

public class AdPersonalizationActivity extends AppCompatActivity {
    /**
     * Used as the SettingsPrefs mode and as the PurchaseUpdateListener variant.
     */
    public static final int DEFAULT_FLAG = 0;
    public SettingsPrefs prefs;
    public ExtendedFloatingActionButton fab;
    public NestedScrollView scrollView;
    /**
     * One instance serves all five cards; the clicked view passed to onClick is what tells them
     * apart.
     */
    public final ClickListener cardClickListener = new ClickListener(this, 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowUtil.applyThemeAndOrientation(this);
        setContentView(R.layout.activity_ads_settings);
        prefs = new SettingsPrefs(getApplicationContext(), DEFAULT_FLAG);
        ((GreenCode) getApplication()).updateAdsState();
        getSupportFragmentManager();
        RadioGroup type = findViewById(R.id.rtype);
        RadioGroup timer = findViewById(R.id.rtimer);
        RadioGroup timel = findViewById(R.id.rtimel);
        RadioGroup view = findViewById(R.id.rview);
        ((RadioButton) type.getChildAt(prefs.preferences.getInt("AdsType", 0))).setChecked(true);
        ((RadioButton) timer.getChildAt(prefs.preferences.getInt("OpenAdTimeLimit", 0))).setChecked(true);
        ((RadioButton) timel.getChildAt(prefs.getLimitOption())).setChecked(true);
        ((RadioButton) view.getChildAt(prefs.getViewOption())).setChecked(true);
        // Listeners are attached only after the initial setChecked calls, so presetting does not
        // trigger them. The last argument selects the listener's variant.
        type.setOnCheckedChangeListener(new AdPersonalizationRadioListener(AdPersonalizationActivity.this, 0));
        timer.setOnCheckedChangeListener(new OptionRadioListener(AdPersonalizationActivity.this, timer, 0));
        timel.setOnCheckedChangeListener(new AdPersonalizationRadioListener(AdPersonalizationActivity.this, 1));
        view.setOnCheckedChangeListener(new OptionRadioListener(AdPersonalizationActivity.this, view, 1));
        scrollView = findViewById(R.id.scrollview);
        scrollView.setOnScrollChangeListener(new PurchaseUpdateListener(this, DEFAULT_FLAG));
        CardView one = findViewById(R.id.card1);
        CardView three = findViewById(R.id.card3);
        CardView four = findViewById(R.id.card4);
        CardView five = findViewById(R.id.card5);
        CardView six = findViewById(R.id.card6);
        one.setOnClickListener(cardClickListener);
        three.setOnClickListener(cardClickListener);
        four.setOnClickListener(cardClickListener);
        five.setOnClickListener(cardClickListener);
        six.setOnClickListener(cardClickListener);
        fab = findViewById(R.id.app_on_off);
        fab.setOnClickListener(new ActivityClickListener(this, 1));
        (new Handler(Looper.getMainLooper())).postDelayed(new PostRunnable(fab, 4), 1500);
    }

    /**
     * Loops i = 1 to 6, looking up tags "aas_ads_card_1" to "aas_ads_card_6" from the root view so
     * they can sit anywhere in the window. Each match is cast to ViewGroup, so every tag must be
     * on a ViewGroup; the next layout change inside each one animates over 150 ms.
     */
    public static void animateCards(AdPersonalizationActivity activity, View view) {
        for (int i = 1; i < 7; i++) {
            String str = "aas_ads_card_" + i;
            View yesSi = view.getRootView().findViewWithTag(str);
            TransitionSet transitionSet = new AutoTransition();
            transitionSet.setInterpolator(new AccelerateDecelerateInterpolator());
            transitionSet.setDuration(150);
            TransitionManager.beginDelayedTransition((ViewGroup) yesSi, transitionSet);
        }
    }
}
