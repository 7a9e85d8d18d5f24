/*
 * Keeps MessageDialogListener's behaviour unchanged, so clicking dismisses the dialog.
 */
package helpers;

import com.renvenor.prononce.MainActivity;

/**
 * Closes the dialog.
 */
public class ExportDoneListener extends MessageDialogListener {
    public ExportDoneListener(MainActivity activity) {
        super(activity);
    }
}
