/*
 * Attachment item listener that is also told when an upload starts and which URI was picked.
 */
package app.upload.attachment;

import android.net.Uri;

import app.attachment.Attachment;
import app.cache.draft.listener.DraftItemListener;
import kotlin.Unit;


public interface UriListener extends DraftItemListener<Unit, Attachment> {
    void onUploadStarted();

    void onUriSelected(Uri uri);
}
