package app.upload.attachment;

import android.net.Uri;

import app.attachment.Attachment;
import app.cache.draft.listener.DraftItemListener;

import kotlin.b0;

/**
 * Adds upload-start and Uri-selection callbacks to the draft item events.
 */
public interface UriListener extends DraftItemListener<b0, Attachment> {
    void onUploadStarted();

    void onUriSelected(Uri uri);
}
