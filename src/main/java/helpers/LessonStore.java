/*
 * Reads and writes lessons through DatabaseHelper's tables. Every call that takes a name first
 * checks the lessons table with requireStored, so an unknown name throws IllegalArgumentException.
 * Writes that touch several rows run in one transaction, and name matches ignore case through the
 * NOCASE columns.
 */
package helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import app.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stored lessons. A lesson that is not stored is an exception.
 */
public class LessonStore {
    public final DatabaseHelper dbHelper;

    public LessonStore(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * The lesson's typed (first) and recognised (second) texts, screen by screen; at least one screen.
     */
    public Pair<ArrayList<String>, ArrayList<String>> readLesson(String name) {
        ArrayList<String> typed = new ArrayList<>();
        ArrayList<String> recognised = new ArrayList<>();
        for (List<String> row : readRows(name)) {
            typed.add(row.get(0));
            recognised.add(row.get(1));
        }
        // A lesson with no screens still yields one blank screen, so callers always get two lists
        // of equal, non-zero size.
        if (typed.isEmpty()) {
            typed.add("");
            recognised.add("");
        }
        return new Pair<>(typed, recognised);
    }

    /**
     * The lesson's screens as rows of [typed text, recognised text].
     */
    public List<List<String>> readRows(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        requireStored(db, name);
        List<List<String>> rows = new ArrayList<>();
        // Ordering by num keeps screens in the order insertRows numbered them.
        try (Cursor cursor = db.rawQuery("SELECT tts, alt FROM screens WHERE lesson = ? ORDER BY num",
                new String[]{name})) {
            while (cursor.moveToNext()) {
                rows.add(Arrays.asList(cursor.getString(0), cursor.getString(1)));
            }
        }
        return rows;
    }

    public List<String> lessonNames() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT name FROM lessons ORDER BY name", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    /**
     * Stores a new lesson, with the date it was made.
     */
    public void addLesson(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("created", System.currentTimeMillis());
        // insertOrThrow raises an SQLException when the name is taken, even in another case, since
        // name is a NOCASE primary key.
        dbHelper.getWritableDatabase().insertOrThrow("lessons", null, values);
    }

    /**
     * Adds the rows, each [typed text, recognised text] (missing fields are empty), as screens
     * after the lesson's last; with replace, in place of its screens. Returns how many it stored.
     */
    public int insertRows(String name, List<List<String>> rows, boolean replace) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The check and the writes share the transaction, so a throw anywhere skips
            // setTransactionSuccessful and endTransaction rolls everything back.
            requireStored(db, name);
            if (replace) {
                db.delete("screens", "lesson = ?", new String[]{name});
            }
            // Numbering continues after the highest num. For example, with screens 1 to 3 stored,
            // two new rows get 4 and 5; with replace, the delete leaves none, so they get 1 and 2.
            long num = DatabaseUtils.longForQuery(db,
                    "SELECT COALESCE(MAX(num), 0) FROM screens WHERE lesson = ?", new String[]{name});
            for (List<String> row : rows) {
                ContentValues values = new ContentValues();
                values.put("lesson", name);
                values.put("num", ++num);
                values.put("tts", row.size() > 0 ? row.get(0) : "");
                values.put("alt", row.size() > 1 ? row.get(1) : "");
                db.insertOrThrow("screens", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The count is of rows given, which equals rows stored, since any failed insert throws
        // instead of returning.
        return rows.size();
    }

    public void deleteLesson(String name) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            requireStored(db, name);
            // Screens are deleted before the lesson inside one transaction, so either both go or
            // neither does.
            db.delete("screens", "lesson = ?", new String[]{name});
            db.delete("lessons", "name = ?", new String[]{name});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void requireStored(SQLiteDatabase db, String name) {
        // A count of zero means no name matches, ignoring case.
        if (DatabaseUtils.queryNumEntries(db, "lessons", "name = ?", new String[]{name}) == 0) {
            throw new IllegalArgumentException("No lesson " + name);
        }
    }
}
