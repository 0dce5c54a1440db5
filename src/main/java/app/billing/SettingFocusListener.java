/*
 * Focus listener whose action number selects both the source type and the reaction; the source has
 * to match the action or the cast throws.
 */
package app.billing;

import androidx.core.content.ContextCompat;
import android.content.res.ColorStateList;
import android.view.View;

import app.listeners.ScreenPagerAdapter;

public final class SettingFocusListener implements View.OnFocusChangeListener {
   public final int action;
   public final Object source;

   public SettingFocusListener(Object source, int action) {
      this.action = action;
      this.source = source;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      switch(this.action) {
      case 0: {
         RatingDialogFragment rating = (RatingDialogFragment)((ScreenPagerAdapter)this.source).target;
         // Gaining focus changes the hint and hint color of feedbackLayout, while losing focus
         // sets a hint on feedbackInput instead.
         if(hasFocus) {
            rating.feedbackLayout.setHint(rating.getString(2131952526));
            rating.feedbackLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(rating.context, 2131100641)));
         } else {
            rating.feedbackInput.setHint(rating.getString(2131951881));
         }

         return;
      }
      case 1: {
         i4.c_2 delegate = (i4.c_2)this.source;
         delegate.t(delegate.u());
         return;
      }
      default: {
         i4.h_2 delegate = (i4.h_2)this.source;
         // Stores the focus flag in l and calls q; on focus loss it also calls t(false) and clears
         // m.
         delegate.l = hasFocus;
         delegate.q();
         if(!hasFocus) {
            delegate.t(false);
            delegate.m = false;
         }

         return;
      }
      }
   }
}
