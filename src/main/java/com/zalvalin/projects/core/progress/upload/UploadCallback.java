/*
 * Upload callbacks keyed by upload id for start, progress, error and cancellation, plus one call
 * when the uploads finish.
 */
package com.zalvalin.projects.core.progress.upload;

public interface UploadCallback {

  void onUploadStarted(final long uploadId);

  void onUploadError(final long uploadId, final Throwable error);

  boolean onUploadCancelled(final long uploadId, final boolean showProgress);

  void onUploadsFinished();

  void onUploadProgress(final long uploadId, final boolean showProgress);
}
