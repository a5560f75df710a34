/*
 * Presenter contract for adding several tasks quickly. It binds to a QuickAddTasksPresenterView
 * through the saved-state lifecycle and also takes activity results, DraftQuickAddTasks drafts and
 * replies. It handles add and done clicks, plus per-task text edits, completion, focus changes,
 * assignee lists and deletion, each naming its TaskItem.
 */
package com.zalvalin.projects.core.quickadd.presenter;

import app.lifecycle3.SavedStateLifecycle;

import com.zalvalin.projects.business.entity.task.creator.DraftQuickAddTasks;
import com.zalvalin.projects.core.compose.ReplyCallback;
import com.zalvalin.projects.core.draft2.DraftListener;
import com.zalvalin.projects.core.formatting.ActivityResultListener;
import com.zalvalin.projects.core.tasklists.TaskItem;

import java.util.List;

public interface QuickAddTasksContract extends
        ActivityResultListener,
        DraftListener<DraftQuickAddTasks>,
        ReplyCallback,
        SavedStateLifecycle<QuickAddTasksPresenterView> {

    void onAddTaskClicked();

    void onDoneClicked();

    void onTaskUpdated(TaskItem item, String text);

    void onTaskCompleted(TaskItem item);

    void onTaskFocusChanged(TaskItem item, boolean isFocused);

    void onAssigneesChanged(TaskItem item, List<String> assignees);

    void onTaskDeleted(TaskItem item);
}
