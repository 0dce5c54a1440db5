/*
 * Handles the result of the Firebase sign-in task for ProfileSheetFragment: both outcomes dismiss
 * the progress dialog and call syncGoogleAccount, and a failure also shows the signin_fail toast.
 */
package app.billing;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.torrenex.batterychargealarm.R;

import app.ui.CustomToast;

public final class SignInCompleteListener implements OnCompleteListener<com.google.firebase.auth.AuthResult>, OnFailureListener {

    public final ProfileSheetFragment owner;

    public SignInCompleteListener(ProfileSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.AuthResult> task) {
        // isSuccessful is false for both failed and cancelled tasks, which share the failure
        // branch.
        if (task.isSuccessful()) {
            owner.dialog.dismiss();
            owner.syncGoogleAccount();
        } else {
            owner.dialog.dismiss();
            CustomToast.showToast(false, owner.context,
                    owner.getString(R.string.signin_fail), Toast.LENGTH_SHORT,
                    3);
            // Called after a failure as well, so syncGoogleAccount follows every completed task.
            owner.syncGoogleAccount();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.getLocalizedMessage();
    }
}
