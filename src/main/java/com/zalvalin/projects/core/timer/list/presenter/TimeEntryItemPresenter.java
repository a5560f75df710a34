/*
 * Merges LoadingView over ItemListView, ProjectIdentified, TaskRemover, TimeEntryCallbacks and
 * StringListener into one presenter type with no members of its own.
 */
package com.zalvalin.projects.core.timer.list.presenter;

import app.listener.StringListener;
import app.presenter.LoadingView;
import app.tasks.contract.TaskRemover;
import com.zalvalin.projects.core.item.view.ItemListView;
import project.details.ProjectIdentified;

public interface TimeEntryItemPresenter extends LoadingView<ItemListView>,
    ProjectIdentified, TaskRemover, TimeEntryCallbacks, StringListener {}
