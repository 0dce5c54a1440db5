/*
 * Completes the code check started by CodeButtonListener. When Parse returns rows, each row's
 * "message" is added to the shared list. If the typed code is among them, the callback sets
 * "AdsVIPOwner" and the VIP flag, stores the first collected message, parsed as a long, under
 * "AdsVIPTime" and shows a confirmation toast. Otherwise it shows "Code not valid"; a null result
 * list changes nothing.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CodeQueryCallback implements FindCallback<ParseObject> {
    public final ArrayList codes;
    public final String code;
    public final CodeButtonListener parent;

    public CodeQueryCallback(CodeButtonListener codeButtonListener,
                             ArrayList arrayList, String str) {
        this.parent = codeButtonListener;
        this.codes = arrayList;
        this.code = str;
    }

    @Override
    public final void done(List<ParseObject> list, ParseException parseException) {
        String str = this.code;
        IntroActivity introActivity = this.parent.activity;

        // A null list, as on a failed query, skips everything; parseException is never read.
        if (list != null) {
            ArrayList arrayList = this.codes;
            for (Object message : list) {
                Object obj = ((ParseObject) message).get("message");
                // A row without a "message" value throws NullPointerException here, before any
                // preference is written.
                Objects.requireNonNull(obj);
                arrayList.add(obj.toString());
            }
            try {
                // Matching uses String.equals, so the typed text must equal a message exactly,
                // including case and spaces.
                if (arrayList.contains(str)) {
                    SharedPreferences.Editor editor = introActivity.prefs.prefs.edit();
                    editor.putBoolean("AdsVIPOwner", true);
                    editor.apply();
                    introActivity.prefs.setAdsVip(true);
                    // The time always comes from the first collected message, whichever row
                    // matched; with messages ["86400000", "ABC"] and code "ABC", 86400000 is
                    // stored.
                    long vipTime = Long.parseLong((String) arrayList.get(0));
                    SharedPreferences.Editor timeEditor = introActivity.prefs.prefs.edit();
                    timeEditor.putLong("AdsVIPTime", vipTime);
                    timeEditor.apply();
                    Toast.makeText(introActivity.getApplicationContext(), "VIP mode activated",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(introActivity.getApplicationContext(), "Code not valid",
                            Toast.LENGTH_LONG).show();
                }
            } catch (NumberFormatException e) {
                // Reached when the first message is not a long; "AdsVIPOwner" has already been
                // written true and stays so, while the VIP flag becomes false and "AdsVIPTime"
                // becomes 0.
                introActivity.prefs.setAdsVip(false);
                SharedPreferences.Editor editor = introActivity.prefs.prefs.edit();
                editor.putLong("AdsVIPTime", 0L);
                editor.apply();
                Toast.makeText(introActivity.getApplicationContext(), "Code exception",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            int i = IntroActivity.DEFAULT_FLAG;
            introActivity.getClass();
        }
    }
}
