package com.zalvalin.projects.core.file.presenter;

import com.zalvalin.projects.core.common.view.message.MessageListener;

/**
 * Adds refresh and getMimeType requests on top of MessageListener.
 */
public interface FileListView extends MessageListener {
    void getMimeType();

    void refresh();
}
