/*
 * Static helper that stores a TaskItemContract as a BoardColumnFragment's presenter by direct
 * field assignment. Each call overwrites whatever was injected before.
 */
package com.zalvalin.projects.core.board.column.view;

import com.zalvalin.projects.core.board.tasks.TaskItemContract;

/**
 * Dependency injector for {@link BoardColumnFragment}.
 */
public final class BoardColumnFragmentInjector  {

    public static void injectDependency(BoardColumnFragment fragment,
                                        TaskItemContract dependency) {
        fragment.presenter = dependency;
    }
}
