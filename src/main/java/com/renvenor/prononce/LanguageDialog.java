package com.renvenor.prononce;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import app.locale.LocaleTable;

/**
 * Lists the recognition languages of LocaleTable's table, by native and English name; a pick is
 * handed to the activity, a LanguageListener.
 */
public class LanguageDialog extends DialogFragment {

    public interface LanguageListener {
        void onLanguageSelected(String langTag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] table = LocaleTable.localeTable;
        String[] names = new String[table.length / 3];
        for (int i = 0; i < names.length; i++) {
            names[i] = table[i * 3] + " / " + table[i * 3 + 2];
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.language_title)
                .setItems(names, (dialog, which) ->
                        ((LanguageListener) getActivity()).onLanguageSelected(table[which * 3 + 1]))
                .create();
    }
}
