/*
 * Click handlers for SettingsFragment rows. onAnchorReady flips one stored setting per action and
 * mirrors it on the row's checkbox, and for rotation and FatPos it also pushes the change to
 * running activities or by broadcast. openColorPicker opens a ColorPickerDialog seeded with the
 * stored inner or outer circle color.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.Stack;

import app.ui.CustomToast;
import app.ui.OnImageButtonClickedListener;
import app.ui.ViewCallback;

/**
 * The two methods read the action number independently: in onAnchorReady, action 0 and any number
 * above 6 fall to the FatPos default, while in openColorPicker 0 picks the inner color and every
 * other number the outer.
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
      case 1:
         settings = this.fragment;
         // Flips the stored rotation flag, then applies it at once to each activity in
         // GreenCode.activityStack that isAdAllowedScreen accepts.
         if(settings.settingsPrefs.getAppRotation()) {
            settings.settingsPrefs.setAppRotation(Boolean.valueOf(false));
            settings.rotationView.setCheckBoxStatus(false);
         } else {
            settings.settingsPrefs.setAppRotation(Boolean.valueOf(true));
            settings.rotationView.setCheckBoxStatus(true);
         }

         GreenCode app = (GreenCode)settings.context.getApplicationContext();
         for(Activity activity : (Stack<Activity>) app.activityStack) {
            if(GreenCode.isAdAllowedScreen(activity.getLocalClassName())) {
               int orientation;
               // 4 and 5 are SCREEN_ORIENTATION_SENSOR and SCREEN_ORIENTATION_NOSENSOR. Rotation
               // follows the sensor only when subscribed and the rotation flag is on, so a
               // subscriber who just switched it off gets 5.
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
         // While locked, a tap re-checks the box and shows a toast, and the stored value is not
         // changed; when unlocked nothing happens here.
         if(settings.locked) {
            settings.rotationLockView.setCheckBoxStatus(true);
            CustomToast.showToast(false, settings.context, settings.getString(2131952034), 0, 5);
         }

         return;
      case 3:
         settings = this.fragment;
         // A missing key counts as true, so on a fresh install the first tap turns the option off.
         if(settings.settingsPrefs.prefs.getBoolean("AppNotyShow", true)) {
            settings.settingsPrefs.setAppNotyShow(Boolean.valueOf(false));
            settings.notyView.setCheckBoxStatus(false);
         } else {
            settings.settingsPrefs.setAppNotyShow(Boolean.valueOf(true));
            settings.notyView.setCheckBoxStatus(true);
         }

         return;
      case 4:
         settings = this.fragment;
         if(settings.settingsPrefs.prefs.getBoolean("AppRateShow", true)) {
            settings.settingsPrefs.setAppRateShow(Boolean.valueOf(false));
            settings.rateView.setCheckBoxStatus(false);
         } else {
            settings.settingsPrefs.setAppRateShow(Boolean.valueOf(true));
            settings.rateView.setCheckBoxStatus(true);
         }

         return;
      case 5:
         settings = this.fragment;
         if(settings.settingsPrefs.prefs.getBoolean("AppStoreShow", true)) {
            settings.settingsPrefs.setAppStoreShow(Boolean.valueOf(false));
            settings.storeView.setCheckBoxStatus(false);
         } else {
            settings.settingsPrefs.setAppStoreShow(Boolean.valueOf(true));
            settings.storeView.setCheckBoxStatus(true);
         }

         return;
      case 6:
         settings = this.fragment;
         if(settings.locked) {
            settings.lockedPosView.setCheckBoxStatus(true);
            CustomToast.showToast(false, settings.context, settings.getString(2131952035), 0, 5);
         }

         return;
      default:
         settings = this.fragment;
         // The default branch also resets GreenCode.appStartTime, and FatPos counts as false when
         // unset.
         GreenCode.appStartTime = System.currentTimeMillis();
         if(settings.settingsPrefs.prefs.getBoolean("FatPos", false)) {
            settings.settingsPrefs.setFatPos(Boolean.valueOf(false));
            settings.fatPosView.setCheckBoxStatus(false);
         } else {
            settings.settingsPrefs.setFatPos(Boolean.valueOf(true));
            settings.fatPosView.setCheckBoxStatus(true);
         }

         // Scoped to this package, so only the app's own receivers get the invalidation.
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
         // Only the dialog id and the seed color differ between the two branches; a
         // ColorPickerDialog reports its dialog id along with the picked color.
         builder.setDialogId(99133);
         // Color.parseColor throws IllegalArgumentException if the stored string is not a
         // parseable color.
         builder.setColor(Color.parseColor(settings.settingsPrefs.getInCirColor()));
         builder.setShowAlphaSlider(true);
         builder.create().show(host.getSupportFragmentManager(), "color-picker-dialog");
         return;
      default:
         settings = this.fragment;
         host = settings.host;
         builder = ColorPickerDialog.newBuilder();
         builder.setDialogType(1);
         builder.setShowColorShades(false);
         builder.setDialogId(99123);
         builder.setColor(Color.parseColor(settings.settingsPrefs.getOutCirColor()));
         builder.setShowAlphaSlider(true);
         builder.create().show(host.getSupportFragmentManager(), "color-picker-dialog");
         return;
      }
   }
}
