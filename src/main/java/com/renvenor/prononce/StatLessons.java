/*
 * Shows the lessons stored in the database as a sorted list under a fixed header row, and offers a
 * menu action that asks for confirmation before clearing. onCreate sets up the window, the toolbar
 * with up navigation and the list's click listeners, then calls loadLessons. loadLessons fills the
 * shared lessons field, sorts it and binds a fresh adapter to lessonList.
 */
package com.renvenor.prononce;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.DatabaseHelper;
import app.DialogClickListener;
import app.InsetsUtils;
import app.LessonAdapter;
import app.LessonClickListener;
import app.LessonLongClickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import util.ItemComparator;

public class StatLessons extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    public ListView lessonList;
    /**
     * Raw list that loadLessons replaces with the database result; if that read fails it keeps its
     * previous contents, so sorting and binding still have a list to work on.
     */
    public ArrayList lessons = new ArrayList();

    // экран статистики уроков

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 35 and above the window draws edge to edge, and insets are applied only after
        // setContentView so the views already exist.
        if (Build.VERSION.SDK_INT >= 35) {
            getWindow().setDecorFitsSystemWindows(false);
        }
        this.setContentView(R.layout.activity_lessons);
        if (Build.VERSION.SDK_INT >= 35) {
            InsetsUtils.applyInsets(this);
        }
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // findViewById ищет вьюху в этой активити
        lessonList = this.findViewById(R.id.listLessons);
        View itemHeaderView = this.getLayoutInflater().inflate(R.layout.header_lesson, lessonList, false);
        // The header is passed as not selectable, and ListView counts it in the positions given to
        // the click listeners.
        lessonList.addHeaderView(itemHeaderView, null, false);
        lessonList.setOnItemClickListener(new LessonClickListener(this, DEFAULT_MODE));
        lessonList.setOnItemLongClickListener(new LessonLongClickListener(this));
        // Must come after lessonList is assigned, because loadLessons sets the adapter on it.
        this.loadLessons();
    }

    // создание меню
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delrows, menu);
        return true;
    }

    // метод вызывается при выборе пункта меню
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_clear) {
            // Подтверждение очистки базы данных
            MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(StatLessons.this);
            alertDialog.setTitle(R.string.action_clear);
            alertDialog.setMessage(R.string.db_are_you_sure);
            // The OK handler receives code 21; cancelling is just dismissing the dialog.
            alertDialog.setPositiveButton(android.R.string.ok, new DialogClickListener(21));
            // The icon is set through the builder's parameter object P rather than a setter call.
            alertDialog.P.mIconId = android.R.drawable.ic_dialog_alert;
            alertDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // список уроков
    public final void loadLessons() {
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(this);

            // Получаем список уроков
            lessons = dbHelper.getLessons();
        } catch (Exception e) {
            Toast.makeText(StatLessons.this, e.toString(), Toast.LENGTH_LONG).show();
            Log.i("kuku", e.toString());
        }

        // Сортировка
        Collections.sort(lessons, new ItemComparator(1));

        // A new adapter is built on every call, so calling loadLessons again rebinds the list.
        LessonAdapter adapter = new LessonAdapter(this, 0, lessons);
        // Dates in rows are formatted as year-month-day in the device locale.
        SimpleDateFormat mySQLTimeStampFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        adapter.dateFormat = mySQLTimeStampFormat;
        adapter.activity = this;
        // привязка адаптера к списку
        lessonList.setAdapter(adapter);
    } // loadLessons

} // StatLessons
