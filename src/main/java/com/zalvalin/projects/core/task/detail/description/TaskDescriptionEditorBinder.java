/*
 * Injects an InputPresenter into a TaskDescriptionEditorFragment by writing its
 * textEditorPresenter field directly, overwriting any earlier value.
 */
package com.zalvalin.projects.core.task.detail.description;

import com.zalvalin.projects.core.editor2.InputPresenter;

public final class TaskDescriptionEditorBinder {
    public static void setDescriptionPresenter(TaskDescriptionEditorFragment fragment, InputPresenter textEditorPresenter) {
        fragment.textEditorPresenter = textEditorPresenter;
    }
}
