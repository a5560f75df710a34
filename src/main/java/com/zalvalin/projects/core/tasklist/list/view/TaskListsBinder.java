/*
 * Injects three collaborators into a TaskListsFragment through independent static setters that
 * write projectPresenter, taskListsPresenter and textFilterPresenter directly.
 */
package com.zalvalin.projects.core.tasklist.list.view;

import project.details.ProjectFeatureListener;
import com.zalvalin.projects.core.picker.base.ProjectDetailBasePresenter;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.projects.core.project.model.ProjectItem;
import com.zalvalin.projects.core.tasklists.detail.TaskDetailPresenter;
import com.zalvalin.projects.core.tasklists.detail.TaskDetailView;

public final class TaskListsBinder {
    /**
     * The presenter must be parameterized with exactly ProjectNameView, ProjectItem and
     * ProjectFeatureListener; Java generics are invariant, so one typed with subtypes of these
     * will not compile here.
     */
    public static void setTaskListsAdapter(TaskListsFragment fragment, ProjectDetailBasePresenter<ProjectNameView, ProjectItem, ProjectFeatureListener> projectPresenter) {
        fragment.projectPresenter = projectPresenter;
    }

    public static void setTaskListsPresenter(TaskListsFragment fragment, TaskDetailView taskListsPresenter) {
        fragment.taskListsPresenter = taskListsPresenter;
    }

    public static void setTaskListsFilter(TaskListsFragment fragment, TaskDetailPresenter textFilterPresenter) {
        fragment.textFilterPresenter = textFilterPresenter;
    }
}
