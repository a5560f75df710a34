package com.zalvalin.projects.core.task.picker.view;

import com.zalvalin.projects.core.taskpicker.TaskListPresenter;
import com.zalvalin.projects.core.taskpicker.TaskListView;

/**
 * Sets two separate fields, presenter and textFilterPresenter. Neither setter reads or changes
 * the other.
 */
public final class ProjectTaskPickerBinder {
    public static void setTaskPickerPresenter(ProjectTaskPickerFragment fragment, TaskListView presenter) {
        fragment.presenter = presenter;
    }

    public static void setTaskPickerCallback(ProjectTaskPickerFragment fragment, TaskListPresenter textFilterPresenter) {
        fragment.textFilterPresenter = textFilterPresenter;
    }
}
