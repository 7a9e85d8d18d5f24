package helpers;

import android.content.DialogInterface;

import com.renvenor.prononce.MainActivity;

/**
 * Closes the dialog.
 */
public class MessageDialogListener implements DialogInterface.OnClickListener {
    /** activity: the screen that shows the dialog */
    public MessageDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
