/*
 * Resolves a TaskCompletionSource with an entry id and returns true when it handles an entry, or
 * false to wait for the next status.
 */
package token;

import com.google.android.gms.tasks.TaskCompletionSource;

import store.TokenEntry;

/**
 * Completes the task with the entry's id once its status is 3, 4 or 5; errors are not handled.
 */
public final class TokenStatusListener implements StatusListener {
    public final TaskCompletionSource completionSource;

    public TokenStatusListener(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final boolean onStatus(TokenEntry statusReturnData) {
        int generationStatus = statusReturnData.status;
        if (generationStatus == 3 || generationStatus == 4 || generationStatus == 5) {
            // trySetResult keeps only the first id if a terminal status arrives more than once.
            this.completionSource.trySetResult(statusReturnData.id);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onError(Exception exception) {
        return false;
    }

}
