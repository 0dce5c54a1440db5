// Stand-in for Firebase Auth's token-refresh failure listener (ActionRunnable kind 28).
package failure;

public class FailureLogger implements com.google.android.gms.tasks.OnFailureListener {
    public FailureLogger(Object owner, int kind) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
