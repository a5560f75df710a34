/*
 * Supplies BoardColumnMapper instances to Dagger. Every get() call, and every direct call to
 * create(), makes a new mapper. The factory itself is one object, created when instance() first
 * touches Holder.
 */
package com.zalvalin.projects.core.task.item;

import dagger.internal.Factory;

public final class TaskDetailsProvider implements Factory<BoardColumnMapper> {
    public static TaskDetailsProvider instance() {
        return Holder.INSTANCE;
    }

    public static BoardColumnMapper create() {
        return new BoardColumnMapper();
    }

    @Override
    public BoardColumnMapper get() {
        return create();
    }

    /**
     * The JVM initializes Holder once, on first access, so INSTANCE is built a single time and
     * shared by every caller.
     */
    private static final class Holder {
        private static final TaskDetailsProvider INSTANCE = new TaskDetailsProvider();

        private Holder() {
        }
    }
}
