/*
 * Implements TextSetter by placing plain text on the system clipboard, labelled with a resolved
 * string resource.
 */
package com.zalvalin.ui.components.view.context;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.StringRes;

import app.ui.text.TextSetter;

public class ClipboardCopier implements TextSetter {

    private final ClipboardManager clipboardManager;
    private final Context context;

    public ClipboardCopier(ClipboardManager clipboardManager, Context context) {
        this.clipboardManager = clipboardManager;
        this.context = context;
    }

    @Override
    public void setTextAt(@StringRes int resId, CharSequence string) {
        // The resource string becomes the clip's label and the passed text becomes its content.
        // setPrimaryClip replaces the current clipboard contents.
        ClipData copyMessageText = ClipData.newPlainText(context.getString(resId),
                string);
        clipboardManager.setPrimaryClip(copyMessageText);
    }
}
