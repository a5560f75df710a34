package com.zalvalin.projects.core.tasklists.timer;

import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView;

public interface TimerPresenterView extends ProjectMetricsView {

    /**
     * Shows the task list picker for the project, with the current selection.
     */
    void showTaskListPicker(int requestCode, long projectId, long currentSelectedId);

    void reset();

    void setLabel(CharSequence label);

}
