package app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The lessons database: lessons (name, date made) and their screens (typed and recognised text,
 * in order). Names are compared ignoring case, as the app compares them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "lessons.db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE lessons (name TEXT PRIMARY KEY COLLATE NOCASE, created INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE screens (lesson TEXT NOT NULL COLLATE NOCASE, num INTEGER NOT NULL,"
                + " tts TEXT NOT NULL, alt TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stored lessons, each {name, date made in ms, number of screens}.
     */
    public ArrayList<Object[]> getLessons() {
        ArrayList<Object[]> lessons = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT l.name, l.created, COUNT(s.num)"
                + " FROM lessons l LEFT JOIN screens s ON s.lesson = l.name GROUP BY l.name", null)) {
            while (cursor.moveToNext()) {
                lessons.add(new Object[]{cursor.getString(0), cursor.getLong(1), cursor.getInt(2)});
            }
        }
        return lessons;
    }
}
