/*
 * Completes a TaskCompletionSource with a TokenResult once an entry has status 4 and isFresh
 * returns false, that is, it has a token that expires more than an hour from now. Other entries
 * return false and leave the task pending.
 */
package token;

import com.google.android.gms.tasks.TaskCompletionSource;

import store.TokenEntry;

public final class TokenResultListener implements StatusListener {
    public final TokenValidator validator;
    public final TaskCompletionSource completionSource;

    public TokenResultListener(TokenValidator validator, TaskCompletionSource completionSource) {
        this.validator = validator;
        this.completionSource = completionSource;
    }

    @Override
    public final boolean onStatus(TokenEntry statusReturnData) {
        if (statusReturnData.status != 4 || this.validator.isFresh(statusReturnData)) {
            return false;
        }
        String token = statusReturnData.token;
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        // setResult throws if the task has already completed.
        this.completionSource.setResult(new TokenResult(token, statusReturnData.expiresInSecs, statusReturnData.creationSecs));
        return true;
    }

    @Override
    public final boolean onError(Exception exception) {
        // trySetException does nothing if the task has already completed.
        this.completionSource.trySetException(exception);
        return true;
    }
}
