package com.zalvalin.projects.core.tasklists.timer;

import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView;

public interface TimerPresenterView extends ProjectMetricsView {

    /**
     * Group plus start and end; their ordering is not checked here.
     */
    void updateRange(int group, long startTime, long endTime);

    void reset();

    void setLabel(CharSequence label);

}
