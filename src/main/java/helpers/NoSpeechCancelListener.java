/*
 * Inherits MessageDialogListener's click, which just dismisses the dialog.
 */
package helpers;

import com.renvenor.prononce.MainActivity;

/**
 * Closes the dialog.
 */
public class NoSpeechCancelListener extends MessageDialogListener {
    public NoSpeechCancelListener(MainActivity activity) {
        super(activity);
    }
}
