package app.billing;

import androidx.fragment.app.FragmentActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.Stack;

import app.ui.CustomToast;
import app.ui.OnImageButtonClickedListener;
import app.ui.ViewCallback;

/**
 * Shared toggle logic selected by action code. Each toggle writes the preference first, then
 * mirrors the new value into the row's checkbox.
 */
public final class SettingToggleListener implements OnImageButtonClickedListener, ViewCallback {
   public final int action;
   public final SettingsFragment fragment;

   public SettingToggleListener(SettingsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public void onAnchorReady(View view) {
      SettingsFragment settings;
      switch(this.action) {
      // Flipping rotation also re-applies orientation to every open activity that passes
      // isAdAllowedScreen, not just this screen.
      case 1:
         settings = this.fragment;
         if(settings.prefs.getAppRotation()) {
            settings.prefs.setAppRotation(Boolean.valueOf(false));
            settings.premiumCheckBox.setCheckBoxStatus(false);
         } else {
            settings.prefs.setAppRotation(Boolean.valueOf(true));
            settings.premiumCheckBox.setCheckBoxStatus(true);
         }

         GreenCode app = (GreenCode)settings.context.getApplicationContext();
         for(Activity activity : (Stack<Activity>) app.activityStack) {
            if(GreenCode.isAdAllowedScreen(activity.getLocalClassName())) {
               int orientation;
               // 4 is SCREEN_ORIENTATION_SENSOR and 5 is SCREEN_ORIENTATION_NOSENSOR. Free
               // rotation needs both a subscription and the preference, read back through
               // app.prefs right after the write above.
               if(app.isAppAdsSub1().booleanValue() && app.prefs.getAppRotation().booleanValue()) {
                  orientation = 4;
               } else {
                  orientation = 5;
               }

               activity.setRequestedOrientation(orientation);
            }
         }

         return;
      case 2:
         settings = this.fragment;
         // Actions 2 and 6 never change a preference. When locked they force the checkbox back on
         // and explain with a toast; when unlocked they do nothing.
         if(settings.proEnabled) {
            settings.proCheckBox.setCheckBoxStatus(true);
            CustomToast.showToast(false, settings.context, settings.q(2131952034), 0, 5);
         }

         return;
      case 3:
         settings = this.fragment;
         // These three flags default to true when unset, while FatPos defaults to false. The keys
         // read here must match the ones their setters write.
         if(settings.prefs.prefs.getBoolean("AppNotyShow", true)) {
            settings.prefs.setAppNotyShow(Boolean.valueOf(false));
            settings.notyCheckBox.setCheckBoxStatus(false);
         } else {
            settings.prefs.setAppNotyShow(Boolean.valueOf(true));
            settings.notyCheckBox.setCheckBoxStatus(true);
         }

         return;
      case 4:
         settings = this.fragment;
         if(settings.prefs.prefs.getBoolean("AppRateShow", true)) {
            settings.prefs.setAppRateShow(Boolean.valueOf(false));
            settings.rateCheckBox.setCheckBoxStatus(false);
         } else {
            settings.prefs.setAppRateShow(Boolean.valueOf(true));
            settings.rateCheckBox.setCheckBoxStatus(true);
         }

         return;
      case 5:
         settings = this.fragment;
         if(settings.prefs.prefs.getBoolean("AppStoreShow", true)) {
            settings.prefs.setAppStoreShow(Boolean.valueOf(false));
            settings.storeCheckBox.setCheckBoxStatus(false);
         } else {
            settings.prefs.setAppStoreShow(Boolean.valueOf(true));
            settings.storeCheckBox.setCheckBoxStatus(true);
         }

         return;
      case 6:
         settings = this.fragment;
         if(settings.proEnabled) {
            settings.adFreeCheckBox.setCheckBoxStatus(true);
            CustomToast.showToast(false, settings.context, settings.q(2131952035), 0, 5);
         }

         return;
      default:
         settings = this.fragment;
         GreenCode.appStartTime = System.currentTimeMillis();
         if(settings.prefs.prefs.getBoolean("FatPos", false)) {
            settings.prefs.setFatPos(Boolean.valueOf(false));
            settings.fatPosCheckBox.setCheckBoxStatus(false);
         } else {
            settings.prefs.setFatPos(Boolean.valueOf(true));
            settings.fatPosCheckBox.setCheckBoxStatus(true);
         }

         // The package restriction keeps this broadcast inside the app, and receivers use it to
         // recompute position after the toggle.
         Intent intent = new Intent("Ft_Receiver_Invalidate_Pos");
         intent.setPackage(settings.context.getApplicationContext().getPackageName());
         settings.context.getApplicationContext().sendBroadcast(intent);
         return;
      }
   }

   @Override
   public void openColorPicker() {
      SettingsFragment settings;
      ColorPickerDialog.Builder builder;
      FragmentActivity host;
      switch(this.action) {
      case 0:
         settings = this.fragment;
         host = settings.host;
         builder = ColorPickerDialog.newBuilder();
         builder.setDialogType(1);
         builder.setShowColorShades(false);
         builder.setDialogId(99133);
         // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
         // color.
         builder.setColor(Color.parseColor(settings.prefs.getInCirColor()));
         builder.setShowAlphaSlider(true);
         builder.create().show(host.getSupportFragmentManager(), "color-picker-dialog");
         return;
      default:
         settings = this.fragment;
         host = settings.host;
         builder = ColorPickerDialog.newBuilder();
         builder.setDialogType(1);
         builder.setShowColorShades(false);
         // The branches differ only in this value and the starting color; keep the two values
         // distinct.
         builder.setDialogId(99123);
         builder.setColor(Color.parseColor(settings.prefs.getOutCirColor()));
         builder.setShowAlphaSlider(true);
         builder.create().show(host.getSupportFragmentManager(), "color-picker-dialog");
         return;
      }
   }
}
