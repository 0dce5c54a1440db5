/*
 * Lets the user pick five UI colors (low, charging and discharging battery colors, plus icon and
 * text colors) and previews them on a sample battery. onViewCreated binds the views and shows
 * either the meter or the wave preview depending on the "BatteryType" preference. It then
 * snapshots the current colors, wires the listeners, and paints the low-battery state and the
 * swatches. Tapping a row opens a preset color picker with an id from 202201 to 202205.
 * onColorSelected stores the pick as "#RRGGBB", and onDialogDismissed repaints the swatches and,
 * for the three battery colors, the matching preview state. onPause compares the snapshot and
 * battery type with the current values and raises flags on GreenCode when they differ.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.DrawableTextView;
import com.torrenex.batterychargealarm.library.batterymeter.BatteryMeterView;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.torrenex.batterychargealarm.view.CircleProgressBar;
import com.torrenex.batterychargealarm.view.FloatWaveView;
import com.torrenex.batterychargealarm.view.WaveLoadingView;

import app.dialogs.SettingsPrefs;
import app.ui.ColorUpdater;

import java.util.Objects;

/**
 * Dialog ids tie each row to a color: 202201 low, 202202 charging, 202203 discharging, 202204
 * icon, 202205 text. onClick, onColorSelected and onDialogDismissed must all agree on these
 * numbers.
 */
public class ColorSettingsFragment extends Fragment implements View.OnClickListener, ColorPickerDialogListener {
    /**
     * Created in onViewCreated. Every color read and write in this class goes through it or its
     * prefs field.
     */
    public SettingsPrefs colorPrefs;
    public Context context;
    public LinearLayout lowLayout, chargingLayout, dischargingLayout, textLayout, iconLayout, hiddenLayoutA, hiddenLayoutB;
    public RelativeLayout meterLayout;
    public ImageView lowColorSwatch, chargeColorSwatch, dischargeColorSwatch, iconColorSwatch, textColorSwatch, modeIcon, helpIcon;
    public TextView viewModeText, statusText, percentText;
    /**
     * The color of the state last shown by applyState, darkened 20% toward black. It is used for
     * the meter, the progress ring and the wave.
     */
    public int currentColor;
    public BatteryMeterView batteryMeter;
    public CircleProgressBar progressBar;
    public WaveLoadingView waveView;
    public ConstraintLayout stateBackground;
    public FrameLayout chargingFrame;
    public FloatingActionButton fab;
    public DrawableTextView labelOne, labelTwo, labelThree, labelFour, labelFive;
    /**
     * 0 shows the battery meter and percentage text; 1 shows the wave view. It is set in
     * onViewCreated from the "BatteryType" preference.
     */
    public int batteryType = 0;
    /**
     * The last state passed to applyState: 0 low, 1 charging, 2 discharging.
     */
    public int selectedLevel = 0;
    /**
     * Only updateColors assigns this, so onPause compares against the type seen at the last
     * updateColors call.
     */
    public int previousBatteryType = 0;
    /**
     * Snapshots of the five stored colors, taken in onViewCreated and empty until then.
     */
    public String savedLowColor="";
    public String savedChargeColor="";
    public String savedDischargeColor="";
    public String savedIconColor="";
    public String savedTextColor="";




