/*
 * Presenter contract for file details, bound to FileDetailsNameView. It also serves as an HTML
 * text source and click listener, and it shows, removes or selects files by id.
 */
package com.zalvalin.projects.core.file.details;

import app.ui.html.HtmlRenderer;

import com.zalvalin.projects.core.detail2.DetailView;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.list.listener.ClickListener;
import com.zalvalin.projects.core.ui.action.ActionListener;

public interface FileDetailsView extends MentionsPresenter<FileDetailsNameView>, ActionListener, DetailView, HtmlRenderer.TextSource, ClickListener {
    void showFileDetails(long fileId);

    void openFile();

    void onFileRemoved(long fileId);

    void onFileSelected(long fileId);
}
