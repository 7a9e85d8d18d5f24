/*
 * Runs the main screen where the user types or receives text, hears it through text-to-speech,
 * speaks it into a speech recognizer, records and replays their own voice, and sees which typed
 * words were recognized. The text is kept as a lesson of numbered screens in two parallel lists,
 * one for typed text and one for recognition output; lessons are loaded, saved, deleted, imported
 * from CSV and exported to CSV through LessonStore and CsvParser. The four audio actions exclude
 * each other: starting one first stops the others, and onPause stops all of them. On resume the
 * speech intent and recognizer are rebuilt, the speech engine is created on start and shut down on
 * stop, and shared preferences carry settings, the lesson name, the language and rating counters
 * across launches.
 */
package com.renvenor.prononce;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import csv.CsvParser;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import g2.k_2;

import helpers.AppConfig;
import helpers.CancelSaveListener;
import helpers.ExportDoneListener;
import helpers.GoogleAppListener;
import helpers.LessonStore;
import helpers.MessageDialogListener;
import helpers.NoSpeechCancelListener;
import helpers.NoSpeechDialogListener;
import helpers.PermissionDialogListener;
import helpers.RateLaterListener;
import helpers.RateMeListener;
import helpers.RateOkListener;
import helpers.SaveLessonListener;
import helpers.TroubleDialogListener;
import helpers.TtsInitListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import p2.r2_2;
import p2.s2_2;
import p2.t2_2;
import p2.u2_2;

import app.locale.ba0;
import app.locale.fr;
import app.locale.LocaleTable;
import app.locale.g10;
import app.locale.ns;
import app.locale.t90;

import tools.BillingHelper;
import tools.BillingListener;
import tools.LessonNameFilter;

/**
 * The activity is its own recognition listener, language dialog listener, navigation listener and
 * billing listener, so recognizer callbacks, drawer picks and language choices all arrive here and
 * act directly on the fields below.
 */
