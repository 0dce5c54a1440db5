package app.settings.listeners;

import android.speech.tts.UtteranceProgressListener;

/**
 * This is a class of type UtteranceProgressListener that does nothing
 */
public final class EmptyUtteranceListener extends UtteranceProgressListener {
    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
    }

    @Override
    public void onError(String utteranceId) {
    }
}
