/*
 * Lets callers cancel work and ask whether a given item id is uploading.
 */
package com.zalvalin.projects.core.progress;

public interface ProgressCallback {

  void cancel();

  boolean isUploading(final long itemId);
}
