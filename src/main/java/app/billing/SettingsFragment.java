/*
 * A settings screen that reads stored display options into checkboxes, two color buttons, three
 * seek bars, a toggle and a radio group, then attaches listeners. When the isAppAdsSub2
 * subscription is active (proEnabled), each control gets its own working listener. Otherwise the
 * controls share one lock handler per control type. The rotation row is gated by isAppAdsSub1
 * instead. Changes are written to SettingsPrefs and announced through broadcastSettingsChanged.
 * onColorPicked receives chosen colors by request code. onCreate must run before onViewCreated,
 * because it sets context and prefs.
 */
package app.billing;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.CheckBoxFullView;
import com.torrenex.batterychargealarm.flow.view.ImageButtonFullView;
import com.torrenex.batterychargealarm.util.GreenCode;

import app.bridge2.MultiTypeHandler;
import app.ui.misc.AppComponentAdapter;
import app.listeners.OptionRadioListener;
import app.callbacks.BackPressCallback;
import app.dialogs.SettingsPrefs;
import app.dialogs.FlowUtil;
import app.concurrent.PrefsHelper;
import app.switches.switchChangeListener;

public class SettingsFragment extends Fragment {
    public final void broadcastSettingsChanged() {
        // appStartTime is reset to the current time on every settings change.
        GreenCode.appStartTime = System.currentTimeMillis();
        Intent intent = new Intent("Ft_Receiver_Invalidate_Paras");
        // setPackage limits delivery of the invalidate broadcast to receivers in this app's
        // package.
        intent.setPackage(this.context.getApplicationContext().getPackageName());
        this.context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Stored AdsTimerView values 0, 1 and 2 check the radio children at indexes 0, 2 and 4. Any
     * other value leaves nothing checked. Each of those children must be a RadioButton, or the
     * cast throws.
     */
    public final void selectRadioOption(RadioGroup radioGroup) {
        int adsTimerView = this.prefs.getAdsTimerView();
        if (adsTimerView != 0) {
            if (adsTimerView != 1) {
                if (adsTimerView == 2) {
                    ((RadioButton) radioGroup.getChildAt(4)).setChecked(true);
                    return;
                }
                return;
            }
            ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
            return;
        }
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getContext();
        this.host = getActivity();
        this.prefs = new SettingsPrefs(this.context, 0);
        this.settingsPrefs = this.prefs;
        FirebaseCrashlytics.getInstance().log(this.TAG);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent inside a wrapper using FlowUtil's theme resource.
        return View.inflate(new ContextThemeWrapper(this.context, FlowUtil.getThemeResId(this.context)), 2131558504, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The application context must be the GreenCode Application subclass, or this cast throws
        // ClassCastException.
        boolean appAdsSub1 = ((GreenCode) this.context.getApplicationContext()).isAppAdsSub1();
        this.proEnabled = ((GreenCode) this.context.getApplicationContext()).isAppAdsSub2();
        this.proCheckBox = (CheckBoxFullView) view.findViewById(R.id.proCheck);
        this.notyCheckBox = (CheckBoxFullView) view.findViewById(R.id.false_noty);
        this.rateCheckBox = (CheckBoxFullView) view.findViewById(R.id.false_rate);
        this.storeCheckBox = (CheckBoxFullView) view.findViewById(R.id.false_store);
        this.premiumCheckBox = (CheckBoxFullView) view.findViewById(R.id.premiumCheck);
        this.adFreeCheckBox = (CheckBoxFullView) view.findViewById(R.id.adsFreeCheck);
        this.fatPosCheckBox = (CheckBoxFullView) view.findViewById(R.id.battery_notifyPos);
        this.outCirButton = (ImageButtonFullView) view.findViewById(R.id.outerCirColor);
        this.inCirButton = (ImageButtonFullView) view.findViewById(R.id.innerCirColor);
        this.txtSizeSeekBar = (SeekBar) view.findViewById(R.id.textSizeSeekBar);
        this.timerSizeSeekBar = (SeekBar) view.findViewById(R.id.timerSizeSeekBar);
        this.transparencySeekBar = (SeekBar) view.findViewById(R.id.transSizeSeekBar);
        // Caps transparency at 0 to 9, the range CirSizeSeekListener stores unchanged.
        this.transparencySeekBar.setMax(9);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.main);
        this.toggleButton = (AppCompatToggleButton) view.findViewById(R.id.toggleDigit);
        // The same rows under the names SettingToggleListener and PressTouchListener use.
        this.locked = this.proEnabled;
        this.rotationLockView = this.proCheckBox;
        this.lockedPosView = this.adFreeCheckBox;
        this.rotationView = this.premiumCheckBox;
        this.notyView = this.notyCheckBox;
        this.rateView = this.rateCheckBox;
        this.storeView = this.storeCheckBox;
        this.fatPosView = this.fatPosCheckBox;
        this.fatPosRow = this.rootLayout;
        this.fatPosSwitch = this.toggleButton;
        // The row whose locked tap (MultiTypeHandler kind 28) gets its own message: rotation needs isAppAdsSub1.
        this.firstView = this.premiumCheckBox;
        // Both this checkbox and adFreeCheckBox show the subscription state, not a stored
        // preference.
        this.proCheckBox.setCheckBoxStatus(this.proEnabled);
        // Notification, rate and store default to shown (true), while FatPos defaults to false.
        this.notyCheckBox.setCheckBoxStatus(this.prefs.prefs.getBoolean("AppNotyShow", true));
        this.rateCheckBox.setCheckBoxStatus(this.prefs.prefs.getBoolean("AppRateShow", true));
        this.storeCheckBox.setCheckBoxStatus(this.prefs.prefs.getBoolean("AppStoreShow", true));
        this.premiumCheckBox.setCheckBoxStatus(this.prefs.getAppRotation());
        this.adFreeCheckBox.setCheckBoxStatus(this.proEnabled);
        this.fatPosCheckBox.setCheckBoxStatus(this.prefs.prefs.getBoolean("FatPos", false));
        this.toggleButton.setChecked(this.prefs.getFatPosStart());
        // Color.parseColor throws IllegalArgumentException on a malformed string. onColorPicked
        // always stores the "#RRGGBB" form.
        this.outCirButton.setIconSelfBackgroundColor(Color.parseColor(this.prefs.getOutCirColor()));
        this.inCirButton.setIconSelfBackgroundColor(Color.parseColor(this.prefs.getInCirColor()));
        this.txtSizeSeekBar.incrementProgressBy(1);
        // Seeds the bars with the reverse of CirSizeSeekListener's offsets: the default 16 becomes
        // progress 6. The change listeners are attached further down, so seeding writes nothing
        // back.
        this.txtSizeSeekBar.setProgress(this.prefs.prefs.getInt("TxtCirSize", 16) - 10);
        this.timerSizeSeekBar.incrementProgressBy(1);
        this.timerSizeSeekBar.setProgress(this.prefs.getTimerCirSize().intValue() - 40);
        this.transparencySeekBar.incrementProgressBy(1);
        this.transparencySeekBar.setProgress(this.prefs.getFatTransparency().intValue());
        this.rootLayout.setOnTouchListener(this.rootTouchListener);
        this.toggleButton.setOnTouchListener(this.rootTouchListener);
        this.toggleButton.setOnCheckedChangeListener(new switchChangeListener(this, 1));
        // In the locked branch the bars get only a touch listener and no change listener, so their
        // positions are never saved from that path.
        if (this.proEnabled) {
            this.proCheckBox.setOnCheckBoxClickedListener(new SettingToggleListener(this, 2));
            this.notyCheckBox.setOnCheckBoxClickedListener(new SettingToggleListener(this, 3));
            this.rateCheckBox.setOnCheckBoxClickedListener(new SettingToggleListener(this, 4));
            this.storeCheckBox.setOnCheckBoxClickedListener(new SettingToggleListener(this, 5));
            this.adFreeCheckBox.setOnCheckBoxClickedListener(new SettingToggleListener(this, 6));
            this.fatPosCheckBox.setOnCheckBoxClickedListener(new SettingToggleListener(this, 7));
            this.outCirButton.setOnImageButtonClickedListener(new SettingToggleListener(this, 8));
            this.inCirButton.setOnImageButtonClickedListener(new SettingToggleListener(this, 0));
            this.txtSizeSeekBar.setOnSeekBarChangeListener(new CirSizeSeekListener(this, 0));
            this.timerSizeSeekBar.setOnSeekBarChangeListener(new CirSizeSeekListener(this, 1));
            // In this branch the timer bar also gets its own touch listener, while the other two
            // bars do not.
            this.timerSizeSeekBar.setOnTouchListener(new SettingTouchListener(this, 1));
            this.transparencySeekBar.setOnSeekBarChangeListener(new CirSizeSeekListener(this, 2));
        } else {
            this.proCheckBox.setOnCheckBoxClickedListener(this.checkBoxClickListener);
            this.notyCheckBox.setOnCheckBoxClickedListener(this.checkBoxClickListener);
            this.rateCheckBox.setOnCheckBoxClickedListener(this.checkBoxClickListener);
            this.storeCheckBox.setOnCheckBoxClickedListener(this.checkBoxClickListener);
            this.adFreeCheckBox.setOnCheckBoxClickedListener(this.checkBoxClickListener);
            this.fatPosCheckBox.setOnCheckBoxClickedListener(this.checkBoxClickListener);
            this.outCirButton.setOnImageButtonClickedListener(this.imageButtonClickListener);
            this.inCirButton.setOnImageButtonClickedListener(this.imageButtonClickListener);
            this.txtSizeSeekBar.setOnTouchListener(this.seekTouchListener);
            this.timerSizeSeekBar.setOnTouchListener(this.seekTouchListener);
            this.transparencySeekBar.setOnTouchListener(this.seekTouchListener);
        }
        // premiumCheckBox is not wired in either branch above, so isAppAdsSub1 alone decides its
        // listener.
        if (appAdsSub1) {
            this.premiumCheckBox.setOnCheckBoxClickedListener(new SettingToggleListener(this, 1));
        } else {
            this.premiumCheckBox.setOnCheckBoxClickedListener(this.checkBoxClickListener);
        }
        // Registered against the view lifecycle, so the callback is removed when this view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(this, 10));
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.adsLayoutGroup);
        // Checked before the listener is attached, so restoring the stored choice does not fire
        // OptionRadioListener.
        selectRadioOption(radioGroup);
        radioGroup.setOnCheckedChangeListener(new OptionRadioListener(this, radioGroup, 2));
    }

