/*
 * Contract parameterised on TaskSearchScreen through both MentionsPresenter and ViewBinder. It
 * adds query validation and opening or selecting a task by id to action, detail, HTML text source
 * and click interfaces.
 */
package com.zalvalin.projects.core.task.search;

import app.ui.html.HtmlRenderer;

import com.zalvalin.projects.core.detail2.DetailView;
import com.zalvalin.projects.core.formatting.ViewBinder;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.list.listener.ClickListener;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

public interface TaskSearchView extends MentionsPresenter<TaskSearchScreen>, ActionListener, DetailView, HtmlRenderer.TextSource,
                                        ViewBinder<TaskSearchScreen>, ClickListener {

    boolean isValidQuery(String query);

    void openTask(long taskId);

    void selectTask(long taskId);
}
