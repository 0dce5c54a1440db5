// Stand-in for Firebase Auth's proactive token refresher: its logger (ActionRunnable kind 28).
package auth;

import java.util.logging.Logger;

public class TokenRefresher {
    public static final Logger LOGGER = Logger.getLogger("TokenRefresher");
}
