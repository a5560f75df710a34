/*
 * View contract for file details that merges seven interfaces, among them expandable text,
 * attachment, name-value and toggle contracts. It adds showFileName, which takes a file id
 * together with its display name.
 */
package com.zalvalin.projects.core.file.details;

import com.zalvalin.projects.core.attachment.AttachmentContract;
import com.zalvalin.projects.core.attachment.NameValueCallback;
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextLayout;
import com.zalvalin.projects.core.detail2.FullView;
import com.zalvalin.projects.core.list.listener.ToggleListener;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;

public interface FileDetailsNameView extends IdSelectionListener, ProjectNameView, ExpandableTextLayout, FullView, AttachmentContract, NameValueCallback, ToggleListener {
    void showFileName(long fileId, String name);
}
