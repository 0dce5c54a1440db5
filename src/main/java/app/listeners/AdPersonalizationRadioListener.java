/*
 * Reacts to a radio selection on the ad personalization screen by reading the chosen option's
 * integer from the selected button's hint text and saving it to the activity's preferences. Mode 0
 * stores it under "AdsType". Any other mode stores it under "AdsTime", resets
 * GreenCode.appStartTime to the current time and sends the "Ft_Receiver_Restart" broadcast,
 * limited to this app's own package.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrenex.batterychargealarm.flow.activity.AdPersonalizationActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

public final class AdPersonalizationRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final AdPersonalizationActivity activity;
    public final int mode;

    public AdPersonalizationRadioListener(AdPersonalizationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        AdPersonalizationActivity adPersonalizationActivity = this.activity;

        switch (this.mode) {
            case 0: {
                int i7 = AdPersonalizationActivity.DEFAULT_FLAG;
                adPersonalizationActivity.getClass();
                // A checked id of -1 means the group was cleared, so there is no button to look up
                // and nothing is stored.
                if (i != -1) {
                    RadioButton radioButton = radioGroup.findViewById(i);
                    // The option value is kept in the button's hint, so hint "3" stores 3; a hint
                    // that is not an integer throws NumberFormatException from here.
                    int parseInt = Integer.parseInt(radioButton.getHint().toString());
                    // A hint of "-1" selects nothing, so no value is written for that button.
                    if (radioButton.isChecked() && parseInt != -1) {
                        app.concurrent.PrefsHelper.putInt(adPersonalizationActivity.prefs.prefs,
                                "AdsType", parseInt);
                    }
                }
                break;
            }
            default: {
                int i8 = AdPersonalizationActivity.DEFAULT_FLAG;
                adPersonalizationActivity.getClass();
                if (i != -1) {
                    RadioButton radioButton = radioGroup.findViewById(i);
                    int parseInt = Integer.parseInt(radioButton.getHint().toString());
                    if (radioButton.isChecked() && parseInt != -1) {
                        // The restart timestamp is set before the new interval is saved and the
                        // broadcast is sent.
                        GreenCode.appStartTime = System.currentTimeMillis();
                        SharedPreferences.Editor edit =
                                adPersonalizationActivity.prefs.prefs.edit();
                        edit.putInt("AdsTime", parseInt);
                        edit.apply();
                        // setPackage makes only receivers inside this app receive the broadcast.
                        Intent intent = new Intent("Ft_Receiver_Restart");
                        intent.setPackage(adPersonalizationActivity.getApplicationContext()
                                .getPackageName());
                        adPersonalizationActivity.sendBroadcast(intent);
                    }
                }
                break;
            }
        }
    }
}
