/*
 * Handles taps on the ringtone screen for a RingtoneFragment. Kind 0 is used for the ringtone
 * cards and saves the tapped card's ringtone number and title. Any other kind is used for the
 * preview buttons and plays the matching sound. Both paths rely on the fragment's cardIds, tagIds
 * and titleIds being parallel arrays, where index i of each belongs to the same row.
 */
package app.settings.listeners;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.alerts.RingtoneUtil;
import app.ui.CustomToast;

public final class RingtoneClickListener implements View.OnClickListener {
    public final RingtoneFragment fragment;
    public final int kind;

    public RingtoneClickListener(RingtoneFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Every card gets a stroke: the theme color for the tapped card and transparent
                // for the rest, so only one stays marked.
                for (int i = 0; i < fragment.cardIds.length; i++) {
                    MaterialCardView card = fragment.rootView.findViewById(fragment.cardIds[i]);
                    card.setStrokeColor(card.getId() == view.getId() ?
                            fragment.selectedColor :
                            Color.TRANSPARENT);
                    if (card.getId() == view.getId()) {
                        // The ringtone number is the tag of the preview button at the same index,
                        // parsed as an int; a tag that is not a number throws
                        // NumberFormatException.
                        fragment.settings.setRingtoneInt(Integer.parseInt(String.valueOf(
                                fragment.rootView.findViewById(fragment.tagIds[i]).getTag())));
                        fragment.settings.setRingtoneTitle(((TextView) fragment.rootView.findViewById(fragment.titleIds[i])).getText().toString());
                    }
                }
                // -2 means the system ringtone, which gets a fixed title. Otherwise the title is
                // read back from the RingtoneTitle preference, with a fallback text when it is
                // absent.
                if (fragment.settings.getRingtoneInt() == -2)
                    fragment.ringtoneTitle.setText("System Ringtone");
                else
                    fragment.ringtoneTitle.setText(fragment.settings.prefs.getString("RingtoneTitle", "Alarm sound default"));
                break;
            default: {
                for (int tagId : fragment.tagIds) {
                    MaterialButton button = fragment.rootView.findViewById(tagId);
                    // Only the pressed preview button gets a red stroke.
                    button.setStrokeColor((button.getId() == view.getId() ?
                            ColorStateList.valueOf(Color.RED) :
                            ColorStateList.valueOf(Color.TRANSPARENT)));
                }
                // Index 0 previews the phone's default ringtone and index 1 the saved custom
                // ringtone. When that URI is unavailable, any running preview stops and a toast
                // explains.
                if (view.getId() == fragment.tagIds[0]) {
                    if (RingtoneUtil.getDefaultRingtoneUri(fragment.context) != null) {
                        RingtoneFragment.playPreview(fragment, view, RingtoneUtil.getDefaultRingtoneUri(fragment.context));
                    } else {
                        fragment.stopPreview();
                        CustomToast.showToast(false, fragment.context,
                                "Runtime exception, Can't get phone default Ringtone path!",
                                Toast.LENGTH_SHORT, 3);
                    }
                } else if (view.getId() == fragment.tagIds[1]) {
                    if (RingtoneUtil.isCustomRingtoneValid(fragment.context, fragment.settings)) {
                        RingtoneFragment.playPreview(fragment, view, Uri.parse(fragment.settings.prefs.getString("CustomRingtoneUri", "NA")));
                    } else {
                        fragment.stopPreview();
                        CustomToast.showToast(false, fragment.context,
                                "Runtime exception, Can't get custom Ringtone path!",
                                Toast.LENGTH_SHORT, 3);
                    }
                } else {
                    int tone = Integer.parseInt(String.valueOf(view.getTag()));
                    RingtoneFragment.playPreview(fragment, view, Uri.parse("android.resource://" + fragment.context.getPackageName() + "/raw/tone_" + tone));
                }
            }
            break;
        }
    }
}
