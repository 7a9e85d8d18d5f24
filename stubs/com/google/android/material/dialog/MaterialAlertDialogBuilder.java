package com.google.android.material.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Small replacement for a library class: the lessons screen's alert dialog builder, the same as
 * AlertDialog.Builder.
 */
public class MaterialAlertDialogBuilder extends AlertDialog.Builder {

    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }
}
