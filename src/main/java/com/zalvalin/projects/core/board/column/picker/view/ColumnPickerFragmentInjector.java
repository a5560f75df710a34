/*
 * Static helper that wires a TaskSortContract into the column picker dialog fragment by assigning
 * it straight to the fragment's presenter field.
 */
package com.zalvalin.projects.core.board.column.picker.view;

import com.zalvalin.projects.core.board.tasks.picker.TaskSortContract;

/**
 * Dependency injector for {@link BoardColumnPickerDialogFragment}.
 */
public final class ColumnPickerFragmentInjector  {

    public static void injectDependency(BoardColumnPickerDialogFragment fragment,
                                               TaskSortContract dependency) {
        fragment.presenter = dependency;
    }
}