public class MainActivity extends AppCompatActivity implements
        RecognitionListener, LanguageDialog.LanguageListener,
        NavigationView.OnNavigationItemSelectedListener, BillingListener {

    //for recorder
    public MediaRecorder recorder;
    /**
     * recorder and player are non-null only while recording or playing; the click handlers use
     * null to decide whether a tap starts or stops, and the stop methods set them back to null.
     */
    public MediaPlayer player;
    // for speech recognition:
    public boolean disturbOk = false;
    /**
     * Rebuilt by buildSpeechIntent on every resume and language change; every startListening call
     * passes this intent, so it decides the language and alternate count the recognizer gets.
     */
    public Intent speechIntent;
    /**
     * recognizedText collects the best alternative of every result since listening last started,
     * each followed by a space; storageDir is the directory chosen by hasExternalStorage, or null
     * if none was found, and holds record.3gpp.
     */
    public String recognizedText, storageDir = "";
    /**
     * Counts recognizer errors since the last result; onResults resets it and onError uses it to
     * cap silent restarts.
     */
    public int errorCount = 0;
    /**
     * True from a successful startListening until stopListening; onResults ignores results that
     * arrive while it is false, and restartRecognizer resumes listening only while it is set.
     */
    public Boolean listening = false;
    /**
     * Tag handed to the recognizer, shown in the language label and saved as LANG_CODE; onCreate
     * replaces this default from preferences, the device locale or saved state.
     */
    public String languageTag = "en-US";
    public ProgressBar busyBar;
    public SpeechRecognizer recognizer = null;
    /**
     * Service used for recognition when AppConfig.defaultRecognizer is false; onCreate fills it
     * only if a matching installed service is found, and btnSpeechClick shows its no-speech dialog
     * only while it is null.
     */
    public ComponentName recognizerComponent = null;
    public TextView altText = null;
    public EditText ttsText = null;
    /**
     * Mirrors the compare switch; when set, each result keeps only its best alternative, listening
     * restarts after every result, and the typed text is colored against everything heard so far.
     */
    public Boolean compareMode = false;
    // for TTS:
    public TextToSpeech tts = null;
    /**
     * onStart creates a speech engine only while this is false; stopTts clears it together with
     * the engine.
     */
    public boolean ttsStarted = false;
    /**
     * Incremented before each speak call, so utterance ids run "1", "2", "3" and so on for the
     * life of the activity.
     */
    public int ttsUtteranceCount = 0;

    /**
     * Read from COL_ALTER; it is both the EXTRA_MAX_RESULTS asked of the recognizer and the most
     * alternates listed per result outside compare mode.
     */
    public int altColumns;
    /**
     * Typed-text size in pixels as laid out, before the FONT_SIZE offset; keeping it lets each new
     * offset apply to the same base instead of stacking.
     */
    public float baseFontSize;
    /**
     * Recording limit in seconds from REC_TIME; MediaRecorder receives it in milliseconds.
     */
    public int recordSeconds = 25;
    /**
     * On first launch RATE_TIME is set this many AppConfig.rateTimeUnit units ahead of the current
     * time.
     */
    public int rateDelayDays = 7;
    /**
     * The stored launch count must exceed this before the rating dialog is considered at all.
     */
    public int rateSessionLimit = 15;
    /**
     * One-based number of the screen shown in the editors; its list position is screenIndex - 1,
     * and 0 occurs only before the first screen is added.
     */
    public int screenIndex = 0;

    /**
     * Copied from PREM_MODE in onCreate and kept in step by setPremiumMode; onCreate uses it to
     * load the ad or to hide the ad and the premium menu entry.
     */
    public boolean premiumMode;
    public Button prevButton;
    public Button nextButton;
    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly, so a
     * listener held only by a local variable could be collected and stop firing; onDestroy
     * unregisters it.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener prefListener;
    public BillingHelper billingHelper;
    /**
     * Name of the current lesson, shown as the title and stored as LESSON_NAME; the default name
     * makes a cold start open a new lesson instead of reading one.
     */
    public String lessonName;


    public static final int noneValue = 0;
    /**
     * ttsScreens and altScreens are parallel: entry i of each holds the typed text and recognition
     * text of screen i + 1, and every insert, remove and set touches both so their sizes stay
     * equal.
     */
    public ArrayList<String> ttsScreens;
    public ArrayList<String> altScreens;
    /**
     * Every select_content event in this class goes through it, with an item_id such as
     * deviceTag() and a content_type naming the action.
     */
    public com.google.firebase.analytics.FirebaseAnalytics analytics;

    public AdView adView;



    /**
     * Static so listeners that hold only the activity can raise a one-button alert; title and
     * message are written straight into the builder's params, the same as setTitle and setMessage
     * with strings.
     */
    public static void showMessageDialog(final MainActivity mainActivity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.P.mTitle = title;
        builder.P.mMessage = message;
        builder.setPositiveButton(android.R.string.ok, new MessageDialogListener(mainActivity));
        builder.P.mIconId = android.R.drawable.ic_dialog_alert;
        builder.show();
    }

    /**
     * Inserts an empty screen at list position index and moves to it. Example: with 3 screens and
     * screen 2 shown, addScreenAt(2) puts the blank at position 2, saves the editors into position
     * 1, sets screenIndex to 3, and the labels read "<3" and ">4". Saving after the insert works
     * because an insert at index leaves position index - 1 where it was; with index 0 there is no
     * earlier screen to save.
     */
    public final void addScreenAt(int index) {
        ttsScreens.add(index, "");
        altScreens.add(index, "");
        screenIndex = index + 1;
        if(index > 0)
            saveScreen(index-1);
        ttsText.setText("");
        altText.setText("");
        updateScreenLabels();
    }

    /**
     * Clearing ttsStarted makes the next onStart build a fresh engine; onStop and onDestroy both
     * call this, and the null check means a second call only clears the flag.
     */
    public void stopTts() {
        ttsStarted = false;
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    /**
     * Colors each typed word green when it pairs with an unused recognized word near the current
     * position, or in the accent color when it does not, then appends the share of recognized
     * words that were paired. With an empty editor there is nothing to compare, so the recognized
     * text is copied in instead.
     */
    public final void highlightMatches()
    {
        if(ttsText.getText().toString().trim().isEmpty()) {
            ttsText.setText(recognizedText);
            return;
        }
        // Punctuation becomes spaces and runs of whitespace shrink to one, so both texts split
        // into bare words: "Hello, world!" yields Hello and world.
        String orig = ttsText.getText().toString().replaceAll("[.,!?;\":\\(\\)]"," ").replaceAll("\\s{2,}"," ").trim();
        String recogn = recognizedText.replaceAll("[.,!?;\":\\(\\)]"," ").replaceAll("\\s{2,}"," ").trim();
        String[] originalWords = orig.split("\\s");
        String[] recognWords = recogn.split("\\s");
        String  inputString = ttsText.getText().toString() ,subString;
        SpannableString str = new SpannableString(inputString);
        // Positions in recognWords already paired; each recognized word pairs with at most one
        // typed word, so a typed word repeated twice needs two spoken occurrences to be green both
        // times.
        ArrayList<Integer> homes = new ArrayList<>();
        int index,pos,recLen,origLen,limitedLen, startPos = 0, wordCount = 0;
        recLen = recognWords.length;
        origLen = originalWords.length;
        // At most recLen + 4 typed words are examined; words past that limit get no span and show
        // uncolored, since setText below replaces the whole text with the spanned copy.
        limitedLen = recLen + 4;
        pos = 0;
        index = 0;
        // Example: typed "Hello, big world" and heard "hello world". Hello pairs with position 0;
        // big finds no free match within three places and is marked missed; pos stayed 0 because 0
        // + 4 is not below 2, so world is found at 0 + 1. Two of two recognized words paired, so
        // 100% is appended.
        for (String origW : originalWords) {
            if(index >= Math.min(origLen, limitedLen)) break;
            boolean found = false;
            // look for the word up to 3 positions ahead of or behind the current position
            for(int a=0;a<4;a++) {
                // For a = 0 both directions test pos itself. The forward test is tried before the
                // backward one, and the first a that matches ends the search, so the nearest free
                // match wins, looking ahead first.
                int thisPoint = a + pos;
                if(thisPoint < recLen && !homes.contains(thisPoint) && origW.equalsIgnoreCase(recognWords[thisPoint])) {
                    found = true;
                    pos = thisPoint;
                }
                else {
                    thisPoint = pos - a;
                    if(thisPoint >= 0 && !homes.contains(thisPoint) && origW.equalsIgnoreCase(recognWords[thisPoint])) {
                        found = true;
                        pos = thisPoint;
                    }
                }
                if(found)
                {
                    wordCount++;
                    homes.add(pos);
                    break;
                }
            }
            if(found) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.myGreenText));
                // indexOf searches the raw text from the end of the last colored word, so spans
                // follow the typed order even when a word occurs twice; each token is a run of the
                // raw text with punctuation and spacing removed around it, so it appears there
                // verbatim.
                startPos = inputString.indexOf(origW, startPos);
                subString = origW;
                startPos = startPos + subString.length();
                str.setSpan(fcs, startPos - subString.length(), startPos,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
                startPos = inputString.indexOf(origW, startPos);
                subString = origW;
                startPos = startPos + subString.length();
                str.setSpan(fcs, startPos - subString.length(), startPos,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // pos moves one place per typed word only while at least four recognized words lie
            // beyond it, so near the end of a short recognition the window stops and the
            // three-place search reaches back instead.
            if((pos + 4) < recLen) pos++;
            index++;
        }

        ttsText.setText(str);
        // The percentage is paired words over recognized words, rounded down: 2 of 3 gives 66. It
        // is appended only once listening has ended, so continuous compare mode adds it once, when
        // the user stops.
        if(!listening) altText.append(getString(R.string.persent_found,
                String.format("%d",wordCount * 100 / recLen )+"%"));
        scrollAltToBottom();
    }

    /**
     * Shows a non-cancelable dialog about notification-policy access. disturbOk is set at once, so
     * this instance shows it at most once even if the user just dismisses it; only the OK button
     * stores DISTURB_OK, which onCreate reads back so later launches skip the dialog, while the
     * next-session button only dismisses.
     */
    public final void showDisturbDialog() {
        disturbOk = true;
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.disturb_dialog, null);
        final AlertDialog.Builder disturbDl = new AlertDialog.Builder(this);
        Button goDisturb = dialogView.findViewById(R.id.btnGoDisturb);
        goDisturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "btnGoDisturb"+Build.BRAND+"|"+Build.MODEL);
                bundle.putString("content_type", "text");
                analytics.logEvent("select_content",bundle);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification-policy access settings screen exists from API 23; on older
                // versions the button only logs its analytics event, a failure to open the screen
                // is only logged, and the dialog stays open either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    try{
                        MainActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        Log.i("kuku","3469"+e.toString());
                    }
                }
            }
        });
        final Button nextSession = dialogView.findViewById(R.id.btnNextSession);
        final Button btnOk = dialogView.findViewById(R.id.btnDisturbOk);

        // Writing the view and cancelable flag into the builder's params equals setView and
        // setCancelable(false), so the dialog closes only through its buttons.
        disturbDl.P.mView = dialogView;
        disturbDl.P.mCancelable = false;
        disturbDl.setTitle(R.string.disturb_dialog_title);
        disturbDl.setMessage(R.string.disturb_dialog_msg);
        // The dialog is created before the two remaining listeners are attached because both need
        // it in order to dismiss it.
        final AlertDialog dialog = disturbDl.create();
        nextSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "btnDisNextSess"+Build.BRAND+"|"+Build.MODEL);
                bundle.putString("content_type", "text");
                analytics.logEvent("select_content",bundle);
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "btnDisturbOk"+Build.BRAND+"|"+Build.MODEL);
                bundle.putString("content_type", "text");
                analytics.logEvent("select_content",bundle);
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                SharedPreferences.Editor settings = sharedPref.edit();
                settings.putBoolean("DISTURB_OK", true);
                settings.apply();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final String deviceTag() {
        return Build.BRAND+"|"+Build.MODEL+"|"+languageTag+"|"+(compareMode? "D":"I");
    }

    /**
     * Refreshes compareMode from the switch and returns it; btnSpeechClick calls it before each
     * start so a toggle made while idle takes effect, and onStop stores the result as DICT_MODE.
     */
    @SuppressWarnings("ConstantConditions")
    public final boolean readCompareSwitch(){
        Switch swCompare = findViewById(R.id.swCompare);
        compareMode = swCompare.isChecked();
        return compareMode;
    }

    /**
     * Called from onCreate when premiumMode is set, so the purchase entry is not offered.
     */
    public final void hidePremiumMenu() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        MenuItem premMenuItem = navigationView.getMenu().findItem(R.id.nav_premium);
        premMenuItem.setVisible(false);
    }

    /**
     * Linear case-insensitive membership test; the import uses it to refuse a name that matches an
     * existing lesson in any casing, e.g. "words" when "Words" exists.
     */
    public final boolean containsIgnoreCase(List<String> someList, String someString) {
        for (String item : someList) {
            if (item.equalsIgnoreCase(someString)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Must run again after languageTag or altColumns changes, because their values are copied into
     * the extras here; onResume and onLanguageSelected do so. Partial results are requested, and
     * both silence-length extras ask for five seconds of silence before input counts as complete.
     */
    public final void buildSpeechIntent() {
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageTag);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, true);
        speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, altColumns);
        speechIntent.putExtra("android.speech.extra.DICTATION_MODE", true);
        speechIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        speechIntent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS",
                new Long(5000));
        speechIntent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS",
                new Long(5000));
    }

    /**
     * Flag 1 mutes the music and notification streams and any other value unmutes them, with
     * ADJUST_MUTE and ADJUST_UNMUTE from API 23 and setStreamMute before that. btnSpeechClick
     * mutes once listening has started and stopListening unmutes, so each start is paired with an
     * unmute on the stop path.
     */
    public final void setAudioMuted(int flag) {
        AudioManager amanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        if(flag == 1) {
            // When the newer call throws, the exception text goes to analytics and the disturb
            // dialog is shown if this instance has not shown it yet; the older branch only logs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                    amanager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_MUTE, 0);
                }
                catch (Exception e)
                {
                    Log.i("kuku","mutesoundnew");
                    String errTxt = Build.BRAND+"|"+Build.MODEL+e.toString();
                    // Keeps at most 98 characters: a 150-character text is cut to its first 98,
                    // while a shorter one is kept whole.
                    errTxt = errTxt.substring(0,Math.min(98,errTxt.length()));
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", errTxt);
                    bundle.putString("content_type", "mutesoundnew");
                    analytics.logEvent("select_content",bundle);
                    if(!disturbOk) showDisturbDialog();
                }
            }
            else {
                try {
                    amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    amanager.setStreamMute(AudioManager.STREAM_NOTIFICATION, true);
                } catch (Exception ea) {
                    Log.i("kuku","mutesoundold");
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", Build.BRAND+"|"+Build.MODEL);
                    bundle.putString("content_type", "mutesoundold");
                    analytics.logEvent("select_content",bundle);
                }
            }
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                    amanager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_UNMUTE, 0);
                }
                catch (Exception e)
                {
                    Log.i("kuku","unmutesoundnew");
                    String errTxt = Build.BRAND+"|"+Build.MODEL+e.toString();
                    errTxt = errTxt.substring(0,Math.min(98,errTxt.length()));
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", errTxt);
                    bundle.putString("content_type", "unmutesoundnew");
                    analytics.logEvent("select_content",bundle);
                    if(!disturbOk) showDisturbDialog();
                }
            }
            else {
                try {
                    amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    amanager.setStreamMute(AudioManager.STREAM_NOTIFICATION, false);
                } catch (Exception ea) {
                    Log.i("kuku","unmutesoundold");
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", Build.BRAND+"|"+Build.MODEL);
                    bundle.putString("content_type", "unmutesoundold");
                    analytics.logEvent("select_content",bundle);
                }
            }
        }
    }

    /**
     * Drops the current screens without saving and starts one empty screen under the default name;
     * setLessonName also stores that name, so the next cold start opens a new lesson too.
     */
    public final void newLesson() {
        ttsScreens = new ArrayList<>();
        altScreens = new ArrayList<>();
        addScreenAt(0);
        setLessonName("Prononce");
    }

    /**
     * Replaces both screen lists with the stored lesson and shows its first screen. On any read
     * failure it shows the exception as a toast and returns false with the old lesson untouched,
     * which onCreate uses to fall back to a new lesson. Position 0 is shown, so the lesson read
     * must have at least one screen.
     */
    public final boolean loadLesson(String lesName) {
        Pair<ArrayList<String>, ArrayList<String>> resul;
        try {
            resul = new LessonStore(this).readLesson(lesName);
        } catch (Exception ea){
            Toast.makeText(this, ea.toString(), Toast.LENGTH_LONG).show();
            return false;
        }
        ttsScreens = resul.first;
        altScreens = resul.second;
        ttsText.setText(ttsScreens.get(0));
        altText.setText(altScreens.get(0));
        screenIndex = 1;
        updateScreenLabels();
        setLessonName(lesName);
        return true;
    }

    /**
     * Replaces the recognizer with a fresh one, swallowing a failure to destroy the old one. When
     * listening is still true it starts again at once, which is how onError retries and how a
     * language change carries on an ongoing session.
     */
    public final void restartRecognizer(){
        if (recognizer != null) {
            try {
                recognizer.destroy();
            } catch (Exception e) {
                recognizer = null;
            }
        }
        if (AppConfig.defaultRecognizer) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        } else {
            recognizer = SpeechRecognizer.createSpeechRecognizer(this, recognizerComponent);
        }
        recognizer.setRecognitionListener(this);
        if (listening) {
            recognizer.startListening(speechIntent);
            busyBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * num is a list position, one less than the screen number; callers pass screenIndex - 1.
     */
    public final void showScreen(int num) {
        ttsText.setText(ttsScreens.get(num));
        altText.setText(altScreens.get(num));
    }

    /**
     * Copies the editors into list position num; navigation, adding and saving call it before the
     * editors change so typed text is kept. Only the plain string is stored, so color spans are
     * dropped.
     */
    public final void saveScreen(int num) {
        ttsScreens.set(num, ttsText.getText().toString());
        altScreens.set(num, altText.getText().toString());
    }
    /**
     * Scrolls so the last line sits at the bottom: if the last line ends at 400 px in a 300 px
     * tall view, it scrolls 100 px; if all text fits, it scrolls back to the top.
     */
    public final void scrollAltToBottom(){
        int scrollAmount = altText.getLayout().getLineTop(altText.getLineCount()) - altText.getHeight();
        if (scrollAmount > 0)
            altText.scrollTo(0, scrollAmount);
        else
            altText.scrollTo(0, 0);
    }

    /**
     * State 1 paints the button in the accent color while its action runs, 2 in the green idle
     * color, 3 enables and 4 disables it; ids other than the four action buttons, and any other
     * state, are ignored.
     */
    public final void setButtonState(int actId, int stState) {
        ImageButton ib;
        switch (actId) {
            case R.id.btnRecord:
                ib = findViewById(R.id.btnRecord);
                break;
            case R.id.btnPlay:
                ib = findViewById(R.id.btnPlay);
                break;
            case R.id.btnSpeech:
                ib = findViewById(R.id.btnSpeech);
                break;
            case R.id.btnTTS:
                ib = findViewById(R.id.btnTTS);
                break;
            default:
                return;
        }
        if(stState == 1) ib.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        else if(stState == 2) ib.setBackgroundColor(getResources().getColor(R.color.myRecGreen));
        else if(stState == 3) ib.setEnabled(true);
        else if(stState == 4) ib.setEnabled(false);
    }
    /**
     * Prev shows the current screen number and Next the total count, e.g. "<2" and ">5" on screen
     * 2 of 5.
     */
    public final void updateScreenLabels() {
        prevButton.setText("<" + screenIndex);
        int nxt = ttsScreens.size();
        nextButton.setText(">" + nxt);
    }

    /**
     * Acts only when the name differs ignoring case: the title changes and LESSON_NAME is stored.
     * On a new instance lessonName is null and equalsIgnoreCase(null) is false, so the first call
     * always applies; a rename that only changes letter case does not.
     */
    public final void setLessonName(String aLes) {
        if(!aLes.equalsIgnoreCase(lessonName)) {
            lessonName = aLes;
            setTitle(aLes);
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor settings = sharedPref.edit();
            settings.putString("LESSON_NAME", aLes);
            settings.apply();
        }
    }

    /**
     * Stores PREM_MODE and, when premium is removed, switches off the options tied to it. Turning
     * DARK_MODE off here fires the registered preference listener, which sets night mode off.
     */
    public void setPremiumMode(boolean mode) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor settings = sharedPref.edit();
        settings.putBoolean("PREM_MODE", mode);
        premiumMode = mode;
        if (!mode) {
            settings.putBoolean("DARK_MODE", false);
            settings.putBoolean("SCREEN_ON", false);
            settings.putBoolean("USE_SDCARD", false);
        }
        settings.apply();
    }

    /**
     * Clears only the editors; the screen lists keep the old text until saveScreen next runs for
     * this screen.
     */
    public void btnClearClick(View view) {
        ttsText.setText("");
        altText.setText("");
    }

    /**
     * On the last screen screenIndex equals the list size and there is nothing further. Otherwise
     * the editors are saved first: on screen 2 of 3, position 1 is saved and position 2 shown.
     */
    public void btnNextClick(View view) {
        if(screenIndex == ttsScreens.size())
        {
            Toast.makeText(this, R.string.no_next_screen, Toast.LENGTH_LONG).show();
            return;
        }
        saveScreen(screenIndex - 1);
        screenIndex++;
        showScreen(screenIndex - 1);
        updateScreenLabels();
    }

    /**
     * A tap while playing stops playback; otherwise recording, listening and speech are stopped
     * first so only one audio action runs, and the last recording is played. The completion
     * listener returns the button to its idle color when the file ends.
     */
    public void btnPlayClick(View view) {
        if(player!=null) {
            stopPlayback();
        } else {
            if (recorder != null) stopRecording();
            if (listening) stopListening();
            if (tts != null) if (tts.isSpeaking()) stopSpeaking();
            // hasExternalStorage also refreshes storageDir, which the file path below depends on.
            if (hasExternalStorage()) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", deviceTag());
                bundle.putString("content_type", "playaudio");
                analytics.logEvent("select_content", bundle);
                try {
                    player = new MediaPlayer();
                    player.setDataSource(storageDir + "/record.3gpp");
                    player.setOnCompletionListener(mediaPlayer -> stopPlayback());
                    player.prepare();
                    player.start();
                    setButtonState(R.id.btnPlay, 1);
                } catch (Exception e) {
                    Log.i("kuku", "can not start player " + e.toString());
                    // the player that could not start is let go, so the next tap starts a new one
                    if (player != null) player.release();
                    player = null;
                }
            } else
                Toast.makeText(this, "no sdcard", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Screen 1 has no previous screen. Saving before the step keeps the edits made to the screen
     * being left.
     */
    public void btnPrevClick(View view) {
        if(screenIndex == 1)
        {
            Toast.makeText(this, R.string.no_prev_screen, Toast.LENGTH_LONG).show();
            return;
        }
        saveScreen(screenIndex - 1);
        screenIndex--;
        showScreen(screenIndex - 1);
        updateScreenLabels();
    }

    /**
     * Toggles recording the way btnPlayClick toggles playback, stopping the other audio actions
     * first. Every recording overwrites record.3gpp in storageDir, so only the latest one can be
     * played.
     */
    public void btnRecordClick(View view) {
        if(recorder!=null) {
            stopRecording();
        } else{
            if(player!=null) {
                stopPlayback();
            }
            if (tts != null){
                if(tts.isSpeaking()) {
                    stopSpeaking();
                }
            }
            if (listening) {
                stopListening();
            }
            if (hasExternalStorage()) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", deviceTag());
                bundle.putString("content_type", "recaudio");
                analytics.logEvent("select_content", bundle);
                try {
                    File f = new File(storageDir, "record.3gpp");
                    if (f.exists()) f.delete();
                    recorder = new MediaRecorder();
                    // MediaRecorder requires this order: audio source, then output format, then
                    // encoder, then output file, then prepare and start; calling them out of order
                    // throws IllegalStateException.
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    // The limit is given in milliseconds, so 25 seconds becomes 25000; reaching it
                    // triggers the info listener, which stops and releases the recorder.
                    recorder.setMaxDuration(recordSeconds * 1000);
                    recorder.setOutputFile(f.getAbsolutePath());
                    recorder.setOnInfoListener(
                            (mr, what, extra) -> {
                                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                                    stopRecording();
                                }
                            }
                    );
                    recorder.prepare();
                    recorder.start();
                    setButtonState(R.id.btnRecord, 1);
                } catch (Exception e) {
                    Log.i("kuku", "can not start recorder " + e.toString());
                    // Reset and release after a failed start leave recorder null, so the next tap
                    // tries afresh.
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                }
            }
            else
                Toast.makeText(this, "can not set dir", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A tap while listening stops and, in compare mode, colors the typed text and appends the
     * percentage, since listening is already false by then. Otherwise other audio is stopped, and
     * the start is refused with a dialog when the microphone permission needs a rationale or no
     * recognition service is available.
     */
    public void btnSpeechClick(View view) {
        if (listening) {
            stopListening();
            if(compareMode)highlightMatches();
        } else {
            if(player!=null) {
                stopPlayback();
            }
            if (tts != null) {
                if(tts.isSpeaking()) {
                    stopSpeaking();
                }
            }
            if (recorder != null) stopRecording();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", Build.BRAND+"|"+Build.MODEL);
                bundle.putString("content_type", "nopermisions");
                analytics.logEvent("select_content",bundle);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder.setTitle(R.string.perm_dialog_title);
                alertDialogBuilder.setMessage(R.string.perm_dialog_msg);
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new PermissionDialogListener(this));
                alertDialogBuilder.P.mIconId = android.R.drawable.ic_dialog_alert;
                alertDialogBuilder.show();
            } else if (!SpeechRecognizer.isRecognitionAvailable(this)) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder.setTitle(R.string.trouble_dialog_title);
                alertDialogBuilder.setMessage(R.string.trouble_dialog_msg);
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new TroubleDialogListener(this));
                alertDialogBuilder.P.mIconId = android.R.drawable.ic_dialog_alert;
                alertDialogBuilder.show();
            } else {

                readCompareSwitch();
                // Setting the editor to its own plain string removes the colors left by the
                // previous comparison.
                ttsText.setText(ttsText.getText().toString());
                recognizedText = "";
                altText.setText("");
                // A recognizer is created here only when none exists, for example after
                // stopListening dropped one that failed to stop.
                if (recognizer == null) {
                    if (AppConfig.defaultRecognizer) {
                        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
                    } else {
                        recognizer = SpeechRecognizer.createSpeechRecognizer(this, recognizerComponent);
                    }
                    recognizer.setRecognitionListener(this);
                }
                try {
                    recognizer.startListening(speechIntent);
                } catch (Exception e) {
                    if (recognizerComponent == null) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setTitle(R.string.error_dialog_title);
                        alertDialogBuilder.setMessage(R.string.no_speech_body);
                        alertDialogBuilder.setPositiveButton(android.R.string.ok, new NoSpeechDialogListener(this));
                        alertDialogBuilder.P.mIconId = android.R.drawable.ic_dialog_alert;
                        alertDialogBuilder.show();
                    }
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("item_id", deviceTag());
                bundle.putString("content_type", "startrec");
                analytics.logEvent("select_content",bundle);
                // State changes only after startListening has returned, so the stop path always
                // has a matching mute to undo.
                listening = true;
                busyBar.setVisibility(View.VISIBLE);
                setAudioMuted(1);
                setButtonState(R.id.btnSpeech, 1);
            }
        }
    }

    /**
     * A tap while speaking stops; otherwise other audio is stopped and the editor text is spoken
     * with QUEUE_FLUSH, which discards anything still queued. The limit stays 10 characters below
     * the engine's maximum input length; longer text gets a toast and, like empty text, is not
     * spoken.
     */
    public void btnTTSClick(View view) {

        if (tts.isSpeaking()) {
            stopSpeaking();
            return;
        }
        if(player!=null) {
            stopPlayback();
        }
        if(recorder!=null) {
            stopRecording();
        }
        if(listening) {
            stopListening();
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", deviceTag());
        bundle.putString("content_type", "starttts");
        analytics.logEvent("select_content", bundle);
        String utteranceId = Integer.toString(++ttsUtteranceCount);
        int MAX_TTS_LENGTH = (TextToSpeech.getMaxSpeechInputLength() - 10);
        // texts over the engine limit are not spoken
        String text = ttsText.getText().toString();
        if(text.length() > MAX_TTS_LENGTH) {
            Toast.makeText(this, R.string.tts_text_long, Toast.LENGTH_LONG).show();
            text = null;
        }
        if(text == null || text.length() == 0)
            return;
        setButtonState(R.id.btnTTS, 1);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    /**
     * Looks at each app-specific external files directory, skipping null entries for unavailable
     * volumes, and keeps the last one that is not removable; it returns whether one was found.
     * storageDir is reset first, so no result carries over from an earlier call.
     */
    public final Boolean hasExternalStorage() {
        storageDir = null;
        File[] fs = getExternalFilesDirs(null);
        for (File g : fs) {
            if (g == null) continue;
            if (!Environment.isExternalStorageRemovable(g)) {
                storageDir = g.getAbsolutePath();
            }
        }
        if (storageDir == null) {
            return false;
        }
        else
            return true;
    }

    /**
     * Shows the recognition language tag through a formatted string resource.
     */
    public final void showLanguageLabel() {
            TextView lab = findViewById(R.id.txtSpeechLang);
            lab.setText(getString(R.string.txt_speech_lang,languageTag));
    }
    /**
     * Stops, resets and releases the player, clears the field and returns the button to its idle
     * color.
     */
    public final void stopPlayback() {
        try {
            player.stop();
            player.reset();
            player.release();
            player = null;
            setButtonState(R.id.btnPlay, 2);
        } catch (Exception e) {
            Log.i("kuku", "can not stop player " + e.toString());
        }
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for example
     * right after starting; the catch still releases the recorder and clears the field so a new
     * recording can begin.
     */
    public final void stopRecording() {
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
            setButtonState(R.id.btnRecord, 2);
        } catch (Exception e) {
            Log.i("kuku", "can not stop recorder " + e.toString());
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * listening is cleared first so results arriving during the stop are ignored by onResults. A
     * recognizer that throws while stopping is dropped, and the next start creates a new one; the
     * streams muted at start are unmuted here.
     */
    public final void stopListening() {
        listening = false;
        try {
            recognizer.stopListening();
            recognizer.cancel();
        } catch (Exception e) {
            Log.i("kuku","can not stop recognition");
            recognizer = null;
        }
        busyBar.setVisibility(View.INVISIBLE);
        setAudioMuted(0);
        setButtonState(R.id.btnSpeech, 2);
    }

    /**
     * The button returns to idle even when nothing was speaking; onPause reaches this whenever an
     * engine exists.
     */
    public final void stopSpeaking() {
        if(tts.isSpeaking()) {
            tts.stop();
        }
        setButtonState(R.id.btnTTS, 2);
    }

    /**
     * Puts the text of a share intent into the editor, replacing what was typed; an intent without
     * EXTRA_TEXT changes nothing.
     */
    public void handleSharedText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            ttsText.setText(sharedText);
            Bundle bundle = new Bundle();
            bundle.putString("item_id", deviceTag());
            bundle.putString("content_type", "sharedtext");
            analytics.logEvent("select_content",bundle);
        }
    }

    /**
     * Handles the two document pickers started from the drawer; a result other than RESULT_OK,
     * such as a cancelled picker, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // 123: import a lesson from a CSV file, 333: export the current lesson

        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                Uri uri = resultData.getData();
                if (uri == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("item_id", deviceTag());
                bundle.putString("content_type", "importlesson");
                analytics.logEvent("select_content",bundle);
                Cursor returnCursor = null;
                String fileName = null;
                try {
                    // The display name becomes the lesson name; when the provider reports null
                    // there, a title column is tried, and any failure leaves the name null.
                    returnCursor = getContentResolver().query(uri, null, null, null, null);
                    if (returnCursor != null && returnCursor.moveToFirst()) {
                        int nameIndex = returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                        fileName = returnCursor.getString(nameIndex);
                        if(fileName == null) {
                            int titleIndex = returnCursor.getColumnIndexOrThrow("title");
                            fileName = returnCursor.getString(titleIndex);
                        }
                    }
                    if (returnCursor != null) returnCursor.close();
                }
                catch (Exception e) {
                    if (returnCursor != null) {
                        returnCursor.close();
                    }
                }
                // Without a name the lesson can not be named, so nothing is imported.
                if (fileName == null) {
                    Toast.makeText(this, R.string.import_csv_error, Toast.LENGTH_LONG).show();
                    return;
                }
                // Only a final ".txt" or ".csv", in any case, is removed, and only from names
                // longer than four characters: "Words.CSV" becomes "Words", while "notes.csv.bak"
                // stays as it is.
                if(fileName.length() > 4) {
                    if((fileName.toLowerCase().lastIndexOf(".txt") == (fileName.length() - 4)) ||
                            (fileName.toLowerCase().lastIndexOf(".csv") == (fileName.length() - 4)))
                    fileName = fileName.substring(0, fileName.length() - 4);
                }
                // lesson names start with a letter or '_' and contain only letters, digits and '_'
                StringBuilder sb = new StringBuilder();
                // Example: "1st lesson-A" becomes "_st_lesson_A". Letters and digits are tested by
                // Unicode category, so accented letters are kept.
                Character c;
                for(int i=0;i<fileName.length();i++)
                {
                    c = fileName.charAt(i);
                    if(i==0) {
                        if(Character.isLetter(c)) sb.append(c); else sb.append("_");
                    }
                    else
                    if(Character.isLetterOrDigit(c)) sb.append(c); else sb.append("_");
                }
                fileName = sb.toString();
                List<String> existingLessons;
                try {
                    existingLessons = new LessonStore(this).lessonNames();
                } catch (Exception ea){
                    Toast.makeText(this, ea.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                // A name already in use, ignoring case, is refused before the file is even opened.
                if(containsIgnoreCase(existingLessons, fileName))
                {
                    Toast.makeText(this, R.string.already_has, Toast.LENGTH_LONG).show();
                    return;
                }
                InputStream inputStream;
                // If the document cannot be opened, the import stops without a message.
                try {
                    inputStream = getContentResolver().openInputStream(uri);
                } catch (Exception e) {
                    return;
                }
                // Each CSV record becomes one list of fields, and readLine returns null at end of
                // input; a parse error closes the stream and aborts before anything is stored.
                ArrayList<List<String>> parsedLesson = new ArrayList<>();
                try {
                    InputStreamReader readr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                    List<String> item = CsvParser.readLine(readr);
                    while (item != null) {
                        parsedLesson.add(item);
                        item = CsvParser.readLine(readr);
                    }
                } catch (Exception e) {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException ea) {

                    }
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ea) {

                }
                int resultCount;
                try {
                    // The lesson is added before its rows are inserted; the count returned by
                    // insertRows is what the done toast reports.
                    LessonStore lessonStore = new LessonStore(this);
                    lessonStore.addLesson(fileName);
                    resultCount = lessonStore.insertRows(fileName, parsedLesson, false);
                } catch (Exception e){
                    Log.i("kuku", "can not insert:"+e.toString());
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle(R.string.error_dialog_title);
                    alertDialogBuilder.setMessage(R.string.import_csv_error);
                    alertDialogBuilder.setPositiveButton(android.R.string.ok,
                            (dialog, id) -> {
                            });
                    alertDialogBuilder.P.mIconId = android.R.drawable.ic_dialog_alert;
                    alertDialogBuilder.show();
                    return;
                }
                String resStr = getString(R.string.import_done, Integer.toString(resultCount));
                Toast.makeText(this, resStr, Toast.LENGTH_LONG).show();
            }
            // Writes the stored rows of the current lesson as UTF-8 CSV into the document the user
            // created; the try-with-resources closes the output stream even when writing fails.
            if (requestCode == 333) {
                Uri uri = resultData.getData();
                if (uri == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("item_id", deviceTag());
                bundle.putString("content_type", "exportlesson");
                analytics.logEvent("select_content", bundle);
                List<List<String>> lesson;
                try {
                    lesson = new LessonStore(this).readRows(lessonName);
                } catch (Exception ea) {
                    Toast.makeText(this, ea.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
                    Writer writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
                    CsvParser.writeAll(writer, lesson);
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    try {
                        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    } catch (Exception ea) {
                        Toast.makeText(this, ea.toString(), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // The success dialog names the file as the provider reports it; if the query
                // returns no row, the file was still written but no dialog appears.
                try (Cursor c = getContentResolver().query(uri, null, null, null, null)) {
                    if (c != null && c.moveToFirst()) {
                        int nameIndex = c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                        String fileName = c.getString(nameIndex);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setTitle(R.string.action_done);
                        String resultText = this.getString(R.string.export_success, fileName);
                        alertDialogBuilder.P.mMessage = resultText;
                        alertDialogBuilder.setPositiveButton(android.R.string.yes, new ExportDoneListener(this));
                        alertDialogBuilder.P.mIconId = android.R.drawable.ic_dialog_alert;
                        alertDialogBuilder.show();
                    }
                }
            }
        }

    }

    /**
     * Sets up services, views and settings, then picks what to show: shared text starts a new
     * lesson, a cold start reopens the stored lesson, and a recreation restores the state written
     * by onSaveInstanceState. Analytics is obtained first because handlers set up below log
     * through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        // Empty completion callback handed to the ads setup below.
        OnInitializationCompleteListener cstatus = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        };
        // Mobile Ads initialization
        u2_2 adsManager = u2_2.b();
        // startInit stays true only on the last branch, where flag c is set and the callback is
        // added to list b; the first branch only queues the callback and the second calls a(), and
        // neither runs the second block. The choice is made under the lock on a, so only one
        // caller can take the last branch.
        boolean startInit = true;
        synchronized (adsManager.a) {
            if (adsManager.c) {
                adsManager.b.add(cstatus);
                startInit = false;
            } else if (adsManager.d) {
                adsManager.a();
                startInit = false;
            } else {
                adsManager.c = true;
                adsManager.b.add(cstatus);
            }
        }
        if (startInit) {
            synchronized (adsManager.e) {
                try {
                    adsManager.e(this);
                    adsManager.f.E0(new t2_2(adsManager));
                    adsManager.f.b4(new g10());
                } catch (RemoteException e) {
                    ba0.h("MobileAdsSettingManager initialization failed", e);
                }
                fr.c(this);
                // The setup then runs on t90.a, on t90.b or on this thread, by the first condition
                // that holds.
                if ((Boolean) ns.a.e() && (Boolean) p2.r_2.d.c.a(fr.p8)) {
                    ba0.b("Initializing on bg thread");
                    t90.a.execute(new r2_2(adsManager, this, cstatus, 0));
                } else if ((Boolean) ns.b.e() && (Boolean) p2.r_2.d.c.a(fr.p8)) {
                    t90.b.execute(new s2_2(adsManager, this, cstatus));
                } else {
                    ba0.b("Initializing on calling thread");
                    adsManager.d(this);
                }
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        billingHelper = new BillingHelper(this, this);

        // With false, setDefaultValues writes defaults only the first time, so values the user
        // already chose are not overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.root_preferences, false);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        premiumMode = sharedPref.getBoolean("PREM_MODE", false);
        // The stored dark mode is applied as the preference listener applies it; without premium,
        // BillingHelper has just switched it off.
        if (sharedPref.getBoolean("DARK_MODE", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        adView = findViewById(R.id.adView);
        // Without premium an ad request is loaded into the banner; with premium the banner is
        // removed from the layout and the purchase menu entry hidden.
        if (!premiumMode) {
            adView = findViewById(R.id.adView);
            AdRequest.Builder builder2Req = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder2Req);
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
            hidePremiumMenu();
        }

        // Asks for microphone access at startup when it is missing; btnSpeechClick checks again
        // before each start.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);
        }
        busyBar = findViewById(R.id.progBusy);
        altText = findViewById(R.id.txtAlter);
        altText.setMovementMethod(new ScrollingMovementMethod());
        ttsText = findViewById(R.id.txtTTS);

        prevButton = findViewById(R.id.btnPrev);
        nextButton = findViewById(R.id.btnNext);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The open and close overrides set the arrow fully open or closed with the matching
        // accessibility description, and opening also hides the soft keyboard of whatever view has
        // focus.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close
        ) {
            @Override
            public void onDrawerOpened(View drawerView) {
                setPosition(1.0F);
                if (mDrawerIndicatorEnabled) mActivityImpl.setActionBarDescription(mCloseDrawerContentDescRes);
                //Hide keyboard
                Activity activity = MainActivity.this;
                View focusedView = activity.getCurrentFocus();
                if (focusedView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                setPosition(0.0F);
                if (mDrawerIndicatorEnabled) mActivityImpl.setActionBarDescription(mOpenDrawerContentDescRes);
            }
        };
        drawer.setDrawerListener(toggle);
        // sync the toggle indicator with the current drawer state
        DrawerLayout toggleDrawer = toggle.mDrawerLayout;
        View startDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
        if (startDrawer != null && toggleDrawer.isDrawerOpen(startDrawer)) {
            toggle.setPosition(1.0F);
        } else {
            toggle.setPosition(0.0F);
        }
        if (toggle.mDrawerIndicatorEnabled) {
            DrawerArrowDrawable arrowDrawable = toggle.mSlider;
            DrawerLayout currentDrawer = toggle.mDrawerLayout;
            View openDrawer = currentDrawer.findDrawerWithGravity(Gravity.START);
            int descriptionRes = (openDrawer != null && currentDrawer.isDrawerOpen(openDrawer))
                    ? toggle.mCloseDrawerContentDescRes : toggle.mOpenDrawerContentDescRes;
            if (!toggle.mWarnedForDisplayHomeAsUp && !toggle.mActivityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.mWarnedForDisplayHomeAsUp = true;
            }
            toggle.mActivityImpl.setActionBarUpIndicator(arrowDrawable, descriptionRes);
        }

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        disturbOk = sharedPref.getBoolean("DISTURB_OK", false);
        compareMode = sharedPref.getBoolean("DICT_MODE", false);
        ((Switch) findViewById(R.id.swCompare)).setChecked(compareMode);
        // Settings are stored as strings and parsed here: COL_ALTER defaults to 3 alternates and
        // REC_TIME to 25 seconds.
        altColumns =Integer.parseInt(sharedPref.getString("COL_ALTER", "3"));
        recordSeconds = Integer.parseInt(sharedPref.getString("REC_TIME", "25"));
        baseFontSize = ttsText.getTextSize();
        // The offset is added in pixels to the laid-out size: a base of 42 px with FONT_SIZE "4"
        // gives 46 px, and a later change to "2" gives 44 rather than 48, because the listener
        // also adds to baseFontSize.
        float fontSize = baseFontSize + Float.parseFloat(sharedPref.getString("FONT_SIZE", "0"));
        ttsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        altText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        // Applies settings changed while the activity lives; keys not listed are read elsewhere,
        // such as SCREEN_ON in onResume. New REC_TIME values apply at the next recording, new
        // COL_ALTER values once buildSpeechIntent runs again.
        prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                switch (key) {
                    case "DARK_MODE":
                        if (prefs.getBoolean("DARK_MODE", false)) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        } else {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        }
                        break;
                    case "REC_TIME":
                        recordSeconds = Integer.parseInt(prefs.getString("REC_TIME", "25"));
                        break;
                    case "COL_ALTER":
                        altColumns = Integer.parseInt(prefs.getString("COL_ALTER", "3"));
                        break;
                    case "FONT_SIZE":
                        float newSize = baseFontSize + Float.parseFloat(prefs.getString("FONT_SIZE", ""));
                        ttsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
                        altText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
                        break;
                }
            }
        };
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(prefListener);

        // rating
        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor settings = sharePref.edit();
        // The first launch stores the earliest rating time and session 1. Each later onCreate,
        // recreations included, raises the count until it passes rateSessionLimit; with 15 that is
        // the seventeenth onCreate, after which the dialog appears on every onCreate once
        // RATE_TIME has passed, as long as the stored values stay as they are. A stored count of
        // -1 stops all of this.
        if(!sharePref.contains("RATE_TIME")) {
            settings.putLong("RATE_TIME", System.currentTimeMillis() + rateDelayDays * AppConfig.rateTimeUnit);
            settings.putInt("RATE_SESSION", 1);
            settings.apply();
        }
        else
        {
            int sessionNum = sharePref.getInt("RATE_SESSION", 0);
            if(sessionNum != -1)
            {
                Long rateTime ;
                if (sessionNum > rateSessionLimit) {
                    rateTime = sharePref.getLong("RATE_TIME", 0);
                    if (System.currentTimeMillis() > rateTime) {
                        // Two links to this package's store page are passed to the rate-me
                        // listener, one in market form and one as a web address.
                        final String applicationName = getPackageName();
                        Uri marketLink = Uri.parse("market://details?id=" + applicationName);
                        Uri appLink = Uri.parse("http://play.google.com/store/apps/details?id="
                                + applicationName);
                        LayoutInflater li = LayoutInflater.from(this);
                        View dialogView = li.inflate(R.layout.rate_dialog, null);
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        Button rateMe = dialogView.findViewById(R.id.btnRateMe);
                        rateMe.setOnClickListener(new RateMeListener(this, marketLink, appLink
                        ));
                        final Button rateNext = dialogView.findViewById(R.id.btnTomorrow);
                        final Button btnOk = dialogView.findViewById(R.id.btnRateOk);
                        alertDialogBuilder.P.mView = dialogView;
                        // The dialog cannot be closed by back or outside taps; the later and OK
                        // listeners receive it so they can dismiss it.
                        alertDialogBuilder.P.mCancelable = false;
                        alertDialogBuilder.setTitle(R.string.rate_dialog_title);
                        alertDialogBuilder.setMessage(R.string.rate_dialog_msg);
                        final AlertDialog dialog = alertDialogBuilder.create();
                        rateNext.setOnClickListener(new RateLaterListener(this, dialog));
                        btnOk.setOnClickListener(new RateOkListener(this, dialog));
                        dialog.show();
                    }
                } else {
                    settings.putInt("RATE_SESSION", sessionNum + 1);
                    settings.apply();
                }
            }
        }
        // end rating
        boolean speechFound = false;
        // Only without the default recognizer: installed recognition services are listed, and the
        // first whose description contains the wanted service class is used, its component built
        // from package and class name. If none matches, the event is logged and a non-cancelable
        // dialog offers a button handled by GoogleAppListener and a cancel button.
        if (!AppConfig.defaultRecognizer) {
            // Look for the Google recognition service among the installed ones
            List<ResolveInfo> services = getPackageManager().queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE), 0);
            if (services.size() != 0) {
                Iterator<ResolveInfo> itr = services.iterator();
                ResolveInfo item;
                String pack;
                while (itr.hasNext()) {
                    item = itr.next();
                    if (item.toString().contains("com.google.android.voicesearch.serviceapi.GoogleRecognitionService")) {
                        speechFound = true;
                        pack = item.serviceInfo.packageName;
                        String clas = item.serviceInfo.name;
                        recognizerComponent = ComponentName.unflattenFromString(pack + "/" + clas);
                        break;
                    }
                }
            }
            if (!speechFound) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", Build.BRAND+"|"+Build.MODEL+"NoGoogle");
                bundle.putString("content_type", "NoGoogle");
                analytics.logEvent("select_content",bundle);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.install_google, null);
                Button gotoPlay = dialogView.findViewById(R.id.btnGoogleApp);
                gotoPlay.setOnClickListener(new GoogleAppListener(this));
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.P.mView = dialogView;
                alertDialogBuilder.P.mCancelable = false;
                alertDialogBuilder.setTitle(R.string.no_speech_title);
                alertDialogBuilder.setMessage(R.string.no_speech_body);
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, new NoSpeechCancelListener(this));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }
        Intent intent = getIntent();
        String action = "";
        String type = "";
        if(intent != null) {
            action = intent.getAction();
            type = intent.getType();
        }
        // A plain-text share starts a new lesson holding the shared text; the action is cleared on
        // the intent this activity holds, so later reads of it no longer see a share.
        if (Intent.ACTION_SEND.equals(action) && type != null && "text/plain".equals(type)) {
            intent.setAction("");
            newLesson();
            // A stored LANG_CODE wins; otherwise the device locale's tag is used when LocaleTable
            // knows a name for it, else en-US.
            if (sharedPref.contains("LANG_CODE")) {
                languageTag = sharedPref.getString("LANG_CODE", "en-US");
            } else {
                languageTag = Locale.getDefault().toLanguageTag();
                if (LocaleTable.findLanguageName(languageTag, 0) == null) languageTag = "en-US";
            }
            handleSharedText(intent);
        } else  if(savedInstanceState == null){
            // The default name marks a lesson with nothing to read, so a fresh one is started
            // instead of a lookup.
            String storedLesson = sharedPref.getString("LESSON_NAME", "Prononce");
            if(storedLesson.equalsIgnoreCase("Prononce")){
                newLesson();
            }
            else{
                // a lesson deleted from the lessons list can no longer be read: start a new one
                if (!loadLesson(storedLesson)) newLesson();
            }
            if (sharedPref.contains("LANG_CODE")) {
                languageTag = sharedPref.getString("LANG_CODE", "en-US");
            } else {
                languageTag = Locale.getDefault().toLanguageTag();
                if (LocaleTable.findLanguageName(languageTag, 0) == null) languageTag = "en-US";
            }
        } else {
            // Reads back what onSaveInstanceState wrote, under the same keys; the screen lists,
            // screen number and language come back as saved, and only the recognition text is put
            // into an editor here.
            ttsScreens = savedInstanceState.getStringArrayList("TTS_COLUMN");
            altScreens = savedInstanceState.getStringArrayList("ALT_COLUMN");
            screenIndex = savedInstanceState.getInt("NUM_SCREEN");
            setLessonName(savedInstanceState.getString("LESSON_NAME"));
            altText.setText(savedInstanceState.getString("TEXT_ALTER"));
            languageTag = savedInstanceState.getString("LANG_CODE");
            updateScreenLabels();
        }
        // Runs on every path, after languageTag has been settled.
        showLanguageLabel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        // Ends the billing connection before the activity goes away, then shuts down the speech
        // engine and unregisters the preference listener, calling the superclass last.
        if (billingHelper != null) {
            com.android.billingclient.api.a_2 client = billingHelper.client;
            // Runs only when the helper has a client and its b() returns true; the client is then
            // used as b_2 for the steps below.
            if (client != null && client.b()) {
                // end the billing connection
                com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) billingHelper.client;
                try {
                    // Under the lock of g.a, field c is cleared and flag b set; g is then unbound
                    // from e when f is also set, f is cleared, and executor q is stopped with
                    // shutdownNow, which interrupts running tasks. Any exception is only logged.
                    clientImpl.d.a();
                    if (clientImpl.g != null) {
                        k_2 connection = clientImpl.g;
                        synchronized (connection.a) {
                            connection.c = null;
                            connection.b = true;
                        }
                    }
                    if (clientImpl.g != null && clientImpl.f != null) {
                        w3.a_2.e("BillingClient", "Unbinding from service.");
                        clientImpl.e.unbindService(clientImpl.g);
                        clientImpl.g = null;
                    }
                    clientImpl.f = null;
                    ExecutorService executor = clientImpl.q;
                    if (executor != null) {
                        executor.shutdownNow();
                        clientImpl.q = null;
                    }
                } catch (Exception e) {
                    String errText = String.valueOf(e);
                    w3.a_2.f("BillingClient",
                            "There was an exception while ending connection: " + errText);
                } finally {
                    // The finally block sets a to 3 whether or not a step above threw.
                    clientImpl.a = 3;
                }
            }
        }
        stopTts();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPref.unregisterOnSharedPreferenceChangeListener(prefListener);
        prefListener = null;
        super.onDestroy();
    }

    @Override
    public void onError(int errorCode) {
        // Up to 30 errors in a row are retried silently by restarting the recognizer, and each
        // result resets the count. The 31st error, or any permission error at once, resets the
        // count, stops listening and reports: errors 1 to 30 restart, error 31 stops.
        errorCount++;
        // retry silently unless the errors keep coming or the permission is missing
        if (errorCount > 30 || errorCode == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
            errorCount = 0;
        } else {
            restartRecognizer();
            return;
        }
        stopListening();
        String localMes;
        // A message is chosen for every code, but only audio, server and permission errors display
        // it; the others end listening with just the analytics event.
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                localMes = getString(R.string.ERROR_AUDIO);
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                localMes = getString(R.string.ERROR_CLIENT);
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                // The permission message depends on the configuration: one text for the default
                // recognizer, and two variants for the looked-up service, chosen by
                // AppConfig.altPermissionMessage.
                if(AppConfig.defaultRecognizer){
                    localMes = getString(R.string.ERROR_INSUFFICIENT_PERMISSIONS_T);
                }
                else if(AppConfig.altPermissionMessage){
                    localMes = getString(R.string.ERROR_INSUFFICIENT_PERMISSIONS_S);
                } else {
                    localMes = getString(R.string.ERROR_INSUFFICIENT_PERMISSIONS);
                }
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                localMes = getString(R.string.ERROR_NETWORK);
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                localMes = getString(R.string.ERROR_NETWORK_TIMEOUT);
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                localMes = getString(R.string.ERROR_NO_MATCH);
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                localMes = getString(R.string.ERROR_RECOGNIZER_BUSY);
                break;
            case SpeechRecognizer.ERROR_SERVER:
                localMes = getString(R.string.ERROR_SERVER);
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                localMes = getString(R.string.ERROR_SPEECH_TIMEOUT);
                break;
            default:
                localMes = getString(R.string.unknown_error);
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", deviceTag());
        bundle.putString("content_type", "err"+errorCode);
        analytics.logEvent("select_content",bundle);
        if(errorCode == SpeechRecognizer.ERROR_AUDIO
                || errorCode == SpeechRecognizer.ERROR_SERVER
                || errorCode == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(R.string.error_dialog_title);
                alertDialogBuilder.P.mMessage = localMes;
                alertDialogBuilder.setPositiveButton(android.R.string.ok,
                        (dialog, id) -> {
                        });
                alertDialogBuilder.P.mIconId = android.R.drawable.ic_dialog_alert;
                alertDialogBuilder.show();
            } catch(Exception e){
                Toast.makeText(this, localMes, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A share arriving while the activity exists replaces the editor text on the current
        // screen, whereas onCreate first starts a new lesson for it.
        super.onNewIntent(intent);
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action)) {
            handleSharedText(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions on the lesson and its screens; a new screen goes right after the current
        // one.
        int id = item.getItemId();

         if(id == R.id.action_lesson_new) {
            newLesson();
            return true;
        }
        if(id == R.id.action_screen_new) {
            addScreenAt(screenIndex);
            return true;
        }
        if(id == R.id.action_screen_delete) {
            // Screen 1 is never deleted, so the lists never become empty: deleting screen 3 of 4
            // shows screen 2 and the labels read "<2" and ">3".
            if(screenIndex > 1) {
                ttsScreens.remove(screenIndex - 1);
                altScreens.remove(screenIndex - 1);
                screenIndex--;
                showScreen(screenIndex-1);
                updateScreenLabels();
                return true;
            }
            else {
                Toast.makeText(this, R.string.no_screen_to_delete, Toast.LENGTH_LONG).show();
                return false;
            }
        }
        if(id == R.id.action_lesson_save) {
            // The current screen is saved first so the lesson written by the save listener
            // includes the latest edits; the list of existing names goes to the listener for its
            // checks.
            saveScreen(screenIndex - 1);
            final List<String> currentLessons;
            try {
                currentLessons = new LessonStore(this).lessonNames();
            } catch (Exception ea){
                Toast.makeText(this, ea.toString(), Toast.LENGTH_LONG).show();
                return true;
            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.title_lesson_save);
            final EditText editText = new EditText(this);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new LessonNameFilter();
            editText.setFilters(FilterArray);
            // The default name is not prefilled, so the user has to type one.
            if(!lessonName.equalsIgnoreCase("Prononce")) {
                editText.setText(lessonName);
            }
            alertDialogBuilder.P.mView = editText;

            DialogInterface.OnClickListener saveListener = new SaveLessonListener(this, editText, currentLessons);
            DialogInterface.OnClickListener cancelListener = new CancelSaveListener(this);
            alertDialogBuilder.P.mPositiveButtonText = "OK";
            alertDialogBuilder.P.mPositiveButtonListener = saveListener;
            alertDialogBuilder.P.mNegativeButtonText = "Cancel";
            alertDialogBuilder.P.mNegativeButtonListener = cancelListener;
            alertDialogBuilder.show();
            return true;
        }
        if(id == R.id.action_lesson_delete) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.delete_lesson_title);
            String resultText = getString(R.string.delete_lesson_msg, lessonName);
            alertDialogBuilder.P.mMessage = resultText;
            // Deletes the lesson named lessonName and starts a new lesson; if deletion throws, the
            // toast shows the error and the current lesson stays.
            alertDialogBuilder.setPositiveButton(android.R.string.yes, (dialog, id1) -> {
                try {
                    LessonStore lessonStore = new LessonStore(MainActivity.this);
                    lessonStore.deleteLesson(lessonName);
                } catch (Exception e){
                    Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                newLesson();
            });
            alertDialogBuilder.setNegativeButton(android.R.string.no, (dialog, id12) -> {
            });
            alertDialogBuilder.P.mIconId = android.R.drawable.ic_dialog_alert;
            alertDialogBuilder.show();
            return true;
        }
        if(id == R.id.action_tip_id) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.action_tip);
            alertDialogBuilder.setMessage(R.string.main_tip);
            alertDialogBuilder.setPositiveButton(android.R.string.ok,
                    (dialog, id13) -> {
                    });
            alertDialogBuilder.P.mIconId = android.R.drawable.ic_dialog_alert;
            alertDialogBuilder.show();
            return true;
        }
      return super.onOptionsItemSelected(item);
    }

    /**
     * The drawer's items: import (123) and export (333) end in onActivityResult. The drawer closes
     * after a pick.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_import) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES,
                    new String[]{"text/csv", "text/comma-separated-values", "text/plain"});
            startActivityForResult(intent, 123);
        } else if (id == R.id.nav_export) {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/csv");
            // Suggests the lesson name with a .csv ending as the new file's name.
            intent.putExtra(Intent.EXTRA_TITLE, lessonName + ".csv");
            startActivityForResult(intent, 333);
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.nav_premium) {
            // When buyPremium returns false, a refusal message dialog is shown.
            if (!billingHelper.buyPremium())
                showMessageDialog(this, getString(R.string.premium_title), getString(R.string.premium_refused));
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes for every item, including after another screen or picker has been
        // started.
        drawer.closeDrawer(drawer.findDrawerWithGravity(Gravity.START));
        return true;
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (!listening) return;
    }

    @Override
    public void onPause(){
        // Stops all four audio actions whenever the activity leaves the foreground; stopping
        // listening also unmutes the streams.
        super.onPause();
        if(tts != null) {
            stopSpeaking();
        }
        if(recorder != null){
            stopRecording();
        }
        if(listening){
            stopListening();
        }
        if(player != null){
            stopPlayback();
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // The busy bar shown at start hides once the recognizer is ready, and comes back each time
        // compare mode restarts listening.
        busyBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Saved state is read in onCreate; this only calls the superclass.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResults(Bundle results) {
        // Lists up to altColumns alternates, or only the best one in compare mode: with altColumns
        // 3 and two alternates, two lines are added. The best alternative is also appended to
        // recognizedText for the comparison. confidence[i] is read for each listed alternate, so a
        // score array must be at least that long.
        if (!listening) return;
        final ArrayList<String> alternates;
        errorCount = 0;
        alternates = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (alternates == null) return;
        final float[] confidence = results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
        final int size;
        if (compareMode) {
            size = 1;
        } else {
            size = (altColumns <= alternates.size() ? altColumns : alternates.size());
        }
        recognizedText = recognizedText+alternates.get(0)+" ";
        for (int i = 0; i < size; i++) {
            String res = alternates.get(i);
            float confi = confidence == null ? 0 : confidence[i];
            // The first line always shows its confidence. Later lines show it only when it is
            // non-zero, since a zero score is left off; a recognizer that gives no scores counts as
            // zero. Example output line: "hello 0.87", formatted with the default locale's decimal
            // mark.
            if (altText.getText().length() == 0) {
                altText.append(res + " " + String.format("%.2f", confi));
            } else if (confi != 0) {
                altText.append("\n" + res + " " + String.format("%.2f", confi));
            } else {
                altText.append("\n" + res);
            }
            scrollAltToBottom();
        }
        // In compare mode listening restarts at once and highlighting runs while listening stays
        // true, so no percentage is appended until the user stops; otherwise listening ends first
        // and highlighting then appends it.
        if (compareMode) {
            recognizer.startListening(speechIntent);
            busyBar.setVisibility(View.VISIBLE);
            highlightMatches();
            return;
        }
        stopListening();
        highlightMatches();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the device tag, whose last part shows the compare mode, on every resume.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", deviceTag());
        bundle.putString("content_type", "dictmode");
        analytics.logEvent("select_content",bundle);
        // keep the display on
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean keepOn = sharedPref.getBoolean("SCREEN_ON", false);
        // SCREEN_ON is applied on each resume, so a change made in settings takes effect on
        // return.
        if (keepOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The intent and recognizer are rebuilt on every resume, so settings such as COL_ALTER
        // take effect and a recognizer left from before the pause is replaced.
        buildSpeechIntent();
        restartRecognizer();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here must match the restore branch of onCreate.
        outState.putString("TEXT_ALTER", altText.getText().toString());
        outState.putString("LANG_CODE",  languageTag);
        outState.putStringArrayList("TTS_COLUMN", ttsScreens);
        outState.putStringArrayList("ALT_COLUMN", altScreens);
        outState.putInt("NUM_SCREEN", screenIndex);
        outState.putString("LESSON_NAME", lessonName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // ttsStarted is false on first start and after every onStop, which calls stopTts, so each
        // return to the foreground creates a new engine with TtsInitListener bound to this
        // activity.
        if (!ttsStarted)
        {
            tts = new TextToSpeech(this, new TtsInitListener(this));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor settings = sharedPref.edit();
        // The compare switch is stored as DICT_MODE, which onCreate puts back into the switch; the
        // speech engine is then shut down.
        settings.putBoolean("DICT_MODE", readCompareSwitch());
        settings.apply();
        stopTts();
    }

    public void txtSpeechLangClick(View view) {
        // The language choice comes back through onLanguageSelected, which this activity
        // implements.
        FragmentManager fm = getFragmentManager();
        LanguageDialog languageDialogue = new LanguageDialog();
        languageDialogue.show(fm, "mytag1");
    }

    public void txtTTSLangClick(View view) {
        // open the system text-to-speech settings
        Intent intent = new Intent();
        // Opens the system text-to-speech settings by action name; if no activity handles it, the
        // exception is ignored and nothing happens.
        intent.setAction("com.android.settings.TTS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.startActivity(intent);
        }
        catch (Exception ea) { }
    }
    @Override
    public void onLanguageSelected(String langTag) {
        // Stores the new tag as LANG_CODE and the tag it replaces as SEC_LANG_CODE: picking fr-FR
        // while en-US is active stores fr-FR and en-US. The intent and recognizer are rebuilt so
        // the next or ongoing listening uses the new language.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor settings = sharedPref.edit();
        settings.putString("LANG_CODE", langTag);
        settings.putString("SEC_LANG_CODE", languageTag);
        settings.apply();
        languageTag = langTag;
        showLanguageLabel();
        buildSpeechIntent();
        restartRecognizer();
    }

    /**
     * The remaining recognition callbacks need no action here.
     */
    @Override
    public void onBeginningOfSpeech() {}
    @Override
    public void onRmsChanged(float rmsdB) {}
    @Override
    public void onBufferReceived(byte[] buffer) {}
    @Override
    public void onEndOfSpeech() {}
    @Override
    public void onEvent(int eventType, Bundle params) {}
}
