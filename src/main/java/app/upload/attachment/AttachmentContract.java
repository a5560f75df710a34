package app.upload.attachment;

import android.net.Uri;

import app.attachment.Attachment;
import app.cache.draft.DraftSource;

import kotlin.b0;

/**
 * Draft source for attachments that also takes Uri results through UriCallbacks.
 */
public interface AttachmentContract extends DraftSource<Uri, b0, Attachment, UriListener>, UriCallbacks {
    boolean isAttached();
}
