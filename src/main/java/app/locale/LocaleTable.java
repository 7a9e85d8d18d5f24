package app.locale;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class LocaleTable implements TargetAction, flags.KeysetSource {

    // Rows are (native name, language tag, English name); the search starts at row
    // hashCode % rows and wraps around until every row has been checked once.
    public static String findLanguageName(String languageTag, int hashCode) {
        final String[] fields = localeTable;
        final int n = fields.length / 3;
        int lookupIndex = hashCode;
        for (int i = 0; i < n; i++) {
            int idx = (lookupIndex % n) * 3;
            if (fields[idx + 1].equalsIgnoreCase(languageTag)) {
                return fields[idx];
            }
            ++lookupIndex;
        }

        return null;
    }

    public static final TaggedHandler ZERO_KEY = new TaggedHandler(0);

    public static final LocaleTable INSTANCE = new LocaleTable();

    public static final NullCheckedProvider NULL_PROVIDER = new NullCheckedProvider();

    public static final androidx.lifecycle.k0_2 DEFAULT_HOLDER = new androidx.lifecycle.k0_2();

    public static final markers.Marker UNDEFINED_MARKER = new markers.Marker("UNDEFINED", 11);
    public static final markers.Marker REUSABLE_CLAIMED_MARKER = new markers.Marker("REUSABLE_CLAIMED", 11);

    public static final String[] localeTable = new String[] {
            "Afrikaans (Suid-Afrika)",
            "af-ZA",
            "Afrikaans (South Africa)",
            "አማርኛ (ኢትዮጵያ)",
            "am-ET",
            "Amharic (Ethiopia)",
            "Հայ (Հայաստան)",
            "hy-AM",
            "Armenian (Armenia)",
            "Azərbaycan (Azərbaycan)",
            "az-AZ",
            "Azerbaijani (Azerbaijan)",
            "Bahasa Indonesia (Indonesia)",
            "id-ID",
            "Indonesian (Indonesia)",
            "Bahasa Melayu (Malaysia)",
            "ms-MY",
            "Malay (Malaysia)",
            "বাংলা (বাংলাদেশ)",
            "bn-BD",
            "Bengali (Bangladesh)",
            "বাংলা (ভারত)",
            "bn-IN",
            "Bengali (India)",
            "Català (Espanya)",
            "ca-ES",
            "Catalan (Spain)",
            "Čeština (Česká republika)",
            "cs-CZ",
            "Czech (Czech Republic)",
            "Dansk (Danmark)",
            "da-DK",
            "Danish (Denmark)",
            "Deutsch (Deutschland)",
            "de-DE",
            "German (Germany)",
            "English (Australia)",
            "en-AU",
            "English (Australia)",
            "English (Canada)",
            "en-CA",
            "English (Canada)",
            "English (Ghana)",
            "en-GH",
            "English (Ghana)",
            "English (Great Britain)",
            "en-GB",
            "English (United Kingdom)",
            "English (India)",
            "en-IN",
            "English (India)",
            "English (Ireland)",
            "en-IE",
            "English (Ireland)",
            "English (Kenya)",
            "en-KE",
            "English (Kenya)",
            "English (New Zealand)",
            "en-NZ",
            "English (New Zealand)",
            "English (Nigeria)",
            "en-NG",
            "English (Nigeria)",
            "English (Philippines)",
            "en-PH",
            "English (Philippines)",
            "English (South Africa)",
            "en-ZA",
            "English (South Africa)",
            "English (Tanzania)",
            "en-TZ",
            "English (Tanzania)",
            "English (United States)",
            "en-US",
            "English (United States)",
            "Español (Argentina)",
            "es-AR",
            "Spanish (Argentina)",
            "Español (Bolivia)",
            "es-BO",
            "Spanish (Bolivia)",
            "Español (Chile)",
            "es-CL",
            "Spanish (Chile)",
            "Español (Colombia)",
            "es-CO",
            "Spanish (Colombia)",
            "Español (Costa Rica)",
            "es-CR",
            "Spanish (Costa Rica)",
            "Español (Ecuador)",
            "es-EC",
            "Spanish (Ecuador)",
            "Español (El Salvador)",
            "es-SV",
            "Spanish (El Salvador)",
            "Español (España)",
            "es-ES",
            "Spanish (Spain)",
            "Español (Estados Unidos)",
            "es-US",
            "Spanish (United States)",
            "Español (Guatemala)",
            "es-GT",
            "Spanish (Guatemala)",
            "Español (Honduras)",
            "es-HN",
            "Spanish (Honduras)",
            "Español (México)",
            "es-MX",
            "Spanish (Mexico)",
            "Español (Nicaragua)",
            "es-NI",
            "Spanish (Nicaragua)",
            "Español (Panamá)",
            "es-PA",
            "Spanish (Panama)",
            "Español (Paraguay)",
            "es-PY",
            "Spanish (Paraguay)",
            "Español (Perú)",
            "es-PE",
            "Spanish (Peru)",
            "Español (Puerto Rico)",
            "es-PR",
            "Spanish (Puerto Rico)",
            "Español (República Dominicana)",
            "es-DO",
            "Spanish (Dominican Republic)",
            "Español (Uruguay)",
            "es-UY",
            "Spanish (Uruguay)",
            "Español (Venezuela)",
            "es-VE",
            "Spanish (Venezuela)",
            "Euskara (Espainia)",
            "eu-ES",
            "Basque (Spain)",
            "Filipino (Pilipinas)",
            "fil-PH",
            "Filipino (Philippines)",
            "Français (Canada)",
            "fr-CA",
            "French (Canada)",
            "Français (France)",
            "fr-FR",
            "French (France)",
            "Galego (España)",
            "gl-ES",
            "Galician (Spain)",
            "ქართული (საქართველო)",
            "ka-GE",
            "Georgian (Georgia)",
            "ગુજરાતી (ભારત)",
            "gu-IN",
            "Gujarati (India)",
            "Hrvatski (Hrvatska)",
            "hr-HR",
            "Croatian (Croatia)",
            "IsiZulu (Ningizimu Afrika)",
            "zu-ZA",
            "Zulu (South Africa)",
            "Íslenska (Ísland)",
            "is-IS",
            "Icelandic (Iceland)",
            "Italiano (Italia)",
            "it-IT",
            "Italian (Italy)",
            "Jawa (Indonesia)",
            "jv-ID",
            "Javanese (Indonesia)",
            "ಕನ್ನಡ (ಭಾರತ)",
            "kn-IN",
            "Kannada (India)",
            "ភាសាខ្មែរ (កម្ពុជា)",
            "km-KH",
            "Khmer (Cambodia)",
            "ລາວ (ລາວ)",
            "lo-LA",
            "Lao (Laos)",
            "Latviešu (latviešu)",
            "lv-LV",
            "Latvian (Latvia)",
            "Lietuvių (Lietuva)",
            "lt-LT",
            "Lithuanian (Lithuania)",
            "Magyar (Magyarország)",
            "hu-HU",
            "Hungarian (Hungary)",
            "മലയാളം (ഇന്ത്യ)",
            "ml-IN",
            "Malayalam (India)",
            "मराठी (भारत)",
            "mr-IN",
            "Marathi (India)",
            "Nederlands (Nederland)",
            "nl-NL",
            "Dutch (Netherlands)",
            "नेपाली (नेपाल)",
            "ne-NP",
            "Nepali (Nepal)",
            "Norsk bokmål (Norge)",
            "nb-NO",
            "Norwegian Bokmål (Norway)",
            "Polski (Polska)",
            "pl-PL",
            "Polish (Poland)",
            "Português (Brasil)",
            "pt-BR",
            "Portuguese (Brazil)",
            "Português (Portugal)",
            "pt-PT",
            "Portuguese (Portugal)",
            "Română (România)",
            "ro-RO",
            "Romanian (Romania)",
            "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd (\u0dc1\u0dca\u0dbb\u0dd3 \u0dbd\u0d82\u0d9a\u0dcf\u0dc0)",
            "si-LK",
            "Sinhala (Srilanka)",
            "Slovenčina (Slovensko)",
            "sk-SK",
            "Slovak (Slovakia)",
            "Slovenščina (Slovenija)",
            "sl-SI",
            "Slovenian (Slovenia)",
            "Urang (Indonesia)",
            "su-ID",
            "Sundanese (Indonesia)",
            "Swahili (Tanzania)",
            "sw-TZ",
            "Swahili (Tanzania)",
            "Swahili (Kenya)",
            "sw-KE",
            "Swahili (Kenya)",
            "Suomi (Suomi)",
            "fi-FI",
            "Finnish (Finland)",
            "Svenska (Sverige)",
            "sv-SE",
            "Swedish (Sweden)",
            "தமிழ் (இந்தியா)",
            "ta-IN",
            "Tamil (India)",
            "தமிழ் (சிங்கப்பூர்)",
            "ta-SG",
            "Tamil (Singapore)",
            "தமிழ் (இலங்கை)",
            "ta-LK",
            "Tamil (Sri Lanka)",
            "தமிழ் (மலேசியா)",
            "ta-MY",
            "Tamil (Malaysia)",
            "తెలుగు (భారతదేశం)",
            "te-IN",
            "Telugu (India)",
            "Tiếng Việt (Việt Nam)",
            "vi-VN",
            "Vietnamese (Vietnam)",
            "Türkçe (Türkiye)",
            "tr-TR",
            "Turkish (Turkey)",
            "اردو (پاکستان)",
            "ur-PK",
            "Urdu (Pakistan)",
            "اردو (بھارت)",
            "ur-IN",
            "Urdu (India)",
            "Ελληνικά (Ελλάδα)",
            "el-GR",
            "Greek (Greece)",
            "Български (България)",
            "bg-BG",
            "Bulgarian (Bulgaria)",
            "Русский (Россия)",
            "ru-RU",
            "Russian (Russia)",
            "Српски (Србија)",
            "sr-RS",
            "Serbian (Serbia)",
            "Українська (Україна)",
            "uk-UA",
            "Ukrainian (Ukraine)",
            "Қазақ (Қазақстан)",
            "kk-KZ",
            "Kazakh (Kazakhstan)",
            "עברית (ישראל)",
            "he-IL",
            "Hebrew (Israel)",
            "العربية (إسرائيل)",
            "ar-IL",
            "Arabic (Israel)",
            "العربية (الأردن)",
            "ar-JO",
            "Arabic (Jordan)",
            "العربية (الإمارات)",
            "ar-AE",
            "Arabic (United Arab Emirates)",
            "العربية (البحرين)",
            "ar-BH",
            "Arabic (Bahrain)",
            "العربية (الجزائر)",
            "ar-DZ",
            "Arabic (Algeria)",
            "العربية (السعودية)",
            "ar-SA",
            "Arabic (Saudi Arabia)",
            "العربية (العراق)",
            "ar-IQ",
            "Arabic (Iraq)",
            "العربية (الكويت)",
            "ar-KW",
            "Arabic (Kuwait)",
            "العربية (المغرب)",
            "ar-MA",
            "Arabic (Morocco)",
            "العربية (تونس)",
            "ar-TN",
            "Arabic (Tunisia)",
            "العربية (عُمان)",
            "ar-OM",
            "Arabic (Oman)",
            "العربية (فلسطين)",
            "ar-PS",
            "Arabic (State of Palestine)",
            "العربية (قطر)",
            "ar-QA",
            "Arabic (Qatar)",
            "العربية (لبنان)",
            "ar-LB",
            "Arabic (Lebanon)",
            "العربية (مصر)",
            "ar-EG",
            "Arabic (Egypt)",
            "فارسی (ایران)",
            "fa-IR",
            "Persian (Iran)",
            "हिन्दी (भारत)",
            "hi-IN",
            "Hindi (India)",
            "ไทย (ประเทศไทย)",
            "th-TH",
            "Thai (Thailand)",
            "한국어 (대한민국)",
            "ko-KR",
            "Korean (South Korea)",
            "國語 (台灣)",
            "cmn-Hant-TW",
            "Chinese, Mandarin (Traditional, Taiwan)",
            "廣東話 (香港)",
            "yue-Hant-HK",
            "Chinese, Cantonese (Traditional, Hong Kong)",
            "日本語（日本）",
            "ja-JP",
            "Japanese (Japan)",
            "普通話 (香港)",
            "cmn-Hans-HK",
            "Chinese, Mandarin (Simplified, Hong Kong)",
            "普通话 (中国大陆)",
            "cmn-Hans-CN",
            "Chinese, Mandarin (Simplified, China)",
    };

    public static final LocaleTable EMPTY_INSTANCE = new LocaleTable();

    public static final void resumeCancellableWith(
            coroutines.Resumable resumable, Object result, functions.CancellationCallback onCancellation) {
        if (resumable instanceof dispatch.DispatchedResumable) {
            dispatch.DispatchedResumable dispatched = (dispatch.DispatchedResumable) resumable;
            Object state = results.ResultStates.toState(result, onCancellation);
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                dispatched.pendingState = state;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                jobs.EventLoopHolder holder = jobs.EventLoopHolder.INSTANCE;
                jobs.EventLoop loop = jobs.EventLoopHolder.current();
                if (loop.isUnconfinedLoopActive()) {
                    dispatched.pendingState = state;
                    dispatched.resumeMode = 1;
                    loop.dispatchUnconfined(dispatched);
                } else {
                    loop.incrementUseCount(true);
                    try {
                        jobs.Task job = dispatched.getContext().get(jobs.Task.Key.INSTANCE);
                        int cancelled;
                        if (job != null && !job.isActive()) {
                            CancellationException cancellation = job.getCancellationException();
                            if (state instanceof jobs.CallbackState) {
                                ((jobs.CallbackState) state).onCancellation.invoke(cancellation);
                            }
                            dispatched.resume(results.ResultFailures.create(cancellation));
                            cancelled = 1;
                        } else {
                            cancelled = 0;
                        }
                        if (cancelled == 0) {
                            coroutines.Resumable delegate = dispatched.delegate;
                            Object threadState = dispatched.threadState;
                            coroutines.ExecutionContext context = delegate.getContext();
                            Object oldState = dispatch.ThreadStates.update(context, threadState);
                            jobs.UndispatchedCompletion undispatched;
                            if (oldState != dispatch.ThreadStates.NO_CHANGE) {
                                undispatched = contexts.UndispatchedContexts.update(delegate, context, oldState);
                            } else {
                                undispatched = null;
                            }
                            try {
                                dispatched.delegate.resume(result);
                            } finally {
                                if (undispatched != null) {
                                    throw null;
                                }
                                dispatch.ThreadStates.restore(context, oldState);
                            }
                        }
                        // run the queued unconfined tasks until none are left
                        while (loop.processUnconfinedEvent()) {}
                    } catch (Throwable failure) {
                        try {
                            dispatched.handleFatalException(failure, null);
                        } catch (Throwable fatal) {
                            loop.decrementUseCount(true);
                            throw fatal;
                        }
                    }
                    loop.decrementUseCount(true);
                }
            }
        } else {
            resumable.resume(result);
        }
    }

    public static void resumeCancellableWithDefault(
            coroutines.Resumable resumable, Object result, functions.CancellationCallback onCancellation, int mask) {
        resumeCancellableWith(resumable, result, null);
    }

    public static KeysetInfo toKeysetInfo(KeyedPrimitiveSet primitiveSet) {
        ArrayList list = new ArrayList<>();
        KeysetAnnotations empty = KeysetAnnotations.EMPTY;
        KeysetAnnotations annotations = primitiveSet.annotations;
        Iterator iterator = primitiveSet.entries.values().iterator();
        while (iterator.hasNext()) {
            for (KeyedEntry entry : (List<KeyedEntry>) iterator.next()) {
                KeyState state;
                switch (entry.status - 2) {
                    case 1:
                        state = KeyState.ENABLED;
                        break;
                    case 2:
                        state = KeyState.DISABLED;
                        break;
                    case 3:
                        state = KeyState.DESTROYED;
                        break;
                    default:
                        throw new IllegalStateException("Unknown key status");
                }
                int keyId = entry.keyId;
                KeyMaterial key = entry.keyHolder.getKey();
                list.add(new KeysetInfoEntry(state, keyId, key));
            }
        }
        KeyedEntry primary = primitiveSet.primary;
        Integer primaryId;
        if (primary != null) {
            primaryId = primary.keyId;
        } else {
            primaryId = null;
        }
        try {
            lookup: {
                if (primaryId != null) {
                    int primaryValue = primaryId;
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        if (((KeysetInfoEntry) list.get(index)).id == primaryValue) {
                            break lookup;
                        }
                    }
                    throw new GeneralSecurityException("primary key ID is not present in entries");
                }
            }
            return new KeysetInfo(annotations, Collections.unmodifiableList(list), primaryId);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void apply(Object target) {
        ((EventReceiver) target).onEvent();
    }

    @Override
    public Object get() {
        flags.FlagContext context = flags.FlagContexts.DEFAULT;
        return flagdefs.FlagDefaults.INSTANCE.current().readValue();
    }
}
