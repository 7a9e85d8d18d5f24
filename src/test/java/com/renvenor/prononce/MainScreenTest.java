/*
 * Tests the main screen's controls against Robolectric shadows: speaking typed text, recording and
 * playback, recognition results with their confidences, compare mode, recognizer errors, the
 * language dialog, settings, the drawer's intents, shared text and the rating dialog. Busy and
 * ready states are read as button background colours and compared with the app's colour resources.
 * The speech engine is only marked ready once its init listener gets SUCCESS, which readyTts calls
 * by hand. Recognition tests call installRecognitionService before start.
 */
package com.renvenor.prononce;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

import app.locale.LocaleTable;
import helpers.AppConfig;

public class MainScreenTest extends AppTest {

    int background(int buttonId) {
        // The buttons' backgrounds are ColorDrawables: the accent colour while speaking or
        // playing, and the green colour when ready again.
        return ((ColorDrawable) main.findViewById(buttonId).getBackground()).getColor();
    }

    int color(int colorId) {
        return main.getResources().getColor(colorId);
    }

    ShadowTextToSpeech readyTts() {
        // The shadow of the engine that start created; passing SUCCESS to its init listener sets
        // the utterance listener that turns the button back.
        ShadowTextToSpeech tts = shadowOf(main.tts);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    @Test
    public void typedTextIsSpokenAndTheButtonComesBack() {
        start();
        ShadowTextToSpeech tts = readyTts();
        main.ttsText.setText("Hello world");
        main.findViewById(R.id.btnTTS).performClick();
        assertEquals("Hello world", tts.getLastSpokenText());
        // The button shows the accent colour while speaking; it turns green again only after idle
        // runs the work queued when the utterance ends.
        assertEquals(color(R.color.colorAccent), background(R.id.btnTTS));
        idle();
        assertEquals(color(R.color.myRecGreen), background(R.id.btnTTS));
    }

    @Test
    public void emptyTextIsNotSpokenAndAFailedEngineDisablesTheButton() {
        start();
        ShadowTextToSpeech tts = readyTts();
        click(R.id.btnTTS);
        // With nothing typed, nothing is spoken.
        assertNull(tts.getLastSpokenText());
        // An ERROR init, even after a successful one, disables the button.
        tts.getOnInitListener().onInit(TextToSpeech.ERROR);
        assertFalse(main.findViewById(R.id.btnTTS).isEnabled());
    }

    @Test
    public void aRecordingPlaysBack() {
        start();
        // The first click starts recording to an output path, and the second stops it and drops
        // the recorder.
        click(R.id.btnRecord);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(main.recorder).getState());
        String path = shadowOf(main.recorder).getOutputPath();
        click(R.id.btnRecord);
        assertNull(main.recorder);
        // a Play that can not start (nothing to play yet) leaves no player: the next Play starts afresh
        click(R.id.btnPlay);
        assertNull(main.player);
        // The shadow player can only prepare a source it knows, so the recorded path is registered
        // with a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(R.id.btnPlay);
        assertTrue(main.player.isPlaying());
        assertEquals(color(R.color.colorAccent), background(R.id.btnPlay));
        // Completion releases the player and turns the button green.
        shadowOf(main.player).invokeCompletionListener();
        assertNull(main.player);
        assertEquals(color(R.color.myRecGreen), background(R.id.btnPlay));
    }

    SpeechRecognizer listen() {
        installRecognitionService();
        start();
        click(R.id.btnSpeech);
        assertTrue(main.listening);
        return ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    }

