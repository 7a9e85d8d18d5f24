/*
 * Renders the main screen and the lessons screen with native graphics and writes each as a PNG
 * under target/. There are no assertions, so a test fails only if the start or the write throws.
 */
package com.renvenor.prononce;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts a screen in Robolectric, as the host starts it, and saves a screenshot under target/
 * (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void mainActivity() throws Exception {
        // Built with no intent, as the host starts it.
        screenshot(Robolectric.buildActivity(MainActivity.class).setup().get(), "main.png");
    }

    @Test
    public void statLessons() throws Exception {
        screenshot(Robolectric.buildActivity(StatLessons.class).setup().get(), "lessons.png");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // createBitmap throws when a width or height is 0, so the decor view must already have
        // been laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target/ must exist beforehand.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
