/*
 * Collects the message field of every object returned by a Parse query into a shared list, then
 * reads the list's first entry as an epoch-millisecond deadline. When that deadline is earlier
 * than the current time, it shows a long toast and sets the OwnerStop preference that
 * DelayedStartTask checks.
 */
package app.listeners;

import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.torrenex.batterychargealarm.flow.activity.SplashActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/** Callback for fetching message data from Parse. */
public final class MessageFetchCallback implements FindCallback<ParseObject> {

    public final SplashActivity activity;
    public final ArrayList messages;

    public MessageFetchCallback(SplashActivity activity, ArrayList messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public final void done(List<ParseObject> list, ParseException e) {
        // Only a null list ends the callback early, and the ParseException argument is not
        // inspected.
        if (list == null) return;

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object message = ((ParseObject) iterator.next()).get("message");
            // requireNonNull throws if an object has no message value, which stops the loop.
            messages.add(Objects.requireNonNull(message).toString());
        }

        // get(0) reads the list's first element, which comes from this result only if the list
        // started empty. It must parse as a decimal long; for example, a value of 1000 is earlier
        // than any current time and so sets the flag.
        if (Long.parseLong((String) messages.get(0)) < System.currentTimeMillis()) {
            Toast.makeText(activity.getApplicationContext(), "Code expired, needs to re-installed",
                    Toast.LENGTH_LONG).show();
            app.concurrent.PrefsHelper.putBoolean(activity.preferences.prefs, "OwnerStop", true);
        }
    }
}
