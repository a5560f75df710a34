/*
 * View contract that TaskDetailPresenter targets through SavedStateLifecycle. It shows one
 * TaskDetailItem section per call and clears all sections. It also reports whether editing is
 * allowed, and gets or sets a PersonItem as section state, alongside five inherited interfaces.
 */
package com.zalvalin.projects.core.task.detail;

import view.callback.DialogController;

import com.zalvalin.projects.core.people.edit.EditListener;
import com.zalvalin.projects.core.people.list2.ListView;
import com.zalvalin.projects.core.logout.ScreenCallbacks;
import com.zalvalin.projects.core.list.item.PersonItem;
import com.zalvalin.projects.core.list.item.TaskDetailItem;
import com.zalvalin.projects.core.clockin.view.TaskListView;

public interface TaskDetailView extends DialogController, ScreenCallbacks, ListView, TaskListView, EditListener {

    void showSection(TaskDetailItem taskDetailItem);

    void clearSections();

    boolean isEditable();

    PersonItem getSectionState();

    void setSectionState(PersonItem modelItem);

}
