/*
 * Hosts a single fragment chosen by the "switchAction" extra and puts it into fragmentContainer
 * with a replace transaction. "support" and "settings" also collapse the banner, and "settings"
 * passes the caller's "action" extra to its fragment as an argument. A missing, null or unknown
 * action closes the activity. The two colour-picker callbacks are empty, so picker events sent to
 * this activity have no effect here. onDestroy clears the container's views before the superclass
 * teardown.
 */
package com.torrenex.batterychargealarm.activity;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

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

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.BannerAdView;

import androidx.activity.OnBackPressedDispatcher;

import androidx.appcompat.app.AppCompatActivity;

public class SwitchActivity extends AppCompatActivity implements ColorPickerDialogListener {
    public final String tag = getClass().getSimpleName();
    /**
     * Stays "NA" when the intent has no switchAction extra.
     */
    public String switchAction = "NA";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowUtil.applyThemeAndOrientation(this);
        setContentView(2131558436);

        FirebaseCrashlytics.getInstance().log(tag);
        new SettingsPrefs(getApplicationContext(), 0);

        // Called when the system back button is pressed
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Back presses go to BackPressCallback with id 3 instead of the default finish.
        BackPressCallback callback = new BackPressCallback(this, 3);
        onBackPressedDispatcher.addCallback(callback);

        BannerAdView banner = findViewById(R.id.banner);
        Intent hostIntent = getIntent();
        // finish does not stop onCreate; with no extra, switchAction stays "NA" and the switch's
        // default branch calls finish again.
        if (hostIntent.hasExtra("switchAction")) switchAction = hostIntent.getStringExtra("switchAction");
        else finish();

        // getStringExtra can return null when the key is present with a null value, and switch on
        // a null String would throw, so null is closed here instead.
        if (switchAction != null) {
            Fragment fragment;
            switch (switchAction) {
                case "support":
                    // Only the support and settings screens call setBannerCollapsible(1) on the
                    // banner.
                    banner.setBannerCollapsible(1);
                    fragment = new AboutFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // replace removes any fragment already in the container before adding the new
                    // one; no tag is set.
                    fragmentTransaction.replace(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.commit();
                    break;
                case "announce":
                    fragment = new AlertSettingsFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.commit();
                    break;
                case "battery":
                    fragment = new BatteryDetailFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.commit();
                    break;
                case "color":
                    fragment = new ColorSettingsFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.commit();
                    break;
                case "sound":
                    fragment = new RingtoneFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.commit();
                    break;
                case "settings":
                    banner.setBannerCollapsible(1);
                    fragment = new SettingsFragment();
                    Bundle arguments = new Bundle();
                    // getExtras is non-null in this branch because switchAction came from the
                    // extras, so the fragment gets the "action" extra, or null if it is absent.
                    // Example: action "x" arrives as argument "x".
                    arguments.putString("action", getIntent().getExtras() != null ? hostIntent.getStringExtra("action") : "NA");
                    fragment.setArguments(arguments);
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.commit();
                    break;
                case "profile":
                    fragment = new BaseFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentContainer, fragment, null);
                    fragmentTransaction.commit();
                    break;
                default:
                    // Any action not listed above closes the screen without adding a fragment.
                    finish();
            }
        } else finish();
    }

    /**
     * Empty, so dismissing a colour picker has no effect in this activity.
     */
    @Override
    public final void onDialogDismissed(int id) {

    }

    @Override
    public final void onDestroy() {
        ((FrameLayout) findViewById(R.id.fragmentContainer)).removeAllViews();
        super.onDestroy();
    }

    /**
     * Empty, so a colour picked in a dialog is not stored by this activity.
     */
    @Override
    public final void onColorSelected(int oldColorSetting, int newColorSetting) {

    }
}
