/*
 * Tests lessons end to end. Screens typed on the main screen are saved under a filtered name and
 * are there again after a restart. They are deleted after a confirmation, exported to and imported
 * from CSV through a fake document provider, and listed, opened, deleted and cleared on the
 * lessons screen. A LessonStore on the same application context reads what the activities wrote,
 * so the checks look at stored data as well as the widgets. The provider is registered before each
 * test under the "docs" authority, and pickDocument hands one of its content URIs back as the
 * picker's result.
 */
package com.renvenor.prononce;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import helpers.LessonStore;

public class LessonsTest extends AppTest {

    /** The document picker's side: files in the cache folder, by name; under nameless/ it gives no name. */
    public static class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            // An empty cursor for paths under nameless/ gives the import no display name to read,
            // which the broken-CSV test expects to be refused.
            if (!uri.getPath().startsWith("/nameless/")) cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return "text/csv";
        }

        /**
         * The tests read the exported CSV back from the cache file, so the export writes through
         * openFile; these change methods do nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * This is the cache folder of the test application, the same folder the provider opens files
     * in.
     */
    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    @Before
    public void documents() {
        Robolectric.setupContentProvider(Documents.class, "docs");
    }

    LessonStore store() {
        return new LessonStore(RuntimeEnvironment.getApplication());
    }

    /**
     * The first screen gets typed text only; the new screen action moves on, so the second screen
     * holds both typed text and heard text ("heard second screen" for "second screen").
     */
    void typeScreens(String first, String second) {
        main.ttsText.setText(first);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_screen_new));
        main.ttsText.setText(second);
        main.altText.setText("heard " + second);
    }

    /**
     * The save dialog's view is a single EditText. Pressing the positive button runs the save, and
     * idle lets the title change or the toast follow.
     */
    void saveAs(String name) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_lesson_save));
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks the drawer item, and the picker gives back the document. */
    void pickDocument(int itemId, String name) {
        shadowOf(main).receiveResult(pick(itemId), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://docs/" + name)));
        idle();
    }

    @Test
    public void savedScreensAreThereAgainAfterARestart() {
        start();
        typeScreens("first screen", "second screen");
        saveAs("Words1");
        assertEquals("Words1", main.getTitle());
        // Destroying and starting again checks that the last saved lesson is reopened, with the
        // first of its screens shown.
        controller.pause().stop().destroy();
        start();
        assertEquals("Words1", main.getTitle());
        assertEquals(Arrays.asList("first screen", "second screen"), main.ttsScreens);
        // The first screen was never heard, so its alternative text is empty.
        assertEquals(Arrays.asList("", "heard second screen"), main.altScreens);
        assertEquals("first screen", main.ttsText.getText().toString());
    }

    @Test
    public void deletingTheLessonAsksThenLeavesANewLesson() {
        start();
        saveAs("Words1");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_lesson_delete));
        assertEquals(main.getString(R.string.delete_lesson_msg, "Words1"), shadowOf(latestDialog()).getMessage().toString());
        // The negative button cancels, so the lesson must still be stored.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("Words1"), store().lessonNames());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_lesson_delete));
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(), store().lessonNames());
        // After the delete, the screen falls back to the default lesson name.
        assertEquals("Prononce", main.lessonName);
    }

    @Test
    public void theNameRulesOfSaving() {
        start();
        saveAs("");
        // An empty name is refused with a toast, and nothing is stored.
        assertEquals(main.getString(R.string.empty_name), ShadowToast.getTextOfLatestToast());
        // Worked example: the name field keeps letters, digits and '_' with no digit first, so
        // "9Words 1!" loses the leading '9', the space and the '!' and is saved as "Words1".
        saveAs("9Words 1!");
        assertEquals(Arrays.asList("Words1"), store().lessonNames());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_lesson_new));
        // "words1" differs from the stored "Words1" only in case and is refused as already
        // present, so the new lesson keeps its default name.
        saveAs("words1");
        assertEquals(main.getString(R.string.already_has), ShadowToast.getTextOfLatestToast());
        assertEquals("Prononce", main.lessonName);
        main.loadLesson("Words1");
        main.ttsText.setText("changed");
        // Saving under the name of the lesson that is open overwrites it instead of being refused.
        saveAs("Words1");
        assertEquals(Arrays.asList("changed"), store().readLesson("Words1").first);
        store().addLesson("_My_words");
        main.loadLesson("_My_words");
        main.ttsText.setText("changed");
        saveAs("_My_words");
        // A name starting with '_' is accepted, and lessonNames lists it before "Words1".
        assertEquals(Arrays.asList("_My_words", "Words1"), store().lessonNames());
        assertEquals(Arrays.asList("changed"), store().readLesson("_My_words").first);
    }

    @Test
    public void anExportedLessonImportsAgainUnderAnotherName() throws Exception {
        start();
        typeScreens("He said, \"hi\"\nand left", "second");
        saveAs("Words1");
        pickDocument(R.id.nav_export, "Words1.csv");
        String csv = new String(Files.readAllBytes(file("Words1.csv").toPath()), StandardCharsets.UTF_8);
        // Worked example of the CSV: the first field holds a comma, quotes and a newline, so it is
        // wrapped in quotes with each inner quote doubled. The first screen's empty heard text
        // leaves a trailing comma, and each row ends with CRLF.
        assertEquals("\"He said, \"\"hi\"\"\nand left\",\r\nsecond,heard second\r\n", csv);
        assertEquals(main.getString(R.string.export_success, "Words1.csv"), shadowOf(latestDialog()).getMessage().toString());

        Files.write(file("Words2.csv").toPath(), csv.getBytes(StandardCharsets.UTF_8));
        pickDocument(R.id.nav_import, "Words2.csv");
        // The import names the lesson after the file, here Words2, and reports the two rows it
        // read.
        assertEquals(main.getString(R.string.import_done, "2"), ShadowToast.getTextOfLatestToast());
        assertEquals(store().readRows("Words1"), store().readRows("Words2"));
    }

    @Test
    public void aCsvWithABrokenQuoteOrNoNameIsRefusedAndStoresNothing() throws Exception {
        start();
        // The second row opens a quote that never closes, so the parser's "Quote not closed"
        // message reaches the toast.
        Files.write(file("Broken.csv").toPath(), "one,two\n\"three,four\n".getBytes(StandardCharsets.UTF_8));
        pickDocument(R.id.nav_import, "Broken.csv");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Quote not closed"));
        Files.write(file("Words.csv").toPath(), "one,two\n".getBytes(StandardCharsets.UTF_8));
        // The content is valid, but the provider gives no display name, so the import is refused
        // with the CSV error.
        pickDocument(R.id.nav_import, "nameless/Words.csv");
        assertEquals(main.getString(R.string.import_csv_error), ShadowToast.getTextOfLatestToast());
        // Neither refused import may leave a lesson behind.
        assertEquals(List.of(), store().lessonNames());
    }

    @Test
    public void theLessonsListShowsOpensDeletesAndClears() {
        LessonStore store = store();
        store.addLesson("Alpha");
        store.insertRows("Alpha", List.of(List.of("a", ""), List.of("b", "")), false);
        store.addLesson("Beta");
        ActivityController<StatLessons> lessons = Robolectric.buildActivity(StatLessons.class).setup();
        ListView list = lessons.get().lessonList;
        // The list has one row more than there are lessons, at position 0, so Alpha is at 1 and
        // Beta at 2; with no lessons it still has 1 row.
        assertEquals(3, list.getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Alpha", text(row, R.id.txtLessonName));
        // The date column shows the day the lesson was added, which is today, as yyyy-MM-dd; the
        // screens column counts the two inserted rows.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), text(row, R.id.txtLessonDate));
        assertEquals("2", text(row, R.id.txtLessonScreens));

        // Clicking Beta's row starts MainActivity, and starting the main screen with that intent
        // opens Beta.
        shadowOf(list).performItemClick(2);
        Intent open = shadowOf(lessons.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        start(open);
        assertEquals("Beta", main.lessonName);

        // A long click on Alpha asks for a confirmation; the positive button deletes Alpha and the
        // list shrinks at once.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("Beta"), store.lessonNames());
        assertEquals(2, list.getCount());

        // Clear asks too, and the positive button removes every lesson.
        shadowOf(lessons.get()).clickMenuItem(R.id.action_clear);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(), store.lessonNames());
        assertEquals(1, list.getCount());
        // the main screen had opened Beta: it starts with a new lesson
        start();
        assertEquals("Prononce", main.lessonName);
        // A new lesson starts with one empty screen.
        assertEquals(List.of(""), main.ttsScreens);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
