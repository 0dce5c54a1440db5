/*
 * Groups result and failure callbacks for MainActivity: activity results, to which only kinds
 * other than 0 react, plus listeners for failed consent updates and failed tasks. MainStartupTask
 * uses kind 2 as the failure listener of its update-info request.
 */
package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import app.ui.CustomToast;

import com.google.android.gms.tasks.OnFailureListener;
import com.torrenex.batterychargealarm.activity.MainActivity;

public final class MainFailureHandler implements ActivityResultCallback, OnFailureListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final MainActivity activity;

    public MainFailureHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        var mainActivity = this.activity;
        int kind = this.kind;
        var result = (ActivityResult) o;
        switch (kind) {
            case 0:
                int flag = MainActivity.DEFAULT_FLAG;
                return;
            default:
                int pinFlag = MainActivity.DEFAULT_FLAG;
                try {
                    // Any kind other than 0 shows a success toast for result code 2021, the code
                    // AlarmTintProvider also checks; other codes show nothing, and exceptions are
                    // ignored.
                    if (result.getResultCode() == 2021) {
                        CustomToast.showToast(false, mainActivity.getApplicationContext(), "PIN set successfully!", 0, 2);
                    }
                } catch (Exception ignored) {
                }
                return;
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // A failed consent info update records -1 as the consent status.
        this.activity.preferences.setConsentStatus(-1);
        int errorCode = formError.getErrorCode();
    }

    @Override
    public void onFailure(Exception e) {
        int flag = MainActivity.DEFAULT_FLAG;
        e.getMessage();
    }
}
