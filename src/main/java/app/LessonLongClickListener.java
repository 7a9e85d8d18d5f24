/*
 * Shows a confirm dialog for the long-pressed lesson. On OK the lesson is deleted through
 * LessonStore, any error is shown as a toast, and the activity reloads its list either way.
 */
package app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renvenor.prononce.R;
import com.renvenor.prononce.StatLessons;

import androidx.appcompat.app.AlertController;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import helpers.LessonStore;

/**
 * A long press offers to delete the lesson; the list follows.
 */
public class LessonLongClickListener implements AdapterView.OnItemLongClickListener {
    public final StatLessons activity;

    public LessonLongClickListener(StatLessons activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final String name = (String) ((Object[]) parent.getItemAtPosition(position))[0];
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activity);
        alertDialog.setTitle(R.string.delete_lesson_title);
        // Message, icon and cancel text go straight into the builder's parameters. The cancel
        // button gets no listener, so it only closes the dialog.
        AlertController.AlertParams params = alertDialog.P;
        params.mMessage = activity.getString(R.string.delete_lesson_msg, name);
        params.mIconId = android.R.drawable.ic_dialog_alert;
        params.mNegativeButtonText = activity.getText(android.R.string.cancel);
        alertDialog.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            try {
                new LessonStore(activity).deleteLesson(name);
            } catch (Exception e) {
                Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            }
            activity.loadLessons();
        });
        alertDialog.show();
        // True consumes the long press, so the item's plain click listener does not also fire.
        return true;
    }
}
