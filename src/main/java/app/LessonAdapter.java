/*
 * Turns each lesson array into a row of the item_lesson layout, showing its name, its date
 * formatted through dateFormat, and its screen count as text. A row view the list hands back is
 * refilled rather than inflated again.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvenor.prononce.R;
import com.renvenor.prononce.StatLessons;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One row per lesson {name, date made in ms, number of screens}.
 */
public class LessonAdapter extends ArrayAdapter<Object[]> {
    /**
     * Must be set before the list asks for rows, since getView formats every date with it.
     */
    public SimpleDateFormat dateFormat;
    public StatLessons activity;

    public LessonAdapter(Context context, int resource, List<Object[]> lessons) {
        super(context, resource, lessons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_lesson, parent, false);
        // Index 1 must hold a boxed Long, as getLessons gives, or the cast fails.
        Object[] lesson = getItem(position);
        ((TextView) row.findViewById(R.id.txtLessonName)).setText((String) lesson[0]);
        ((TextView) row.findViewById(R.id.txtLessonDate)).setText(dateFormat.format(new Date((Long) lesson[1])));
        ((TextView) row.findViewById(R.id.txtLessonScreens)).setText(String.valueOf(lesson[2]));
        return row;
    }
}
