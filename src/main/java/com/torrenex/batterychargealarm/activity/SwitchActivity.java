package com.torrenex.batterychargealarm.activity;

import K6.ColorPickerListener;

import app.billing.AboutFragment;
import app.billing.BaseFragment;

import app.callbacks.BackPressCallback;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import app.settings.listeners.AlertSettingsFragment;
import app.settings.listeners.BatteryDetailFragment;
import app.settings.listeners.ColorSettingsFragment;
import app.settings.listeners.RingtoneFragment;
import app.settings.listeners.SettingsFragment;

import g5.d_2;

import t0.FragmentManager;
import t0.a_2;
import t0.r;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.BannerAdView;

import d.A_2;

import i.i_2;

/**
 * Hosts exactly one fragment, chosen by the "switchAction" extra. An unknown, missing or null
 * action closes the screen.
 */
public class SwitchActivity extends i_2 implements ColorPickerListener {
    public final String tag = getClass().getSimpleName();
    public String switchAction = "NA";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowUtil.applyThemeAndOrientation(this);
        setContentView(2131558436);

        d_2.a().b(tag);
        new SettingsPrefs(getApplicationContext(), 0);

        // Called when the system back button is pressed
        A_2 onBackPressedDispatcher = getOnBackPressedDispatcher();
        BackPressCallback callback = new BackPressCallback(this, 3);
        onBackPressedDispatcher.a(callback);

        BannerAdView banner = findViewById(R.id.banner);
        Intent hostIntent = getIntent();
        // finish() does not stop onCreate. With no extra, the action stays "NA" and reaches the
        // default case.
        if (hostIntent.hasExtra("switchAction")) switchAction = hostIntent.getStringExtra("switchAction");
        else finish();

        // getStringExtra returns null when the extra holds no string.
        if (switchAction != null) {
            r fragment;
            switch (switchAction) {
                case "support":
                    // Only the support and settings screens use the collapsible banner.
                    banner.setBannerCollapsible(1);
                    fragment = new AboutFragment();
                    FragmentManager fragmentManager = e();
                    a_2 fragmentTransaction = new a_2(fragmentManager);
                    fragmentTransaction.h(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.d(false);
                    break;
                case "announce":
                    fragment = new AlertSettingsFragment();
                    fragmentManager = e();
                    fragmentTransaction = new a_2(fragmentManager);
                    fragmentTransaction.h(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.d(false);
                    break;
                case "battery":
                    fragment = new BatteryDetailFragment();
                    fragmentManager = e();
                    fragmentTransaction = new a_2(fragmentManager);
                    fragmentTransaction.h(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.d(false);
                    break;
                case "color":
                    fragment = new ColorSettingsFragment();
                    fragmentManager = e();
                    fragmentTransaction = new a_2(fragmentManager);
                    fragmentTransaction.h(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.d(false);
                    break;
                case "sound":
                    fragment = new RingtoneFragment();
                    fragmentManager = e();
                    fragmentTransaction = new a_2(fragmentManager);
                    fragmentTransaction.h(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.d(false);
                    break;
                case "settings":
                    banner.setBannerCollapsible(1);
                    fragment = new SettingsFragment();
                    Bundle arguments = new Bundle();
                    // Sends "NA" only when the intent has no extras at all. If extras exist
                    // without "action", the value is null.
                    arguments.putString("action", getIntent().getExtras() != null ? hostIntent.getStringExtra("action") : "NA");
                    fragment.V(arguments);
                    fragmentManager = e();
                    fragmentTransaction = new a_2(fragmentManager);
                    fragmentTransaction.h(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.d(false);
                    break;
                case "profile":
                    fragment = new BaseFragment();
                    fragmentManager = e();
                    fragmentTransaction = new a_2(fragmentManager);
                    fragmentTransaction.h(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.d(false);
                    break;
                default:
                    finish();
            }
        } else finish();
    }

    /**
     * Required by ColorPickerListener; this screen takes no action when a dialog closes.
     */
    @Override
    public final void onDialogClosed(int id) {

    }

    @Override
    public final void onDestroy() {
        ((FrameLayout) findViewById(R.id.fragmentContainer)).removeAllViews();
        super.onDestroy();
    }

    /**
     * Required by ColorPickerListener; colour changes are not handled here.
     */
    @Override
    public final void onColorChanged(int oldColorSetting, int newColorSetting) {

    }
}
