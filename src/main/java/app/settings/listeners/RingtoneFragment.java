/*
 * Shows the alarm ringtone chooser: a list of cards, one per sound, each with a preview button.
 * Tapping a card saves that sound, and tapping a preview button plays or stops it. The saved
 * choice is an int in SettingsPrefs: -2 for the system ringtone, -1 for a custom one, and 0 to 9
 * for bundled tones. onViewCreated marks the matching card after falling back to 0 when the system
 * or custom sound is unavailable. One MediaPlayer is shared by all previews; playPreview prepares
 * it asynchronously, stopPreview resets it, and onPause and onDestroy stop it.
 */
package app.settings.listeners;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.util.FlowUtil;

import java.io.IOException;

import app.alerts.RingtoneUtil;
import app.bridge.CallbackBridge;
import app.callbacks.ModeClickListener;
import app.dialogs.SettingsPrefs;
import app.dialogs.ThemeUtil;
import app.listeners.PurchaseUpdateListener;

public class RingtoneFragment extends Fragment {
    /**
     * Assigned in onCreate, so it is null until then.
     */
    public Context context;
    /**
     * Simple class name, written to the Crashlytics log in onCreate.
     */
    public final String tag = getClass().getSimpleName();
    public FragmentActivity activity;
    public SettingsPrefs settings;
    /**
     * Card ids in row order; index i matches tagIds[i] and titleIds[i], and card i stands for
     * saved ringtone number i - 2.
     */
    public final int[] cardIds = {
            R.id.cardDefault, R.id.cardCustomRingtone, R.id.active,
            R.id.ringtone_one, R.id.ringtone_two, R.id.ringtone_three,
            R.id.ringtone_four, R.id.ringtone_five, R.id.ringtone_six, R.id.ringtone_seven,
            R.id.ringtone_default_two, R.id.ringtone_default,
    };
    /**
     * Preview button ids per row. Their tags hold the ringtone number saved when the row's card is
     * tapped. Indexes 0 and 1 are handled separately as the system and custom sounds.
     */
    public final int[] tagIds = {
            R.id.preview_default, R.id.preview_custom, R.id.preview_normal,
            R.id.preview_sound_one, R.id.preview_sound_two, R.id.preview_sound_three,
            R.id.preview_sound_four, R.id.preview_sound_five, R.id.preview_sound_six, R.id.preview_sound_seven,
            R.id.preview_phone_default_two, R.id.preview_phone_default_one,
    };
    /**
     * Title text ids per row; the tapped row's text is saved as the ringtone title.
     */
    public final int[] titleIds = {
            R.id.rtMainTextAlarmD, R.id.rtMainTextAlarmD1, R.id.rtMainTextAlarmD2,
            R.id.rtMainTextAlarm1, R.id.rtMainTextAlarm2, R.id.rtMainTextAlarm3,
            R.id.rtMainTextAlarm4, R.id.rtMainTextAlarm5, R.id.rtMainTextAlarm6, R.id.rtMainTextAlarm7,
            R.id.rtS1MainText, R.id.rtS1MainText2,
    };
    public View rootView;
    public TextView ringtoneTitle, customTitle;
    /**
     * Theme color from ThemeUtil, used as the stroke of the selected card.
     */
    public int selectedColor;
    public MaterialButton customButton;
    /**
     * The kind 0 listener is shared by all cards, and the kind 1 listener by all preview buttons.
     */
    public final RingtoneClickListener cardClickListener = new RingtoneClickListener(this,0);
    public final RingtoneClickListener buttonClickListener = new RingtoneClickListener(this, 1);
    /**
     * One player is shared by every preview; it is released in onDestroy and cannot be used
     * afterwards.
     */
    public final MediaPlayer player = new MediaPlayer();
    /**
     * Perform Result launch
     */
    public final ActivityResultLauncher pickMediaLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (androidx.activity.result.ActivityResultCallback) new CallbackBridge(this, 8));
    /**
     * Permission request launcher; the granted or denied result goes to PurchaseUpdateListener
     * with kind 13.
     */
    public final ActivityResultLauncher pickFileLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PurchaseUpdateListener(this, 13));
    /**
     * Last URI given to playPreview; the initial "na" matches no real sound, so the first preview
     * tap always starts playback.
     */
    public Uri currentUri = Uri.parse("na");
    /**
     * Shows the permission or info message as a snackbar.
     */
    public final void showPermissionSnackbar(View view, String structType) {
        // structType is first mapped to an index: Storage is 1, StorageManual is 0, Info is 2, and
        // anything else is -1, which keeps the layout's default text and label.
        int actionIndex;
        // -2 makes the bar indefinite for now, and setBehavior replaces the default behavior with
        // FlowUtil.NoSwipeBehavior.
        Snackbar bar = Snackbar.make(view, "", -2);
        bar.setBehavior(new FlowUtil.NoSwipeBehavior());
        View layout = bar.getView();
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) layout;
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The snackbar frame is made transparent and the inflated permission layout fills it, so
        // only the custom layout shows.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        snackbarLayout.addView(getLayoutInflater().inflate(R.layout.layout_permission_, null), params);
        ImageView close = layout.findViewById(R.id.snack_cancel);
        TextView snackText = layout.findViewById(R.id.snack_text_);
        MaterialButton snackAction = layout.findViewById(R.id.snack_action);
        MaterialButton snackAction2 = layout.findViewById(R.id.snack_action1);
        // Clears any tint so the close icon shows its drawable's own colors.
        ImageViewCompat.setImageTintList(close, null);
        snackAction2.setVisibility(View.GONE);
        switch (structType) {
            case "Storage":
                actionIndex = 1;
                break;
            case "StorageManual":
                actionIndex = 0;
                break;
            case "Info":
                actionIndex = 2;
                break;
            default:
                actionIndex = -1;
                break;
        }
        switch (actionIndex) {
            case 0: // "StorageManual":
                snackText.setText("Give permission manually by clicking GRANT " +
                        "button, on the following screen select App Info -> Permissions -> Storage -> Enable");
                snackAction.setText("Grant");
                break;
            case 1: // "Storage":
                snackText.setText("Read storage permission not granted, Tap SHOW and " +
                        "grant Permissions.");
                snackAction.setText("Show");
                break;
            case 2: // "Info":
                snackText.setText("In few devices reading system ringtone requires Read Media" +
                        " Audio permissions, if any error occurs tap SHOW and give this permission\n" +
                        " Some devices may play system ringtone in loop even if you have enabled not to repeat option!");
                snackAction.setText("Show");
                break;
            default:
                break;
        }
        // The action always goes to PermissionClickListener with the raw structType, which decides
        // what Show or Grant does. The close icon uses ModeClickListener with kind 12.
        snackAction.setOnClickListener(new PermissionClickListener(this, bar, structType, 1));
        close.setOnClickListener(new ModeClickListener(bar, 12));
        final LinearProgressIndicator linearProgressIndicator = layout.findViewById(R.id.snack_progress);
        linearProgressIndicator.setIndicatorColor(ContextCompat.getColor(context,R.color.red));
        linearProgressIndicator.setTrackColor(Color.parseColor("#FFCCCC"));
        // The progress indicator animates to 100 over 15 seconds, the same length set on the bar
        // below, so it fills as the bar's time runs out.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(linearProgressIndicator, "progress", 100);
        progressAnimator.setDuration(15000L);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
        // Overrides the indefinite length from make, so the bar hides itself after 15 seconds.
        bar.setDuration(15000);
        bar.show();
    }

    /**
     * Stops and resets the preview player.
     */
    public final void stopPreview() {
        // stop throws IllegalStateException when the player has never had a data source, as on the
        // first preview, or while it is still preparing. That exception is dropped and reset still
        // runs, so callers can always call this method.
        try {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.reset();
        } catch (Exception refe_) {
            refe_.getLocalizedMessage();
        }
    }

    /**
     * Play selected ringtone, or stop it when it is already playing.
     */
    public static void playPreview(final RingtoneFragment fragment, View view, Uri SOUND_URI) {
        // A second tap on the sound that is playing stops it and clears the button's stroke. A tap
        // on another sound, or on the same one after it has finished, goes to the else branch and
        // starts it from scratch.
        if (fragment.currentUri.equals(SOUND_URI) && fragment.player.isPlaying()) {
            fragment.player.stop();
            fragment.player.reset();
            if (view instanceof MaterialButton) {
                ((MaterialButton) view).setStrokeColor(ColorStateList.valueOf(Color.TRANSPARENT));
            }
        } else {
            // currentUri is updated first, so the next tap on this sound is recognized as the same
            // one.
            fragment.currentUri = SOUND_URI;
            // The player must be idle before setDataSource, and stopPreview gets it there through
            // reset.
            fragment.stopPreview();
            if (fragment.player == null) return;
            try {
                // Half volume on both channels, and no looping.
                fragment.player.setVolume(.5f, .5f);
                fragment.player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
                fragment.player.setLooping(false);
                fragment.player.setDataSource(fragment.context, SOUND_URI);
                // prepareAsync returns at once; PreparedStartListener starts playback when
                // preparation finishes.
                fragment.player.prepareAsync();
                fragment.player.setOnCompletionListener(new PlaybackCompletionListener());
                fragment.player.setOnPreparedListener(new PreparedStartListener());
            } catch (IOException e) {
                e.getLocalizedMessage();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so requireActivity does not throw here.
        context = getContext();
        activity = requireActivity();
        settings = new SettingsPrefs(context, 1);
        FirebaseCrashlytics.getInstance().log(tag);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps the context in the theme from ThemeUtil so the inflated layout resolves its
        // attributes from that theme. With a null parent, the root's layout params are not applied
        // by inflation.
        Context context_ = new ContextThemeWrapper(context, ThemeUtil.getThemeResId(context));
        return View.inflate(context_, R.layout.layout_fragment_ringtone, null);
    }

    @Override
    public final void onDestroy() {
        // Stops any preview sound when this callback runs, as G does, then releases the player.
        super.onDestroy();
        stopPreview();
        player.release();
    }

    @Override
    public final void onPause() {
        // Stopping on pause means a preview does not keep playing once the screen is left.
        stopPreview();
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The container that holds this fragment's view gets a transparent background.
        View view1 = (View) requireView().getParent();
        view1.setBackgroundColor(Color.TRANSPARENT);
        this.rootView = view;
        // Fall back to tone 0 when the saved system or custom ringtone is not available
        if (settings.getRingtoneInt() == -2 && RingtoneUtil.getDefaultRingtoneUri(context) == null) {
            settings.setRingtoneInt(0);
        }
        if (settings.getRingtoneInt() == -1 && !RingtoneUtil.isCustomRingtoneValid(context, settings)) {
            settings.setRingtoneInt(0);
        }
        ringtoneTitle = rootView.findViewById(R.id.rtTitle);
        if (settings.getRingtoneInt() == -2) ringtoneTitle.setText("System Ringtone");
        else {
            ringtoneTitle.setText(settings.prefs.getString("RingtoneTitle", "Alarm sound default"));
        }
        // Read once here; cards tapped later are stroked with the same color.
        selectedColor = ThemeUtil.getThemeColor(activity);
        customTitle = rootView.findViewById(R.id.rtMainTextAlarmD1);
        // Every card gets the shared click listener, and card i is stroked when the saved number
        // equals i - 2. For example, a saved 3 marks index 5, the ringtone_three card, and -2 or
        // -1 mark the system or custom cards at index 0 or 1.
        for (int i = 0; i < cardIds.length; i++) {
            MaterialCardView card;
            switch (i) {
                case 0:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == -2) card.setStrokeColor(selectedColor);
                    break;
                case 1:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == -1) card.setStrokeColor(selectedColor);
                    break;
                case 2:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == 0) card.setStrokeColor(selectedColor);
                    break;
                case 3:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == 1) card.setStrokeColor(selectedColor);
                    break;
                case 4:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == 2) card.setStrokeColor(selectedColor);
                    break;
                case 5:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == 3) card.setStrokeColor(selectedColor);
                    break;
                case 6:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == 4) card.setStrokeColor(selectedColor);
                    break;
                case 7:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == 5) card.setStrokeColor(selectedColor);
                    break;
                case 8:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == 6) card.setStrokeColor(selectedColor);
                    break;
                case 9:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == 7) card.setStrokeColor(selectedColor);
                    break;
                case 10:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == 8) card.setStrokeColor(selectedColor);
                    break;
                case 11:
                    card = rootView.findViewById(cardIds[i]);
                    card.setOnClickListener(cardClickListener);
                    if (settings.getRingtoneInt() == 9) card.setStrokeColor(selectedColor);
                    break;
            }
        }
        // All preview buttons get the shared button listener. Index 1 is also kept as
        // customButton, and its row title shows the custom ringtone's name when that ringtone is
        // valid.
        for (int i = 0; i < tagIds.length; i++) {
            MaterialButton card;
            switch (i) {
                case 0:
                    (card = rootView.findViewById(tagIds[0])).setOnClickListener(buttonClickListener);
                    break;
                case 1:
                    customButton = rootView.findViewById(tagIds[1]);
                    customButton.setOnClickListener(buttonClickListener);
                    if (RingtoneUtil.isCustomRingtoneValid(context, settings)) {
                        // The displayed name comes from getTitle on the ringtone looked up for the
                        // saved custom URI.
                        Ringtone ringtone = RingtoneManager.getRingtone(context,
                                Uri.parse(settings.prefs.getString("CustomRingtoneUri", "NA")));
                        customTitle.setText(ringtone.getTitle(context));
                    } else {
                        customTitle.setText("Add Custom Ringtone");
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    card = rootView.findViewById(tagIds[i]);
                    card.setOnClickListener(buttonClickListener);
                    break;
            }
        }
        // The moreRingtones view opens the Info snackbar with kind 0, and the infoImage button
        // runs the permission check and audio picker with kind 1.
        ImageView moreRingtones = rootView.findViewById(R.id.moreRingtones);
        moreRingtones.setOnClickListener(new StorageClickListener(this, view, 0));
        ImageButton info_ = rootView.findViewById(R.id.infoImage);
        info_.setOnClickListener(new StorageClickListener(this, view, 1));
    }
}
