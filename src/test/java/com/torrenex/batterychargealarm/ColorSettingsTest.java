/*
 * Tests the colour screen, hosted by SwitchActivity with the "color" action. Each colour row opens
 * a picker dialog whose fragment tag is the row's name. Choosing a preset stores the colour as a
 * hex string and recolours the row's swatch and the preview. Pausing the screen sets the static
 * flags that tell the main screen to recolour or rebuild. The help snackbar's Reset restores the
 * default colours.
 */
package com.torrenex.batterychargealarm;

import static com.torrenex.batterychargealarm.ChargeAlarmTest.idle;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.SettingsPrefs;
import app.settings.listeners.ColorSettingsFragment;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.torrenex.batterychargealarm.activity.SwitchActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Battery colours: the ColorPicker rows of the colour screen and its Reset. */
@RunWith(RobolectricTestRunner.class)
public class ColorSettingsTest {
    @Before
    public void pauseFrames() {
        // Frames run only as idle() advances the clock, so endless view animations
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        GreenCode.reservedFlagSecond = false; // static: the main screen's "colours changed" mark
        TbSupport.freshSnackbars();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = new SettingsPrefs(app, 1).prefs;
    private ActivityController<SwitchActivity> screen;

    /** The colour screen as the bottom navigation's colour item opens it. */
    private ColorSettingsFragment openColors() {
        Intent i = new Intent(app, SwitchActivity.class).putExtra("switchAction", "color");
        // The controller is kept so tests can pause the activity later, which is when the flags
        // are checked.
        screen = Robolectric.buildActivity(SwitchActivity.class, i).setup();
        idle(200);
        return (ColorSettingsFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static int background(View v) {
        // The view's background must be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /** In the open picker: taps preset number pos, then Select; returns the chosen colour. */
    private int choosePreset(String tag, int pos) {
        ColorPickerDialog picker = (ColorPickerDialog) screen.get().getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("picker " + tag + " shown", picker);
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        GridView grid = dialog.findViewById(R.id.gridView);
        // pos is the preset's child index in the picker grid.
        ColorPanelView panel = grid.getChildAt(pos).findViewById(R.id.cpv_color_panel_view);
        int color = panel.getColor();
        panel.performClick();
        // The positive (Select) button applies the colour; afterwards the picker must no longer be
        // added.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        assertFalse(picker.isAdded());
        return color;
    }

    @Test
    public void pickedColoursAreStoredAndPreviewed() {
        ColorSettingsFragment f = openColors();
        // The fab switches on edit mode, which reveals the colour rows.
        f.fab.performClick(); // edit mode shows the colour rows
        assertEquals(View.VISIBLE, f.hiddenLayoutB.getVisibility());
        View[] rows = {f.lowLayout, f.chargingLayout, f.dischargingLayout, f.iconLayout, f.textLayout};
        String[] tags = {"Low", "Charging", "DisCharging", "Icon", "Text"};
        String[] keys = {"LowBatteryColor", "ChargeBatteryColor", "DischargeBatteryColor", "IconUIColor", "TextUIColor"};
        View[] swatches = {f.lowColorSwatch, f.chargeColorSwatch, f.dischargeColorSwatch, f.iconColorSwatch, f.textColorSwatch};
        for (int r = 0; r < rows.length; r++) {
            rows[r].performClick();
            idle(200);
            // Presets 2 to 6 give each row a different colour, so a value written under the wrong
            // key would show.
            int color = choosePreset(tags[r], r + 2); // a different preset per row
            // Stored as "#RRGGBB" with alpha dropped, e.g. 0xFFED5564 is stored as "#ED5564".
            assertEquals(keys[r], String.format("#%06X", 0xFFFFFF & color), prefs.getString(keys[r], null));
            // OR-ing with 0xFF000000 makes the chosen colour fully opaque, as the swatch shows it.
            assertEquals(keys[r] + " swatch", color | 0xFF000000, background(swatches[r]));
            // The low, charging and discharging rows recolour the preview background, and the text
            // row recolours labelOne; the icon row is checked only by its swatch.
            if (r < 3) assertEquals(keys[r] + " preview", color | 0xFF000000, background(f.stateBackground));
            else if (r == 4) assertEquals(color | 0xFF000000, ((TextView) f.labelOne).getCurrentTextColor());
        }
        screen.pause();
        assertTrue("main screen told to recolour", GreenCode.reservedFlagSecond);
    }

    @Test
    public void switchingTheWaveViewBackToTheMeterTellsTheMainScreen() {
        prefs.edit().putBoolean("BatteryType", false).commit();
        GreenCode.reservedFlagFirst = false;
        ColorSettingsFragment f = openColors();
        // modeIcon flips BatteryType from false to true.
        f.modeIcon.performClick();
        screen.pause();
        assertTrue(prefs.getBoolean("BatteryType", false));
        assertTrue("main screen told to rebuild its battery view", GreenCode.reservedFlagFirst);
    }

    @Test
    public void resetRestoresDefaultColours() {
        String[] keys = {"LowBatteryColor", "ChargeBatteryColor", "DischargeBatteryColor", "IconUIColor", "TextUIColor"};
        SharedPreferences.Editor e = prefs.edit();
        // "#123456" is set for every key so that the reset's effect can be seen.
        for (String k : keys) e.putString(k, "#123456");
        e.commit();
        ColorSettingsFragment f = openColors();
        f.helpIcon.performClick();
        idle(200);
        // snack_action is the snackbar's action button.
        TextView reset = screen.get().findViewById(R.id.snack_action);
        assertEquals("RESET", reset.getText().toString());
        reset.performClick();
        idle(200);
        // The defaults must match these strings exactly, including their mixed letter case.
        String[] defaults = {"#ed5564", "#00c853", "#0096FF", "#FFFFFF", "#FFFFFF"};
        for (int k = 0; k < keys.length; k++) assertEquals(keys[k], defaults[k], prefs.getString(keys[k], null));
        // 0xFFED5564 is the opaque form of the default "#ed5564".
        assertEquals(0xFFED5564, background(f.lowColorSwatch));
        assertEquals(0xFF0096FF, background(f.dischargeColorSwatch));
        assertEquals("preview back to the low default", 0xFFED5564, background(f.stateBackground));
    }
}
