/*
 * Touch listener whose action number picks the source type: a rating dialog whose countdown any
 * touch ends early, a SettingsFragment whose release broadcasts an action-up intent, a
 * NestedScrollView touch guard, or an i4.h_2 delegate fed with tap timing. Only the scroll guard
 * consumes events.
 */
package app.billing;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.torrenex.batterychargealarm.util.GreenCode;

import app.listeners.ScreenPagerAdapter;

public final class SettingTouchListener implements View.OnTouchListener {
   public final int action;
   public final Object source;

   public SettingTouchListener(Object source, int action) {
      this.action = action;
      this.source = source;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch(this.action) {
      case 0: {
         RatingDialogFragment rating = (RatingDialogFragment)((ScreenPagerAdapter)this.source).target;
         // Cancelling and then calling onFinish directly runs the finish step now instead of when
         // the timer would end.
         rating.countdownTimer.cancel();
         rating.countdownTimer.onFinish();
         return false;
      }
      case 1: {
         SettingsFragment settings = (SettingsFragment)this.source;
         if(event.getAction() == 1) {
            // On ACTION_UP, appStartTime is reset before the broadcast goes to this package only.
            GreenCode.appStartTime = System.currentTimeMillis();
            Intent intent = new Intent("Ft_Receiver_ActionUp");
            intent.setPackage(settings.context.getApplicationContext().getPackageName());
            settings.context.getApplicationContext().sendBroadcast(intent);
         }

         return false;
      }
      case 2: {
         // Blocks parent interception from down until up
         int actionMasked = event.getActionMasked();
         NestedScrollView scrollView = (NestedScrollView)this.source;
         boolean handled = false;
         // DOWN returns false so the view's own handling runs; every later event is consumed, and
         // UP hands interception back to the parent.
         if(actionMasked != 0) {
            if(actionMasked == 1) {
               scrollView.requestDisallowInterceptTouchEvent(false);
            }

            handled = true;
         } else {
            scrollView.requestDisallowInterceptTouchEvent(true);
         }

         return handled;
      }
      default: {
         i4.h_2 delegate = (i4.h_2)this.source;
         if(event.getAction() == 1) {
            long elapsed = System.currentTimeMillis() - delegate.o;
            // Outside a 300 ms window since the last tap the flag is cleared first
            if(elapsed < 0L || elapsed > 300L) {
               delegate.m = false;
            }

            delegate.u();
            delegate.m = true;
            delegate.o = System.currentTimeMillis();
         }

         return false;
      }
      }
   }
}
