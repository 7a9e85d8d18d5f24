package helpers;

import com.renvenor.prononce.MainActivity;

/**
 * Opens the store page of the speech recognition app.
 */
public class NoSpeechDialogListener extends GoogleAppListener {
    public NoSpeechDialogListener(MainActivity activity) {
        super(activity);
    }
}
