/*
 * Writes the given InputView into the singleLinePresenter field of a TaskTitleEditorFragment,
 * replacing whatever it held before.
 */
package com.zalvalin.projects.core.task.detail.title;

import com.zalvalin.projects.core.editor2.InputView;

public final class TaskTitleEditorBinder {
    public static void setTitlePresenter(TaskTitleEditorFragment fragment, InputView singleLinePresenter) {
        fragment.singleLinePresenter = singleLinePresenter;
    }
}
