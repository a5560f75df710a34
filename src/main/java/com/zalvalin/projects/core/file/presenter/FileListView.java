package com.zalvalin.projects.core.file.presenter;

import com.zalvalin.projects.core.common.view.message.MessageListener;

/**
 * Adds the upload and upload-retry events on top of MessageListener.
 */
public interface FileListView extends MessageListener {
    void trackFileUploaded();

    void trackFileUploadRetry();
}
