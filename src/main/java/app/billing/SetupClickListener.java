/*
 * Click handler for the rating dialog's buttons, reached through the adapter's target. Actions 0
 * and 3 move the pager to pages 1 and 2, action 1 sends the feedback text as a bug report, action
 * 5 calls FlowUtil.rateApp with the host, and every other action dismisses the dialog.
 */
package app.billing;

import android.view.View;

import app.listeners.ScreenPagerAdapter;
import app.dialogs.FlowUtil;

public final class SetupClickListener implements View.OnClickListener {
   public final int action;
   public final ScreenPagerAdapter adapter;

   public SetupClickListener(ScreenPagerAdapter adapter, int action) {
      this.action = action;
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         ((RatingDialogFragment) this.adapter.target).viewPager.setCurrentItem(1);
         return;
      case 1:
         RatingDialogFragment fragment = (RatingDialogFragment) this.adapter.target;
         FlowUtil.sendBugReport(fragment.host, fragment.prefs, String.valueOf(fragment.feedbackInput.getText()));
         return;
      case 2:
         ((RatingDialogFragment) this.adapter.target).dismissDialog();
         return;
      case 3:
         ((RatingDialogFragment) this.adapter.target).viewPager.setCurrentItem(2);
         return;
      case 4:
         ((RatingDialogFragment) this.adapter.target).dismissDialog();
         return;
      case 5:
         FlowUtil.rateApp(((RatingDialogFragment) this.adapter.target).host);
         return;
      // Unlisted actions dismiss, the same as 2 and 4.
      default:
         ((RatingDialogFragment) this.adapter.target).dismissDialog();
         return;
      }
   }
}
