/*
 * Presenter contract bound to NotebookSelectorView through the generic MentionsPresenter and
 * ItemPresenter parents, which also handles actions as an ActionListener and takes a project scope
 * and a person selection.
 */
package com.zalvalin.projects.core.notebook.selector;

import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.people.mapping.PersonItemModel;

public interface NotebookSelectorPresenter extends MentionsPresenter<NotebookSelectorView>, ItemPresenter<NotebookSelectorView>, ActionListener {

    void onItemSelected(final PersonItemModel cachedItem);

    /** Scopes the people pages to one project. */
    void setProjectId(long projectId);
}
