/*
 * Handles radio selections for ad options on two screens, reading each option's value from the
 * selected button's hint. Mode 0 stores the open-ad time limit on AdPersonalizationActivity; mode
 * 1 (AdPersonalizationActivity) and other modes (SettingsFragment) store the ads timer view and
 * broadcast "Ft_Receiver_Restart" when it changes. Choices kept for subscribers, value 1 for the
 * time limit and value 2 for the timer view, are undone for others: the earlier value is restored,
 * the matching radio is checked again and a toast shows ads_one_time_only.
 */
package app.listeners;

import app.billing.SettingsFragment;
import app.ui.CustomToast;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.activity.AdPersonalizationActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

public final class OptionRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final RadioGroup radioGroup;
    public final Object target;

    public OptionRadioListener(Object obj, RadioGroup radioGroup, int i) {
        this.mode = i;
        this.target = obj;
        this.radioGroup = radioGroup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        Object obj = this.target;
        RadioGroup radioGroup2 = this.radioGroup;

        switch (this.mode) {
            case 0: {
                int i2 = AdPersonalizationActivity.DEFAULT_FLAG;
                // The target must match the mode: a SettingsFragment passed with mode 0 or 1
                // throws ClassCastException here.
                AdPersonalizationActivity adPersonalizationActivity = (AdPersonalizationActivity) obj;
                adPersonalizationActivity.getClass();
                if (i != -1) {
                    RadioButton radioButton = radioGroup.findViewById(i);
                    int parseInt = Integer.parseInt(radioButton.getHint().toString());
                    if (radioButton.isChecked() && parseInt != -1) {
                        // The limit is saved before the subscription check and then overwritten
                        // with 0 if the choice is not allowed.
                        adPersonalizationActivity.prefs.setOpenAdTimeLimit(parseInt);
                        // Non-subscribers fall back to the first option
                        if (parseInt == 1 && !((GreenCode) adPersonalizationActivity.getApplication()).isAppAdsSub2()) {
                            // The index read back is then 0, so the group's first child is
                            // checked, and that check calls this listener again for that button.
                            adPersonalizationActivity.prefs.setOpenAdTimeLimit(0);
                            ((RadioButton) radioGroup2
                                    .getChildAt(adPersonalizationActivity.prefs.prefs.getInt("OpenAdTimeLimit", 0)))
                                    .setChecked(true);
                            CustomToast.showToast(false, adPersonalizationActivity.getApplicationContext(),
                                    adPersonalizationActivity.getString(R.string.ads_one_time_only), 0, 3);
                            break;
                        }
                    }
                }
                break;
            }
            case 1: {
                AdPersonalizationActivity adPersonalizationActivity2 = (AdPersonalizationActivity) obj;
                if (i == -1) {
                    int i5 = AdPersonalizationActivity.DEFAULT_FLAG;
                    adPersonalizationActivity2.getClass();
                } else {
                    // The value from before this change decides later whether a restart broadcast
                    // is needed and is what gets restored on a blocked choice.
                    Integer adsTimerView = adPersonalizationActivity2.prefs.getAdsTimerView();
                    int currentTimerView = adsTimerView;
                    RadioButton radioButton2 = radioGroup.findViewById(i);
                    int parseInt2 = Integer.parseInt(radioButton2.getHint().toString());
                    if (radioButton2.isChecked() && parseInt2 != -1) {
                        // Subscribers may pick any value, others any value but 2. Example: with 0
                        // stored, choosing 1 stores 1 and broadcasts, while choosing 2 without a
                        // subscription restores 0.
                        if (((GreenCode) adPersonalizationActivity2.getApplicationContext()).isAppAdsSub2() || parseInt2 != 2) {
                            adPersonalizationActivity2.prefs.setAdsTimerView(parseInt2);
                            // Picking the value already stored writes it again but sends no
                            // broadcast.
                            if (currentTimerView != parseInt2) {
                                Intent intent = new Intent("Ft_Receiver_Restart");
                                intent.setPackage(adPersonalizationActivity2.getApplicationContext().getPackageName());
                                adPersonalizationActivity2.sendBroadcast(intent);
                                break;
                            }
                        } else {
                            // Writes the old value back, then checks the child at that index so
                            // that the group shows it again.
                            adPersonalizationActivity2.prefs.setAdsTimerView(adsTimerView);
                            ((RadioButton) radioGroup2
                                    .getChildAt(adPersonalizationActivity2.prefs.getAdsTimerView()))
                                    .setChecked(true);
                            CustomToast.showToast(false, adPersonalizationActivity2.getApplicationContext(),
                                    adPersonalizationActivity2.getString(R.string.ads_one_time_only), 0, 3);
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                if (i == -1) {
                    settingsFragment.getClass();
                } else {
                    Integer adsTimerView2 = settingsFragment.prefs.getAdsTimerView();
                    int currentTimerView2 = adsTimerView2;
                    RadioButton radioButton3 = radioGroup.findViewById(i);
                    int parseInt3 = Integer.parseInt(radioButton3.getHint().toString());
                    if (radioButton3.isChecked() && parseInt3 != -1) {
                        // Here the subscription test is the fragment's proEnabled flag rather than
                        // the application's isAppAdsSub2.
                        if (settingsFragment.proEnabled || parseInt3 != 2) {
                            settingsFragment.prefs.setAdsTimerView(parseInt3);
                            if (currentTimerView2 != parseInt3) {
                                // Unlike mode 1, this path also resets GreenCode.appStartTime
                                // before broadcasting.
                                GreenCode.appStartTime = System.currentTimeMillis();
                                Intent intent2 = new Intent("Ft_Receiver_Restart");
                                intent2.setPackage(settingsFragment.context.getApplicationContext().getPackageName());
                                // The broadcast goes out through the fragment's host, with the
                                // package name taken from the fragment's context.
                                settingsFragment.host.sendBroadcast(intent2);
                                break;
                            }
                        } else {
                            settingsFragment.prefs.setAdsTimerView(adsTimerView2);
                            // Showing the restored choice again is left to the fragment's
                            // selectRadioOption.
                            settingsFragment.selectRadioOption(radioGroup2);
                            CustomToast.showToast(false, settingsFragment.context,
                                    settingsFragment.getString(R.string.ads_one_time_only), 0, 3);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }
}
