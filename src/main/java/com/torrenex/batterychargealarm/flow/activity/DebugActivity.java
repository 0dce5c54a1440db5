/*
 * Shows the debug mode layout with the app's theme and orientation settings applied.
 */
package com.torrenex.batterychargealarm.flow.activity;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import android.os.Bundle;

import com.torrenex.batterychargealarm.R;

import androidx.appcompat.app.AppCompatActivity;

public class DebugActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout picks up the theme.
        FlowUtil.applyThemeAndOrientation(this);
        setContentView(R.layout.debug_mode_page);
        SettingsPrefs prefs = new SettingsPrefs(this, 0);
    }
}
