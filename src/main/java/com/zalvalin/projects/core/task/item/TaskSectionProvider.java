/*
 * Supplies TaskCheckStateMapper instances to Dagger. Both get() and create() return a new mapper
 * on every call. The single factory object is created lazily through Holder.
 */
package com.zalvalin.projects.core.task.item;

import dagger.internal.Factory;

public final class TaskSectionProvider implements Factory<TaskCheckStateMapper> {
    public static TaskSectionProvider instance() {
        return Holder.INSTANCE;
    }

    public static TaskCheckStateMapper create() {
        return new TaskCheckStateMapper();
    }

    @Override
    public TaskCheckStateMapper get() {
        return create();
    }

    /**
     * Holder is initialized only when instance() first reads it, and only once, so every caller
     * shares one factory object.
     */
    private static final class Holder {
        private static final TaskSectionProvider INSTANCE = new TaskSectionProvider();

        private Holder() {
        }
    }
}
