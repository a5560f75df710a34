/*
 * Creates a ProgressDialog with the given title, message and mode, and sends cancellation to the
 * supplied listener.
 */
package com.zalvalin.ui.components.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

class ProgressDialogHelper {
    static ProgressDialog create(Context context, CharSequence title, CharSequence message,
                                 boolean indeterminate, DialogInterface.OnCancelListener cancelListener) {
        final ProgressDialog dialog = new ProgressDialog(context);
        configure(dialog, title, message, indeterminate, cancelListener);
        return dialog;
    }

    private static ProgressDialog configure(ProgressDialog dialog, CharSequence title, CharSequence message,
                                       boolean indeterminate, DialogInterface.OnCancelListener cancelListener) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        // The dialog can be cancelled with back but not by a touch outside it, so cancellation
        // comes only from an explicit back action.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
