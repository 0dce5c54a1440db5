/*
 * Hosts one of two fragments in the view_swfor container, chosen by the "switchAction" string
 * extra of the launching intent: "web" places a WebFragment that receives the intent's extras as
 * arguments, "personal" places a SettingsFragment, and any other value closes the activity. Color
 * picker results come in through the dialog listener interface and are passed on to the hosted
 * settings fragment. The container's views are removed on destroy.
 */
package com.torrenex.batterychargealarm.activity;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import app.billing.SettingsFragment;
import app.billing.WebFragment;

import viewmodel.AppViewModel;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrenex.batterychargealarm.R;

import androidx.activity.OnBackPressedDispatcher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.BackPressCallback;

public class SwitchForActivity extends AppCompatActivity implements ColorPickerDialogListener {
    /**
     * Logged to Crashlytics as a breadcrumb in onCreate.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Keeps "NA" when the intent lacks the extra; no switch case matches "NA", so the default
     * branch also calls finish.
     */
    public String sw = "NA";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowUtil.applyThemeAndOrientation(SwitchForActivity.this);
        setContentView(R.layout.activity_for);
        FirebaseCrashlytics.getInstance().log(TAG);
        SettingsPrefs pref = new SettingsPrefs(getApplicationContext(), 0);
        AppViewModel viewModel = new ViewModelProvider(this).get(AppViewModel.class);
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(new BackPressCallback(this, 4));
        Intent intent = getIntent();
        if (intent.hasExtra("switchAction")) {
            sw = intent.getStringExtra("switchAction");
        } else {
            // finish only schedules the close, so the rest of onCreate still runs.
            finish();
        }
        ((TextView) findViewById(R.id.tStatus)).setVisibility(View.GONE);
        String x = sw;
        // getStringExtra can return null; a switch on a null String throws NullPointerException,
        // so this return avoids it.
        if (x == null) return;
        Fragment fragment;
        switch (x) {
            case "web":
                fragment = new WebFragment();
                // The whole extras bundle is passed on, including the "switchAction" entry itself.
                Bundle arguments = getIntent().getExtras();
                fragment.setArguments(arguments);
                FragmentTransaction webTransaction = getSupportFragmentManager().beginTransaction();
                webTransaction.replace(R.id.view_swfor, fragment, null);
                webTransaction.commit();
                break;
            case "personal":
                FragmentManager f = getSupportFragmentManager();
                FragmentTransaction transaction = f.beginTransaction();
                // The class-name tag lets the fragment be found again with findFragmentByTag.
                transaction.replace(R.id.view_swfor, new SettingsFragment(), SettingsFragment.class.getSimpleName());
                transaction.commit();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public final void onDialogDismissed(int requestCode) {
    }

    /**
     * Looks up the fragment now in the container and forwards the pick only when it is a
     * SettingsFragment; with the web fragment the color is ignored. Any exception is recorded to
     * Crashlytics instead of crashing the activity.
     */
    @Override
    public final void onColorSelected(int requestCode, int color) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.view_swfor);
            if (fragment instanceof SettingsFragment) {
                ((SettingsFragment) fragment).onColorPicked(requestCode, color);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public final void onDestroy() {
        ((FrameLayout) findViewById(R.id.view_swfor)).removeAllViews();
        super.onDestroy();
    }
}
