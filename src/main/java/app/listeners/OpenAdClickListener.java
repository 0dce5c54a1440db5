/*
 * Handles clicks on the open-ad screen; both actions leave it by starting MainActivity with slide
 * animations and then finishing the activity. Mode 0 first resets the stored app-use time to 0.
 * Other modes act only while progressButton is enabled and add the extra "action" with value
 * "subs" to the launch intent.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;

public final class OpenAdClickListener implements View.OnClickListener {
    public final OpenAdActivity activity;
    public final int mode;

    public OpenAdClickListener(OpenAdActivity openAdActivity, int mode) {
        this.mode = mode;
        this.activity = openAdActivity;
    }

    @Override
    public final void onClick(View view) {
        OpenAdActivity openAdActivity = this.activity;

        switch (this.mode) {
            case 0:
                openAdActivity.prefs.setAppTimeUse(0L);

                Intent intent = new Intent(openAdActivity, MainActivity.class);
                // The launch goes through the application context, which is not an Activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to work.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = ActivityOptions.makeCustomAnimation(
                        openAdActivity.getApplicationContext(),
                        R.anim.slide_up, R.anim.slide_down).toBundle();
                openAdActivity.getApplicationContext().startActivity(intent, bundle);
                // finish() runs after the launch so the open-ad screen closes behind MainActivity.
                openAdActivity.finish();
                return;

            default:
                // A click while the button is disabled does nothing.
                if (openAdActivity.progressButton.isEnabled()) {
                    final Intent premiumIntent = new Intent(openAdActivity, MainActivity.class);
                    premiumIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    final Bundle premiumBundle = ActivityOptions.makeCustomAnimation(
                            openAdActivity.getApplicationContext(),
                            R.anim.slide_up, R.anim.slide_down).toBundle();
                    premiumIntent.putExtra("action", "subs");
                    openAdActivity.getApplicationContext().startActivity(premiumIntent, premiumBundle);
                    openAdActivity.finish();
                }
        }
    }
}
