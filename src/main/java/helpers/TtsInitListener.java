package helpers;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.renvenor.prononce.MainActivity;
import com.renvenor.prononce.R;

/**
 * When the speech engine is ready, it can speak, and the TTS button turns back green when an
 * utterance ends; when the engine fails, the TTS button is disabled.
 */
public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TtsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            activity.setButtonState(R.id.btnTTS, 4);
            return;
        }
        // the engine may have been shut down while it was starting
        if (activity.tts == null) return;
        activity.ttsStarted = true;
        activity.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                activity.runOnUiThread(() -> activity.setButtonState(R.id.btnTTS, 2));
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
    }
}
