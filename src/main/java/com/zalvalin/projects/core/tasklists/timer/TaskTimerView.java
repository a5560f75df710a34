/*
 * Generic contract for a project detail component whose view type must be a TimerPresenterView and
 * whose listener must be a TimerListener. Besides activity results, it holds a selected task list
 * id that can be set, read back and chosen through a picker.
 */
package com.zalvalin.projects.core.tasklists.timer;

import g.f.h.a.q0.a.projectdefaults.TaskCalculator;
import com.zalvalin.projects.core.formatting.ActivityResultListener;
import com.zalvalin.projects.core.picker.base.ProjectDetailPresenterContract;

public interface TaskTimerView<V extends TimerPresenterView, L extends TaskTimerView.TimerListener> extends ProjectDetailPresenterContract<TaskCalculator, V, L>, ActivityResultListener {

    /**
     * Keeps project-name callbacks and adds task-list-change notifications.
     */
    interface TimerListener extends ProjectDetailPresenterContract.ProjectNameListener {

        void onTaskListChanged(long taskListId);

    }

    void setSelectedTaskListId(long taskListId);

    void openTaskListPicker();

    long getSelectedTaskListId();

}
