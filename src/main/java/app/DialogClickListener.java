package app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.renvenor.prononce.StatLessons;

import helpers.LessonStore;

/**
 * The OK of the lessons screen's "clear" dialog: deletes all lessons; the list follows.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    /** requestCode: 21, clear, the only request */
    public DialogClickListener(int requestCode) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StatLessons activity = (StatLessons) ((Dialog) dialog).getOwnerActivity();
        try {
            LessonStore lessonStore = new LessonStore(activity);
            for (String name : lessonStore.lessonNames()) {
                lessonStore.deleteLesson(name);
            }
        } catch (Exception e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        activity.loadLessons();
    }
}
