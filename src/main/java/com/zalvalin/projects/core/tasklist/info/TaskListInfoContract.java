/*
 * Supplies text to HtmlRenderer and follows a saved-state lifecycle tied to TaskListInfoView; the
 * caller picks the task list to describe by its numeric id.
 */
package com.zalvalin.projects.core.tasklist.info;

import app.ui.html.HtmlRenderer;
import app.lifecycle3.SavedStateLifecycle;

public interface TaskListInfoContract extends HtmlRenderer.TextSource, SavedStateLifecycle<TaskListInfoView> {

    void setSelectedTaskListId(long taskListId);

    // Empty companion holder.
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

}
