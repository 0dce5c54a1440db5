/*
 * Runs one of two service jobs, picked by mode. Mode 0 flips the torch once per run while the
 * flash executor is alive and forces it off once the executor has terminated. Any other mode
 * creates the TextToSpeech engine. It hands this task to TtsInitListener, which
 * SpeechProgressListener later casts back to reach the service.
 */
package app.alarm;

import app.settings.listeners.TtsInitListener;

import android.speech.tts.TextToSpeech;

import com.torrenex.batterychargealarm.service.BatteryAppService;

public final class ServiceStartTask implements Runnable {
    public final int mode;
    public final BatteryAppService service;

    public ServiceStartTask(BatteryAppService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            // torch toggle task
            case 0: {
                BatteryAppService service = this.service;
                // flashRunning records the current torch state, so each run turns it on, then off,
                // and so on.
                if (!service.flashExecutor.isTerminated()) {
                    service.setTorch(!service.flashRunning);
                    service.flashRunning = !service.flashRunning;
                } else {
                    service.setTorch(false);
                }
                break;
            }

            // text to speech initialization
            default: {
                BatteryAppService service = this.service;
                try {
                    // If the constructor throws, ttsReady is cleared and no engine is assigned.
                    service.textToSpeech = new TextToSpeech(service.getApplicationContext(), new TtsInitListener(this, 1));
                } catch (Exception e) {
                    service.ttsReady = false;
                    e.getLocalizedMessage();
                }
                break;
            }
        }
    }
}
