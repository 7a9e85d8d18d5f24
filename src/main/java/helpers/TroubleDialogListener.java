package helpers;

import com.renvenor.prononce.MainActivity;

/**
 * Opens the store page of the speech recognition app.
 */
public class TroubleDialogListener extends GoogleAppListener {
    public TroubleDialogListener(MainActivity activity) {
        super(activity);
    }
}
