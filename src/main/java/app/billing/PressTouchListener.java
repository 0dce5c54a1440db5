/*
 * Touch handler for SettingsFragment rows, chosen by action number. Action 0 mirrors the finger on
 * a row and its switch as pressed state and, on release, flips the stored FatPosStart flag and
 * broadcasts a position invalidation to this app. Any other action shows a toast on release.
 */
package app.billing;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import app.ui.CustomToast;
import app.dialogs.SettingsPrefs;

public final class PressTouchListener implements View.OnTouchListener {
   public final int action;
   public final SettingsFragment fragment;

   public PressTouchListener(SettingsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Action 0 returns false so the row keeps its normal click handling; other actions return
      // true and consume the touch.
      switch(this.action) {
      case 0: {
         SettingsFragment settings = this.fragment;
         switch(event.getActionMasked()) {
         // Masked actions 0, 1 and 3 are DOWN, UP and CANCEL; cancel only clears the pressed state
         // without toggling.
         case 0:
            settings.fatPosRow.setPressed(true);
            settings.fatPosSwitch.setPressed(true);
            break;
         case 1:
            settings.fatPosRow.setPressed(false);
            settings.fatPosSwitch.setPressed(false);
            SettingsPrefs prefs = settings.settingsPrefs;
            boolean fatPosStart = !prefs.getFatPosStart();
            app.concurrent.PrefsHelper.putBoolean(prefs.prefs, "FatPosStart", fatPosStart);
            // The switch takes the value read back from prefs, so it shows what was stored.
            settings.fatPosSwitch.setChecked(settings.settingsPrefs.getFatPosStart());
            Intent intent = new Intent("Ft_Receiver_Invalidate_Pos");
            intent.setPackage(settings.context.getApplicationContext().getPackageName());
            settings.host.sendBroadcast(intent);
            break;
         case 3:
            settings.fatPosRow.setPressed(false);
            settings.fatPosSwitch.setPressed(false);
            break;
         default:
            break;
         }

         return false;
      }
      default:
         if(event.getAction() == 1) {
            SettingsFragment settings = this.fragment;
            CustomToast.showToast(false, settings.context, settings.getString(2131952368), 0, 5);
         }

         return true;
      }
   }
}
