/*
 * Presenter contract for a time editor, bound to a view of type TimeEditorContract; it adds
 * setters for the project and task list IDs to the lifecycle, reply, editor action and activity
 * result callbacks it inherits.
 */
package com.zalvalin.projects.core.time.common.editor.base;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.common.view.activityresult.ActivityResultListener;
import com.zalvalin.projects.core.compose.ReplyCallback;
import com.zalvalin.projects.core.time.common.editor.TimeEditorActions;
import com.zalvalin.projects.core.time.common.editor.TimeEditorContract;

public interface TimeEditorPresenterBase<ViewType extends TimeEditorContract<?>> extends SavedStateLifecycle<ViewType>, ReplyCallback, TimeEditorActions, ActivityResultListener {
    void setProjectId(long projectId);

    void setTaskListId(long taskListId);
}
