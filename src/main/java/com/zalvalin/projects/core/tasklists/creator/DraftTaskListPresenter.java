/*
 * Display side of task-list creation: returns a TaskListCreatorResult, hosts and controls dialogs,
 * shows project metrics, and takes subject and title text. DraftTaskListView binds to this type
 * through its saved-state lifecycle.
 */
package com.zalvalin.projects.core.tasklists.creator;

import view.callback.DialogController;
import view.callback.DialogHost;
import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView;
import com.zalvalin.projects.core.compose.ResultView;
import com.zalvalin.projects.core.tasklist.creator.result.TaskListCreatorResult;

public interface DraftTaskListPresenter extends ResultView<TaskListCreatorResult>, DialogHost, DialogController, ProjectMetricsView {

    void setSubject(CharSequence subject);

    void setTitle(CharSequence title);

    // Empty companion holder.
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

}
