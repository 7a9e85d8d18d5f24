package helpers;

import android.content.DialogInterface;

import com.renvenor.prononce.MainActivity;

/**
 * Closes the dialog.
 */
public class MessageDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MessageDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
