/*
 * Upload dialog contract that extends the alert dialog click listener, reports a selected
 * position, shows a file name and builds an UploadNotificationInfo from a Uri. Selection and
 * cancellation of a Uri reach callers through two Kotlin function listeners registered by its
 * setters.
 */
package com.zalvalin.projects.core.attachment;

import android.net.Uri;

import app.upload.model.UploadNotificationInfo;

import com.zalvalin.ui.components.dialog.AlertDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface UploadDialogView extends AlertDialogFragment.ClickListener {

    void onPositionSelected(int position);

    void showFileName(String fileName);

    UploadNotificationInfo createFileItem(Uri uri);

    void setOnUriCancelled(Function1<? super Uri, Unit> listener);

    void setOnUriSelected(Function1<? super Uri, Unit> listener);
}