    // 99123 picks the outer circle color, 99133 the inner one
    public final void onColorPicked(int i, int i2) {
        String format;
        // Masking with 16777215 (0xFFFFFF) drops alpha. 0xFF336699, the int -13408615, is stored
        // as "#336699". Request codes other than the two handled are ignored.
        if (i != 99123) {
            if (i == 99133) {
                SettingsPrefs settingsPrefs = this.prefs;
                format = String.format("#%06X", new Object[]{Integer.valueOf(i2 & 16777215)});
                PrefsHelper.putString("InCirColor", settingsPrefs.prefs, format);
                // Re-reads through the getter so the button shows exactly what was stored.
                this.inCirButton.setIconSelfBackgroundColor(Color.parseColor(this.prefs.getInCirColor()));
                broadcastSettingsChanged();
                return;
            }
            return;
        }
        SettingsPrefs settingsPrefs2 = this.prefs;
        format = String.format("#%06X", new Object[]{Integer.valueOf(i2 & 16777215)});
        PrefsHelper.putString("OutCirColor", settingsPrefs2.prefs, format);
        this.outCirButton.setIconSelfBackgroundColor(Color.parseColor(this.prefs.getOutCirColor()));
        broadcastSettingsChanged();
    }

    public Context context;
    public FragmentActivity host;
    public SettingsPrefs prefs;
    // Aliases set in onCreate / onViewCreated: settingsPrefs = prefs, locked = proEnabled (the pro rows are
    // locked on for isAppAdsSub2 holders), and the rows by the names the listeners use.
    public SettingsPrefs settingsPrefs;
    public boolean locked;
    public CheckBoxFullView rotationLockView, lockedPosView, rotationView, notyView, rateView, storeView, fatPosView;
    public RelativeLayout fatPosRow;
    public AppCompatToggleButton fatPosSwitch;
    public View firstView;
    public CheckBoxFullView proCheckBox;
    public CheckBoxFullView notyCheckBox;
    public CheckBoxFullView rateCheckBox;
    public CheckBoxFullView storeCheckBox;
    public CheckBoxFullView premiumCheckBox;
    public CheckBoxFullView adFreeCheckBox;
    public CheckBoxFullView fatPosCheckBox;
    public ImageButtonFullView outCirButton;
    public ImageButtonFullView inCirButton;
    public SeekBar txtSizeSeekBar;
    public SeekBar timerSizeSeekBar;
    public SeekBar transparencySeekBar;
    public RelativeLayout rootLayout;
    public AppCompatToggleButton toggleButton;
    public final String TAG = getClass().getSimpleName();
    /**
     * Copied from isAppAdsSub2 in onViewCreated and used to choose between the two listener sets.
     */
    public boolean proEnabled = false;
    /**
     * These four listeners are created once with the fragment and shared across rows: one touch
     * handler for the row and toggle, one click handler for all locked checkboxes, one for both
     * color buttons, and one touch handler for the locked seek bars.
     */
    public final PressTouchListener rootTouchListener = new PressTouchListener(this, 0);
    public final MultiTypeHandler checkBoxClickListener = new MultiTypeHandler(this, 28);
    public final AppComponentAdapter imageButtonClickListener = new AppComponentAdapter(this, 28);
    public final PressTouchListener seekTouchListener = new PressTouchListener(this, 1);
}
