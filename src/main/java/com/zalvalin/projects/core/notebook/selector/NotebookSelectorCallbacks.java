package com.zalvalin.projects.core.notebook.selector;

import com.zalvalin.projects.core.filter.text.MentionPresenter;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

/**
 * Joins two presenter contracts for NotebookSelectorView and scopes them to a project.
 */
public interface NotebookSelectorCallbacks extends MentionsPresenter<NotebookSelectorView>, MentionPresenter<NotebookSelectorView> {

    /** Scopes the filtered people pages to one project. */
    void setProjectId(long projectId);
}
