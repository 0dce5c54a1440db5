/*
 * Receives the TextToSpeech initialization result for one of two owners, chosen by kind: 0 is the
 * alert settings fragment, and any other value is a ServiceStartTask whose service holds the
 * engine. For the fragment, it tries English, then the device's default locale, records whether
 * the engine is ready, collects the installed engines, and fills the engine and language rows with
 * names and click listeners. For the service, it records in the app's shoutMap whether English is
 * available, sets English, stores readiness, and attaches a progress listener that receives this
 * listener.
 */
package app.settings.listeners;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import app.alarm.ServiceStartTask;
import app.alarm.SpeechProgressListener;
import android.speech.tts.TextToSpeech.EngineInfo;
import app.ui.CustomToast;

import java.util.ArrayList;
import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final int kind;
    /**
     * target is cast according to kind, so kind must match the type of object passed in, or the
     * cast throws ClassCastException.
     */
    public final Object target;

    public TtsInitListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInit(int result) {
        switch (kind) {
            case 0: {
                AlertSettingsFragment screen = (AlertSettingsFragment) target;
                if (result == TextToSpeech.SUCCESS) {
                    // The engine list and language label are reset on each successful init.
                    // pendingText ends as "English", the default locale's display name, or "Na".
                    screen.pendingItems = new ArrayList<>();
                    screen.pendingText = "English";
                    int errorCode = screen.textToSpeech.setLanguage(Locale.ENGLISH);
                    // Set language as English, if supported
                    screen.ttsReady = errorCode != TextToSpeech.LANG_MISSING_DATA &&
                            errorCode != TextToSpeech.LANG_NOT_SUPPORTED;

                    // A language counts as usable unless setLanguage reports missing data or not
                    // supported. Any other code counts as ready, including those for a
                    // country-specific or variant match.
                    if (screen.ttsReady) {
                        screen.textToSpeech.setLanguage(Locale.ENGLISH);
                    } else {
                        // if language not supported,
                        // switch to default language
                        int err = screen.textToSpeech.setLanguage(Locale.getDefault());
                        screen.ttsReady = err != TextToSpeech.LANG_MISSING_DATA &&
                                err != TextToSpeech.LANG_NOT_SUPPORTED;

                        // For example, on a device whose default locale is French, with English
                        // unavailable, the label becomes that locale's display language.
                        if (screen.ttsReady) {
                            screen.pendingText = Locale.getDefault().getDisplayLanguage();
                            screen.textToSpeech.setLanguage(Locale.getDefault());
                        } else {
                            screen.pendingText = "Na";
                        }
                    }

                    if (screen.ttsReady) {
                        // A listener with empty callbacks is attached, so progress events are
                        // received and ignored.
                        screen.textToSpeech.setOnUtteranceProgressListener(new EmptyUtteranceListener());

                        // collect label and package name of every installed engine
                        if (screen.textToSpeech.getEngines() != null) {
                            // Each engine's label and package name are copied into new EngineInfo
                            // objects kept in pendingItems.
                            for (TextToSpeech.EngineInfo engine : screen.textToSpeech.getEngines()) {
                                EngineInfo item = new EngineInfo();
                                item.label = engine.label;
                                item.name = engine.name;
                                screen.pendingItems.add(item);
                            }
                        }

                        screen.helpButton.setOnClickListener(new TtsClickListener(screen, 0));

                        if (screen.textToSpeech != null && screen.ttsReady) {
                            new Intent("android.intent.action.TTS_SERVICE").setPackage(screen.context.getPackageName());

                            // The default engine is reported as a package name. The first engine
                            // with that name replaces it with its label, unless the label is
                            // empty, in which case the package name is shown.
                            String str = screen.textToSpeech.getDefaultEngine();

                            for (int i = 0; i < screen.pendingItems.size(); i++) {
                                if (((EngineInfo) screen.pendingItems.get(i)).name.equals(str)) {
                                    String name = ((EngineInfo) screen.pendingItems.get(i)).label;
                                    if (!TextUtils.isEmpty(name)) {
                                        str = name;
                                    }
                                    break;
                                }
                            }

                            screen.leftIconImage.setSecondaryText(str);
                            screen.rightIconImage.setSecondaryText(screen.pendingText);
                        } else {
                            screen.leftIconImage.setSecondaryText("NA");
                            screen.rightIconImage.setSecondaryText("NA");
                        }
                        // Both rows get their tap listeners whatever text was set above.
                        screen.leftIconImage.setOnImageClickedListener(new AnnoToggleListener(screen, 1));
                        screen.rightIconImage.setOnImageClickedListener(new SettingsRowClickListener(screen, 1));
                    } else {
                        CustomToast.showToast(false,
                                screen.context,
                                "This language is not supported!",
                                0, 3);
                    }

                } else {
                    // On failure ttsReady is cleared and a toast is shown. The rows and listeners
                    // are left untouched.
                    screen.ttsReady = false;
                    CustomToast.showToast(false,
                            screen.context,
                            "Initialization of speech service failed",
                            0, 4);
                }
                break;
            }
            default: {
                ServiceStartTask task = (ServiceStartTask) target;
                if (result == TextToSpeech.SUCCESS) {
                    // Only an exact LANG_AVAILABLE result stores 1. Country-level results store
                    // -1, even though setLanguage below may still mark the service ready.
                    Integer available = task.service.textToSpeech.isLanguageAvailable(Locale.ENGLISH) == TextToSpeech.LANG_AVAILABLE ?
                            1 :
                            -1;
                    task.service.app.shoutMap.put("shout", available);
                    int errorCode = task.service.textToSpeech.setLanguage(Locale.ENGLISH);
                    task.service.ttsReady = errorCode != TextToSpeech.LANG_MISSING_DATA &&
                            errorCode != TextToSpeech.LANG_NOT_SUPPORTED;
                    // The progress listener is attached whether or not the language is ready.
                    task.service.textToSpeech.setOnUtteranceProgressListener(new SpeechProgressListener(this));
                } else {
                    // If initialization fails the service is marked not ready, and no language or
                    // listener is set.
                    task.service.ttsReady = false;
                }
                break;
            }
        }
    }
}
