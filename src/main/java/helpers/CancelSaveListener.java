/*
 * Adds nothing to MessageDialogListener: a click only dismisses the dialog.
 */
package helpers;

import com.renvenor.prononce.MainActivity;

/**
 * Closes the dialog.
 */
public class CancelSaveListener extends MessageDialogListener {
    public CancelSaveListener(MainActivity activity) {
        super(activity);
    }
}
