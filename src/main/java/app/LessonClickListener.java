package app;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.renvenor.prononce.MainActivity;
import com.renvenor.prononce.StatLessons;

/**
 * Tapping a lesson opens it on the main screen, which opens the lesson named LESSON_NAME.
 */
public class LessonClickListener implements AdapterView.OnItemClickListener {
    public final StatLessons activity;

    /** mode: StatLessons.DEFAULT_MODE, the only one */
    public LessonClickListener(StatLessons activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object[] lesson = (Object[]) parent.getItemAtPosition(position);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("LESSON_NAME", (String) lesson[0]).apply();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
