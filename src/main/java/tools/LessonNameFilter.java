package tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lesson names take letters, digits and '_' only, and start with a letter or '_' (the import
 * writes '_' for each other character of a file name), so no space or punctuation, and no digit first.
 */
public class LessonNameFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean first = dstart + kept.length() == 0;
            if (c == '_' || (first ? Character.isLetter(c) : Character.isLetterOrDigit(c))) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
