/*
 * Lifecycle contract bound to an AttachmentContract that also receives strings and takes an
 * attachment id through setAttachmentId.
 */
package com.zalvalin.projects.core.attachment;

import app.lifecycle3.SavedStateLifecycle;
import app.listener.StringListener;

public interface AttachmentListView extends SavedStateLifecycle<AttachmentContract>, StringListener {

    void setAttachmentId(long attachmentId);
}