    /**
     * confidences may be null, as for a recognizer that gives no scores.
     */
    static Bundle results(float[] confidences, String... texts) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        results.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, confidences);
        return results;
    }

    @Test
    public void recognitionListsTheAlternativesWithTheirConfidences() {
        SpeechRecognizer recognizer = listen();
        shadowOf(recognizer).triggerOnResults(results(new float[]{0.87f, 0.5f, 0f, 0f},
                "hello world", "yellow world", "hollow word", "hello whirled"));
        idle();
        // Worked example: with scores 0.87, 0.5, 0 and 0, the first two alternatives carry their
        // scores to two decimals, "hollow word" is shown with no score, and "hello whirled" is not
        // shown.
        assertEquals("hello world 0.87\nyellow world 0.50\nhollow word", main.altText.getText().toString());
        assertFalse(main.listening);
        // nothing typed: the recognised text becomes the typed text
        assertEquals("hello world ", main.ttsText.getText().toString());
        // a recognizer that gives no confidence scores
        click(R.id.btnSpeech);
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results(null, "hello", "yellow"));
        idle();
        // Without scores, the first alternative shows 0.00 and the next has none.
        assertTrue(main.altText.getText().toString().startsWith("hello 0.00\nyellow\n"));
    }

    @Test
    public void compareModeColoursTheTypedWordsAndPrintsThePercentageFound() {
        installRecognitionService();
        start();
        ((Switch) main.findViewById(R.id.swCompare)).setChecked(true);
        main.ttsText.setText("The cat sat.");
        click(R.id.btnSpeech);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        shadowOf(recognizer).triggerOnResults(results(new float[]{0.9f}, "the dog sat"));
        idle();
        // In compare mode a result does not end listening; the second click stops it, and the
        // typed text is coloured after that.
        assertTrue("listening goes on", main.listening);
        click(R.id.btnSpeech);
        Spanned typed = main.ttsText.getText();
        ForegroundColorSpan[] spans = typed.getSpans(0, typed.length(), ForegroundColorSpan.class);
        // Worked example: typed "The cat sat." against heard "the dog sat". "The" and "sat" are
        // found (green) despite the case and the final '.', while "cat" is not (accent). Two of
        // three words gives 66%, cut down, not rounded.
        assertEquals(3, spans.length);
        assertEquals(color(R.color.myGreenText), spans[0].getForegroundColor());
        assertEquals(color(R.color.colorAccent), spans[1].getForegroundColor());
        assertEquals("cat", typed.subSequence(typed.getSpanStart(spans[1]), typed.getSpanEnd(spans[1])).toString());
        assertEquals(color(R.color.myGreenText), spans[2].getForegroundColor());
        assertTrue(main.altText.getText().toString().endsWith("Found: 66%"));
    }

    @Test
    public void aRecognizerErrorIsRetriedAndAPermissionErrorIsReported() {
        SpeechRecognizer first = listen();
        shadowOf(first).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        idle();
        SpeechRecognizer second = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // A no-match error starts a new recognizer, and listening goes on.
        assertNotSame(first, second);
        assertTrue(main.listening);
        shadowOf(second).triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS);
        idle();
        // A permission error stops listening and reports its message in a dialog.
        assertFalse(main.listening);
        assertEquals(main.getString(R.string.ERROR_INSUFFICIENT_PERMISSIONS),
                shadowOf(latestDialog()).getMessage().toString());
    }

    @Test
    public void theLanguageDialogSetsTheLabelAndTheRecognitionLanguage() {
        start();
        click(R.id.txtSpeechLang);
        // The language dialog is shown through the fragment manager, so its pending transaction
        // has to run before the dialog exists.
        main.getFragmentManager().executePendingTransactions();
        idle();
        AlertDialog dialog = latestDialog();
        ListView languages = dialog.getListView();
        // The locale table holds three entries per language, so a code's index divided by 3 gives
        // its position in the dialog list.
        int german = Arrays.asList(LocaleTable.localeTable).indexOf("de-DE") / 3;
        // Each item reads as the native name, then " / ", then the English name.
        assertEquals("Deutsch (Deutschland) / German (Germany)", languages.getItemAtPosition(german));
        assertEquals("Deutsch (Deutschland)", LocaleTable.findLanguageName("de-DE", -1));
        shadowOf(languages).performItemClick(german);
        idle();
        // Picking a language updates the label, the LANG_CODE preference and the recognizer
        // intent's language extra together.
        assertEquals("Recognition: de-DE", ((TextView) main.findViewById(R.id.txtSpeechLang)).getText().toString());
        assertEquals("de-DE", PreferenceManager.getDefaultSharedPreferences(main).getString("LANG_CODE", null));
        assertEquals("de-DE", main.speechIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void theSettingsChangeTheFontSizeAndKeepThePremiumOptionsOff() {
        start();
        float base = main.ttsText.getTextSize();
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        ((ListPreference) settings.findPreference("FONT_SIZE")).setValue("12");
        // Font size 12 adds 12 to the base text size of both text views on the screen that is
        // already running.
        assertEquals(base + 12, main.ttsText.getTextSize(), 0.01);
        assertEquals(base + 12, main.altText.getTextSize(), 0.01);
        SwitchPreference darkMode = (SwitchPreference) settings.findPreference("DARK_MODE");
        // The dark mode switch's change listener returns false, which refuses the change, and
        // shows the premium-only toast.
        assertFalse(darkMode.getOnPreferenceChangeListener().onPreferenceChange(darkMode, true));
        assertEquals(settings.getString(R.string.premium_only), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDrawerItemsOpenImportExportAndSettings() {
        start();
        Intent intent = pick(R.id.nav_import);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, intent.getAction());
        intent = pick(R.id.nav_export);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, intent.getAction());
        // The export suggests the current lesson's name plus ".csv" as the file title.
        assertEquals("Prononce.csv", intent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(SettingsActivity.class.getName(), pick(R.id.nav_settings).getComponent().getClassName());
    }

    @Test
    public void textSharedAtStartOpensANewLessonHoldingIt() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared words");
        start(share);
        assertEquals("Shared words", main.ttsText.getText().toString());
        assertEquals("Prononce", main.lessonName);
        // Text shared at start fills a single screen of a new lesson under the default name.
        assertEquals(1, main.ttsScreens.size());
    }

    @Test
    public void textSharedToTheRunningScreenReplacesTheScreensText() {
        start();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_screen_new));
        main.ttsText.setText("typed");
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared"));
        assertEquals("shared", main.ttsText.getText().toString());
        assertEquals(2, main.ttsScreens.size());
        // Shared text replaces the current screen's text without adding a screen; the second
        // screen's index reads 2 here.
        assertEquals(2, main.screenIndex);
    }

    @Test
    public void theRatingDialogAppearsPastTheLimitAndItsButtonsDoWhatTheySay() {
        installRecognitionService();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A RATE_TIME of 1 is long past; with a session count of 15, the first start shows no
        // dialog and the second does.
        prefs.edit().putLong("RATE_TIME", 1).putInt("RATE_SESSION", 15).commit();
        start();
        assertNull(latestDialog());
        start();
        AlertDialog rate = latestDialog();
        assertEquals(main.getString(R.string.rate_dialog_title), shadowOf(rate).getTitle().toString());
        rate.findViewById(R.id.btnTomorrow).performClick();
        assertFalse(rate.isShowing());
        // Tomorrow closes the dialog and moves RATE_TIME about one rateTimeUnit past now, with a
        // minute's slack for the test's own run time.
        assertTrue(prefs.getLong("RATE_TIME", 0) > System.currentTimeMillis() + AppConfig.rateTimeUnit - 60000);
        start();
        // The next start shows no new dialog, so the latest dialog is still the old one.
        assertSame(rate, latestDialog());

        prefs.edit().putLong("RATE_TIME", 1).commit();
        start();
        rate = latestDialog();
        rate.findViewById(R.id.btnRateMe).performClick();
        // Rate me opens the app's store page and sets the session count to -1.
        assertEquals("market://details?id=com.renvenor.prononce", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(-1, prefs.getInt("RATE_SESSION", 0));
        rate.findViewById(R.id.btnRateOk).performClick();
        assertFalse(rate.isShowing());
    }
}
