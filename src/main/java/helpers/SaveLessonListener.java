package helpers;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.renvenor.prononce.MainActivity;
import com.renvenor.prononce.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores the current lesson's screens under the typed name and makes it the lesson's name. An
 * empty name is refused, and so is the name of another stored lesson; the current lesson's own
 * name saves over it.
 */
public class SaveLessonListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText nameText;
    public final List<String> storedLessons;

    public SaveLessonListener(MainActivity activity, EditText nameText, List<String> storedLessons) {
        this.activity = activity;
        this.nameText = nameText;
        this.storedLessons = storedLessons;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameText.getText().toString();
        if (name.isEmpty()) {
            Toast.makeText(activity, R.string.empty_name, Toast.LENGTH_LONG).show();
            return;
        }
        boolean stored = activity.containsIgnoreCase(storedLessons, name);
        if (stored && !name.equalsIgnoreCase(activity.lessonName)) {
            Toast.makeText(activity, R.string.already_has, Toast.LENGTH_LONG).show();
            return;
        }
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < activity.ttsScreens.size(); i++) {
            rows.add(Arrays.asList(activity.ttsScreens.get(i), activity.altScreens.get(i)));
        }
        try {
            LessonStore lessonStore = new LessonStore(activity);
            if (!stored) lessonStore.addLesson(name);
            lessonStore.insertRows(name, rows, true);
        } catch (Exception e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        activity.setLessonName(name);
    }
}
