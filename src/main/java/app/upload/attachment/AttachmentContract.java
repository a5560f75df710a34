/*
 * Draft source typed on Uri, Unit and Attachment and reporting to a UriListener, that also takes
 * URI results and reports whether something is attached.
 */
package app.upload.attachment;

import android.net.Uri;

import app.attachment.Attachment;
import app.cache.draft.DraftSource;
import kotlin.Unit;


public interface AttachmentContract extends DraftSource<Uri, Unit, Attachment, UriListener>, UriCallbacks {
    boolean isAttached();
}
