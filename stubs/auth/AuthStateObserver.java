// Stand-in for Firebase Auth's IdTokenListener as notified by ActionRunnable kind 24.
package auth;

public interface AuthStateObserver {
    void onChanged(app.config.AuthToken token);
}
