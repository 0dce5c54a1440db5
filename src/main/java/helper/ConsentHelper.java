package helper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.torrenex.batterychargealarm.activity.SettingsActivity;

import callback.ConsentListener;

/**
 * Requests a consent information update for the legacy SettingsActivity; the listener set by the
 * activity handles the result.
 */
public final class ConsentHelper {
    public final SettingsActivity activity;
    public final ConsentInformation consentInformation;
    public ConsentListener listener;

    public ConsentHelper(SettingsActivity activity) {
        this.activity = activity;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    public void load() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params, listener, listener);
    }
}
