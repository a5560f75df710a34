/*
 * View contract, lifecycle-bound to an UploadDialogView, that shows progress, a Uri, and a title
 * supplied lazily by a function, and also carries loading state.
 */
package com.zalvalin.projects.core.attachment;

import android.net.Uri;

import app.lifecycle3.SavedStateLifecycle;

import kotlin.jvm.functions.Function0;

public interface AttachmentView extends SavedStateLifecycle<UploadDialogView>, LoadingView {

    void showProgress();

    void showTitle(Function0<String> titleProvider);

    void showUri(Uri uri);
}
