/*
 * Handles two taps on the alert settings screen, chosen by kind. Kind 0 explains TTS inside a
 * Snackbar whose own content is replaced by a custom alert layout with a progress bar that runs
 * for 15 seconds. Any other kind speaks a sample sentence through the fragment's TextToSpeech,
 * using the stored speed and pitch and a volume just below the music stream's maximum. The
 * fragment's textToSpeech, settings and audioManager fields are read at tap time, so they must
 * already be set up.
 */
package app.settings.listeners;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alerts.RingtoneUtil;
import app.callbacks.ModeClickListener;
import androidx.core.content.ContextCompat;
import app.ui.CustomToast;
import androidx.core.widget.ImageViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.R;

public final class TtsClickListener implements View.OnClickListener {

    public final int kind;
    public final AlertSettingsFragment screen;

    public TtsClickListener(AlertSettingsFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                AlertSettingsFragment screen = this.screen;
                // The Snackbar starts as indefinite. It gets its real 15000 ms duration just
                // before show, which matches the progress animation below.
                final Snackbar snackbar = Snackbar.make(screen.rootView.findViewById(R.id.relRootNode), "", Snackbar.LENGTH_INDEFINITE);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                final View layout = snackbar.getView();
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) layout;
                // The default Snackbar background is made transparent and the inflated layout is
                // added to fill it, so only the custom card shows. The card's views are then
                // looked up within the Snackbar's view.
                snackbarLayout.setBackgroundColor(Color.TRANSPARENT);

                View inflatedView = screen.getLayoutInflater().inflate(R.layout.material_custom_alert, null);
                snackbarLayout.addView(inflatedView, params);
                snackbarLayout.bringToFront();

                ImageView mImage = layout.findViewById(R.id.imageIcon);
                TextView mTitle = layout.findViewById(R.id.txtTitle);
                TextView mMsg = layout.findViewById(R.id.txtMessage);
                MaterialButton mOkBtn = layout.findViewById(R.id.btnPositive);
                MaterialButton mCancelBtn = layout.findViewById(R.id.btnNegative);
                // Clearing the tint lets the icon show its own colours. Hiding the cancel button
                // leaves OK as the only button.
                ImageViewCompat.setImageTintList(mImage, null);
                mCancelBtn.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mTitle.setAllCaps(true);
                mTitle.setText("What is TTS?");
                mMsg.setText("TTS (Text-to-speech) is a type of speech synthesis application that converts written text into a spoken voice output or speech.");
                mOkBtn.setText("OK");
                // Both OK and the icon get a ModeClickListener bound to this Snackbar, with codes
                // 9 and 10.
                mOkBtn.setOnClickListener(new ModeClickListener(snackbar, 9));
                mImage.setOnClickListener(new ModeClickListener(snackbar, 10));

                // Set Custom Loader with color
                LinearProgressIndicator mProgressBar = layout.findViewById(R.id.linearProgressLoader);

                final int[] colorScheme = {ContextCompat.getColor(screen.context, R.color.soft_red)};

                mProgressBar.setIndicatorColor(colorScheme);
                mProgressBar.setTrackColor(Color.parseColor("#FFCCCC"));
                // The progress value animates from its current value to 100 over 15000 ms, slowing
                // near the end, and runs alongside the Snackbar's lifetime.
                ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress", 100);
                animation.setDuration(15000); //in milliseconds
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();

                snackbar.setDuration(15000);
                snackbar.show();
                break;
            }
            default: {
                AlertSettingsFragment screen = this.screen;
                // With no engine, a toast is shown and nothing is spoken.
                if (screen.textToSpeech == null) {
                    CustomToast.showToast(false,
                            screen.context,
                            "Announcer can't test, as configured parameters are not available!",
                            0, 4);
                } else {
                    // stop speaking in case it is already started
                    if (screen.textToSpeech.isSpeaking()) {
                        // Any speech already playing is stopped before the new settings are
                        // applied.
                        screen.textToSpeech.stop();
                    }
                    // set initial speech and pitch
                    screen.textToSpeech.setSpeechRate(RingtoneUtil.ratioOptions[screen.settings.getAnnoSpeed().intValue()]);
                    // Like the speed set just above, the stored pitch is an index into
                    // RingtoneUtil.ratioOptions, so both stored values must stay within that
                    // array's bounds.
                    screen.textToSpeech.setPitch(RingtoneUtil.ratioOptions[screen.settings.getAnnoPitch().intValue()]);
                    Bundle bundle = new Bundle();
                    // Set parameters of tts engine
                    bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_STREAM, TextToSpeech.Engine.DEFAULT_STREAM);
                    // The volume is two steps below the music stream's maximum, given as a
                    // fraction of it. With a maximum of 15 it is 13/15, about 0.87.
                    bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, (screen.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) / (float) screen.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                    // QUEUE_FLUSH drops anything still queued, so repeated taps play only the
                    // latest sample. No utterance id is given.
                    screen.textToSpeech.speak("This is a sample test for voice announcer", TextToSpeech.QUEUE_FLUSH, bundle, null);
                }
                break;
            }
        }
    }
}