    public FragmentActivity hostActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.color_settings_fragment, container, false);
    }

    @Override
    public void onPause() {
        // batteryType is compared with the type recorded at the last updateColors call.
        if(previousBatteryType != batteryType){
            GreenCode.reservedFlagFirst = true;
        }
        // If any of the five colors differs from its snapshot as a string, the second flag is set.
        // Objects.equals also tolerates null. The comparison is case sensitive, so the same color
        // stored in a different letter case counts as a change.
        if (!Objects.equals(savedLowColor, colorPrefs.getLowBatteryColor())
            || !Objects.equals(savedChargeColor, colorPrefs.getChargeBatteryColor())
            || !Objects.equals(savedDischargeColor, colorPrefs.getDischargeBatteryColor())
            || !Objects.equals(savedIconColor, colorPrefs.getIconUIColor())
            ||!Objects.equals(savedTextColor, colorPrefs.getTextUiColor())
        ) {
            GreenCode.reservedFlagSecond = true;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Crashlytics breadcrumb naming this screen, attached to later crash reports.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("UIColorFragment");
        context = getContext();

        hostActivity = getActivity();

        new SettingsPrefs(context, 0);
        colorPrefs = new SettingsPrefs(context, 1);
        new ColorUpdater(hostActivity);

        statusText = view.findViewById(R.id.statusText);
        stateBackground = view.findViewById(R.id.stateBackground);
        progressBar = view.findViewById(R.id.circleProgress);
        waveView = view.findViewById(R.id.wave);
        meterLayout = view.findViewById(R.id.meterHolder);
        batteryMeter = view.findViewById(R.id.batteryMeter);
        percentText = view.findViewById(R.id.percentText);
        chargingFrame = view.findViewById(R.id.chargingFrame);
        RelativeLayout modeLayout = view.findViewById(R.id.modeLayout);
        labelOne = view.findViewById(R.id.labelOne);
        labelTwo = view.findViewById(R.id.labelTwo);
        labelThree = view.findViewById(R.id.labelThree);
        labelFour = view.findViewById(R.id.labelFour);
        labelFive = view.findViewById(R.id.labelFive);
        FloatWaveView floatWaveView = view.findViewById(R.id.floatWaveView);
        // The percentage text and the wave title are white whatever colors are chosen.
        percentText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        waveView.setCenterTitleColor(ContextCompat.getColor(context, android.R.color.white));
        // A missing "BatteryType" key counts as true, so the meter view (type 0) is the default.
        // False switches to the wave view and hides the meter and percentage text.
        if (colorPrefs.prefs.getBoolean("BatteryType", true)) {

            batteryType = 0;
            meterLayout.setVisibility(View.VISIBLE);
            percentText.setVisibility(View.VISIBLE);
            waveView.setVisibility(View.GONE);

        } else {

            batteryType = 1;
            waveView.setVisibility(View.VISIBLE);
            meterLayout.setVisibility(View.GONE);
            percentText.setVisibility(View.GONE);
        }
        lowLayout = view.findViewById(R.id.lowLayout);
        chargingLayout = view.findViewById(R.id.chargingLayout);
        dischargingLayout = view.findViewById(R.id.dischargingLayout);
        iconLayout = view.findViewById(R.id.iconLayout);
        textLayout = view.findViewById(R.id.textLayout);

        // Both collapsible sections start hidden each time the view is created.
        hiddenLayoutA = view.findViewById(R.id.collapsibleLayoutA);
        hiddenLayoutA.setVisibility(View.GONE);

        modeIcon = view.findViewById(R.id.modeIcon);
        viewModeText = view.findViewById(R.id.viewModeText);

        RelativeLayout defaultLayout = view.findViewById(R.id.defaultLayout);
        RelativeLayout ringLayout = view.findViewById(R.id.ringModeLayout);
        RelativeLayout silentLayout = view.findViewById(R.id.silentLayout);
        RelativeLayout dndLayout = view.findViewById(R.id.dndLayout);
        RelativeLayout alarmLayout = view.findViewById(R.id.alarmLayout);

        lowColorSwatch = view.findViewById(R.id.lowColorSwatch);
        chargeColorSwatch = view.findViewById(R.id.chargeColorSwatch);
        dischargeColorSwatch = view.findViewById(R.id.dischargeColorSwatch);
        iconColorSwatch = view.findViewById(R.id.iconColorSwatch);
        textColorSwatch = view.findViewById(R.id.textColorSwatch);
        hiddenLayoutB = view.findViewById(R.id.collapsibleLayoutB);
        hiddenLayoutB.setVisibility(View.GONE);

        fab = view.findViewById(R.id.fabColorSwatch);
        // Colors at open time, compared in onPause to detect changes
        savedLowColor = colorPrefs.getLowBatteryColor();
        savedChargeColor = colorPrefs.getChargeBatteryColor();
        savedDischargeColor = colorPrefs.getDischargeBatteryColor();
        savedIconColor = colorPrefs.getIconUIColor();
        savedTextColor = colorPrefs.getTextUiColor();
        // The fab, mode icon and help icon share ColorOptionsClickListener with modes 0, 1 and 2.
        // Long-clicks on the five rows use ColorOptionsLongClickListener with modes 0 to 4, in the
        // same order as the dialog ids.
        fab.setOnClickListener(new ColorOptionsClickListener(this, 0));
        // Plain taps on the five rows all go to this fragment's onClick, which tells them apart by
        // view id.
        lowLayout.setOnClickListener(this);
        chargingLayout.setOnClickListener(this);
        dischargingLayout.setOnClickListener(this);
        iconLayout.setOnClickListener(this);
        textLayout.setOnClickListener(this);
        lowLayout.setOnLongClickListener(new ColorOptionsLongClickListener(this, 0));
        chargingLayout.setOnLongClickListener(new ColorOptionsLongClickListener(this, 1));
        dischargingLayout.setOnLongClickListener(new ColorOptionsLongClickListener(this, 2));
        iconLayout.setOnLongClickListener(new ColorOptionsLongClickListener(this, 3));
        textLayout.setOnLongClickListener(new ColorOptionsLongClickListener(this, 4));
        modeIcon.setOnClickListener(new ColorOptionsClickListener(this, 1));

        // The preview starts on the low-battery state. This must run after all preview views are
        // bound, because applyState writes to them.
        applyState(0);

        // Paints the swatches, mode icon and label tints, and records the battery type that
        // onPause later compares against.
        updateColors();
        helpIcon = view.findViewById(R.id.helpIcon);
        helpIcon.setOnClickListener(new ColorOptionsClickListener(this, 2));

    }

    /**
     * Shows one sample state in the preview: 0 is low battery at 15%, 1 is charging at 50%, 2 is
     * discharging at 90%. Any other value only updates selectedLevel. The fill uses the state's
     * stored color blended 20% toward black, while the background uses the stored color unchanged.
     */
    public void applyState(int state) {

        selectedLevel = state;

        switch (state) {

            case 0:

                batteryMeter.setCharging(false);
                statusText.setText("Low Battery");
                chargingFrame.setVisibility(View.INVISIBLE);
                progressBar.setProgress(15);
                batteryMeter.setChargeLevel(15);
                waveView.setProgressValue(15);
                percentText.setText("15%");
                waveView.setCenterTitle("15%");
                // blendARGB with ratio 0.20 keeps 80% of each channel, so #FF0000 becomes 255 ×
                // 0.8 = 204 red, i.e. #CC0000. Color.parseColor throws IllegalArgumentException if
                // the stored string is not a valid color.
                currentColor = androidx.core.graphics.ColorUtils.blendARGB(Color.parseColor(colorPrefs.getLowBatteryColor()), Color.BLACK, 0.20f);
                batteryMeter.setCriticalColor(currentColor);
                progressBar.setForeColor(currentColor);
                waveView.setCenterTitleColor(ContextCompat.getColor(context, android.R.color.white));
                waveView.setWaveColor(currentColor);
                waveView.setBackgroundColor(0x00000000);
                progressBar.setForeColor(currentColor);
                stateBackground.setBackgroundColor(Color.parseColor(colorPrefs.getLowBatteryColor()));
                break;

            case 1:

                batteryMeter.setCharging(true);
                statusText.setText("Charging");
                chargingFrame.setVisibility(View.VISIBLE);
                // Only the charging state sets labelFive's icon and " Ac" text. States 0 and 2
                // leave whatever it last showed.
                labelFive.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.libappicon_state_charge_20), null, null, null);
                labelFive.setText(" Ac");
                progressBar.setProgress(50);
                batteryMeter.setChargeLevel(50);
                waveView.setProgressValue(50);
                percentText.setText("50%");
                waveView.setCenterTitle("50%");
                currentColor = androidx.core.graphics.ColorUtils.blendARGB(Color.parseColor(colorPrefs.getChargeBatteryColor()), Color.BLACK, 0.20f);
                // Each state uses its own meter setter: critical color for low, charging color for
                // charging, and the plain color for discharging.
                batteryMeter.setChargingColor(currentColor);
                progressBar.setForeColor(currentColor);
                waveView.setCenterTitleColor(ContextCompat.getColor(context, android.R.color.white));
                waveView.setWaveColor(currentColor);
                waveView.setBackgroundColor(0x00000000);
                progressBar.setForeColor(currentColor);
                stateBackground.setBackgroundColor(Color.parseColor(colorPrefs.getChargeBatteryColor()));
                break;


            case 2:
                batteryMeter.setCharging(false);
                statusText.setText("Discharging/Normal");
                chargingFrame.setVisibility(View.INVISIBLE);
                progressBar.setProgress(90);
                batteryMeter.setChargeLevel(90);
                waveView.setProgressValue(90);
                percentText.setText("90%");
                waveView.setCenterTitle("90%");
                currentColor = androidx.core.graphics.ColorUtils.blendARGB(Color.parseColor(colorPrefs.getDischargeBatteryColor()), Color.BLACK, 0.20f);
                batteryMeter.setColor(currentColor);
                progressBar.setForeColor(currentColor);
                waveView.setCenterTitleColor(ContextCompat.getColor(context, android.R.color.white));
                waveView.setWaveColor(currentColor);
                waveView.setBackgroundColor(0x00000000);
                progressBar.setForeColor(currentColor);
                stateBackground.setBackgroundColor(Color.parseColor(colorPrefs.getDischargeBatteryColor()));
                break;
        }
    }

    /**
     * Repaints the five swatches from the stored colors, sets the mode icon and label from
     * batteryType, then re-tints the preview labels. Color.parseColor throws on any stored value
     * it cannot parse.
     */
    public void updateColors() {
        lowColorSwatch.setBackgroundColor(Color.parseColor(colorPrefs.getLowBatteryColor()));
        chargeColorSwatch.setBackgroundColor(Color.parseColor(colorPrefs.getChargeBatteryColor()));
        dischargeColorSwatch.setBackgroundColor(Color.parseColor(colorPrefs.getDischargeBatteryColor()));
        iconColorSwatch.setBackgroundColor(Color.parseColor(colorPrefs.getIconUIColor()));
        textColorSwatch.setBackgroundColor(Color.parseColor(colorPrefs.getTextUiColor()));


        // Type 0 shows the water-drop icon with "WAVE"; type 1 shows the battery icon with
        // "BATTERY".
        if (batteryType == 0) {

            previousBatteryType = 0;
            modeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.libappicon_gw_waterdrop_18_white));
            viewModeText.setText("WAVE");

        } else {

            previousBatteryType = 1;
            modeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.libappicon_extra_battery_18_white));
            viewModeText.setText("BATTERY");
        }
        updateLabelTints();
    }


    /**
     * The icon color tints the compound drawables of all five labels, and the text color sets
     * their text. ColorStateList.valueOf gives the same color in every view state.
     */
    public void updateLabelTints() {
        int tint = Color.parseColor(colorPrefs.getIconUIColor());
        ColorStateList csl = ColorStateList.valueOf(tint);

        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(labelOne, csl);
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(labelTwo, csl);
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(labelThree, csl);
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(labelFour, csl);
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(labelFive, csl);

        int tint2 = Color.parseColor(colorPrefs.getTextUiColor());
        ColorStateList csl2 = ColorStateList.valueOf(tint2);

        labelOne.setTextColor(csl2);
        labelTwo.setTextColor(csl2);
        labelThree.setTextColor(csl2);
        labelFour.setTextColor(csl2);
        labelFive.setTextColor(csl2);
    }

    /**
     * Called by the picker when a dialog closes. The swatches and labels are always refreshed. For
     * the three battery dialogs, the matching state is reapplied so the preview shows the new
     * color; the icon and text dialogs rely on updateColors alone. The id is logged under the "TAG
     * NM" tag.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
        Log.d("TAG NM", String.valueOf(dialogId));

        updateColors();
        switch (dialogId) {

            case 202201:
                applyState(0);
                break;
            case 202202:
                applyState(1);
                break;
            case 202203:
                applyState(2);
                break;
        }
    }

    /**
     * Stores the picked color without alpha as a six-digit uppercase hex string: 0xFF2196F3 masked
     * with 0xFFFFFF gives 0x2196F3, written as "#2196F3". Nothing is repainted here;
     * onDialogDismissed does that. Unknown ids are ignored.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        switch (dialogId) {
            case 202201:
                // PrefsHelper.putString takes the key first and the preferences second, the
                // reverse of putBoolean in the listeners.
                app.concurrent.PrefsHelper.putString("LowBatteryColor", colorPrefs.prefs, String.format("#%06X", (0xFFFFFF & color)));
                break;

            case 202202:
                app.concurrent.PrefsHelper.putString("ChargeBatteryColor", colorPrefs.prefs, String.format("#%06X", (0xFFFFFF & color)));
                break;

            case 202203:
                app.concurrent.PrefsHelper.putString("DischargeBatteryColor", colorPrefs.prefs, String.format("#%06X", (0xFFFFFF & color)));
                break;

            case 202204:
                app.concurrent.PrefsHelper.putString("IconUIColor", colorPrefs.prefs, String.format("#%06X", (0xFFFFFF & color)));
                break;

            case 202205:
                app.concurrent.PrefsHelper.putString("TextUIColor", colorPrefs.prefs, String.format("#%06X", (0xFFFFFF & color)));
                break;
        }
    }

    /**
     * Every row opens the same kind of dialog: presets only, no shades, no alpha slider,
     * preselected with the stored color. Each dialog carries its row's id so the callbacks know
     * which color to change, and the fragment itself is set as the listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lowLayout) {
            ColorPickerDialog dialog = ColorPickerDialog
                    .newBuilder()
                    .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                    .setShowColorShades(false)
                    .setDialogId(202201)
                    .setColor(Color.parseColor(colorPrefs.getLowBatteryColor()))
                    .setShowAlphaSlider(false)
                    .create();
            dialog.setColorPickerDialogListener(this);
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // to an activity.
            dialog.show(requireActivity().getSupportFragmentManager(), "Low");
        } else if (v.getId() == R.id.chargingLayout) {
            ColorPickerDialog dialog = ColorPickerDialog
                    .newBuilder()
                    .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                    .setShowColorShades(false)
                    .setDialogId(202202)
                    .setColor(Color.parseColor(colorPrefs.getChargeBatteryColor()))
                    .setShowAlphaSlider(false)
                    .create();
            dialog.setColorPickerDialogListener(this);
            dialog.show(requireActivity().getSupportFragmentManager(), "Charging");
        } else if (v.getId() == R.id.dischargingLayout) {
            ColorPickerDialog dialog = ColorPickerDialog
                    .newBuilder()
                    .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                    .setShowColorShades(false)
                    .setDialogId(202203)
                    .setColor(Color.parseColor(colorPrefs.getDischargeBatteryColor()))
                    .setShowAlphaSlider(false)
                    .create();
            dialog.setColorPickerDialogListener(this);
            dialog.show(requireActivity().getSupportFragmentManager(), "DisCharging");
        } else if (v.getId() == R.id.iconLayout) {
            ColorPickerDialog dialog = ColorPickerDialog
                    .newBuilder()
                    .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                    .setShowColorShades(false)
                    .setDialogId(202204)
                    .setColor(Color.parseColor(colorPrefs.getIconUIColor()))
                    .setShowAlphaSlider(false)
                    .create();
            dialog.setColorPickerDialogListener(this);
            dialog.show(requireActivity().getSupportFragmentManager(), "Icon");
        } else if (v.getId() == R.id.textLayout) {
            ColorPickerDialog dialog = ColorPickerDialog
                    .newBuilder()
                    .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                    .setShowColorShades(false)
                    .setDialogId(202205)
                    .setColor(Color.parseColor(colorPrefs.getTextUiColor()))
                    .setShowAlphaSlider(false)
                    .create();
            dialog.setColorPickerDialogListener(this);
            dialog.show(requireActivity().getSupportFragmentManager(), "Text");
        }
    }
}
