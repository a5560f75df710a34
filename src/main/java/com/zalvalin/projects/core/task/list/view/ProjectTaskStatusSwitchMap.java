/*
 * Holds three lookup tables, each with one int per TaskListStatus constant, set to 1 at DEFAULT's
 * ordinal and 0 elsewhere. As a result, table[status.ordinal()] gives 1 for DEFAULT and 0 for any
 * other status.
 */
package com.zalvalin.projects.core.task.list.view;

import com.zalvalin.projects.core.shared.status.TaskListStatus;

public final class ProjectTaskStatusSwitchMap {
    public static final int[] $SwitchMap$com$teamwork$projects$core$shared$status$TaskListStatus = new int[TaskListStatus.values().length];
    public static final int[] $SwitchMap$com$teamwork$projects$core$shared$status$TaskListStatus$;
    public static final int[] $SwitchMap$com$teamwork$projects$core$shared$status$TaskListStatus$$;

    static {
        TaskListStatus defaultStatus = TaskListStatus.DEFAULT;
        $SwitchMap$com$teamwork$projects$core$shared$status$TaskListStatus[defaultStatus.ordinal()] = 1;
        // The second and third arrays are final with no initializer, so this block must assign
        // each exactly once; the first is built by its declaration, which runs before this block.
        $SwitchMap$com$teamwork$projects$core$shared$status$TaskListStatus$ = new int[TaskListStatus.values().length];
        $SwitchMap$com$teamwork$projects$core$shared$status$TaskListStatus$[defaultStatus.ordinal()] = 1;
        $SwitchMap$com$teamwork$projects$core$shared$status$TaskListStatus$$ = new int[TaskListStatus.values().length];
        $SwitchMap$com$teamwork$projects$core$shared$status$TaskListStatus$$[defaultStatus.ordinal()] = 1;
    }
}
