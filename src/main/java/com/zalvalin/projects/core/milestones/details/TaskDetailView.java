/*
 * Contract for the task detail screen. It covers opening and removing tasks by id, loading and
 * empty states, list refresh, filter display from a ResponsiblePeopleItem and finishing. It adds
 * mention, HTML text, action and click callbacks from its parents.
 */
package com.zalvalin.projects.core.milestones.details;

import com.zalvalin.projects.core.milestone.detail.model.ResponsiblePeopleItem;
import com.zalvalin.projects.core.detail2.DetailView;
import com.zalvalin.projects.core.list.listener.ClickListener;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.ui.action.ActionListener;

import app.ui.html.HtmlRenderer;

public interface TaskDetailView extends MentionsPresenter<TaskView>,
        DetailView,
        HtmlRenderer.TextSource,
        ActionListener,
        ClickListener {

    void openTask(long taskId);
    void showLoading();
    void hideLoading();
    void showFilters(ResponsiblePeopleItem data);
    void showEmptyView();
    void refreshList();
    void removeTask(long taskId);
    void finishView();
}
