/*
 * Checks token entries against the clock; TOKEN_PATTERN matches a whole string of A followed by
 * exactly 38 word characters or hyphens.
 */
package token;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import store.TokenEntry;

public final class TokenValidator {
    public static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static TokenValidator instance;
    public final com.bumptech.glide.load.data.k dataSource;

    public TokenValidator(com.bumptech.glide.load.data.k dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns true when the entry has no token or its token expires within the next hour.
     */
    public final boolean isFresh(TokenEntry returnData) {
        if (TextUtils.isEmpty(returnData.token)) {
            return true;
        }
        long elapsedSecs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // Example: creationSecs 1000 with expiresInSecs 3600 gives true once the clock passes
        // second 1000, because 4600 is then less than now plus 3600.
        return (returnData.creationSecs + returnData.expiresInSecs) < (elapsedSecs + HOUR_IN_SECONDS);
    }
}
