/*
 * Maps each TaskPriority ordinal to a case number from 1 to 4, filled once when the class is first
 * initialized.
 */
package com.zalvalin.projects.core.tasks.detail;

import com.zalvalin.projects.core.task.util.TaskPriority;

// Ordinal-to-case table used by switches over TaskPriority.
public final class TaskPrioritySwitchMap {
    /**
     * The array has one slot per TaskPriority constant. Any constant not set in the static block
     * keeps the default 0, which matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[TaskPriority.values().length];

    static {
        $EnumSwitchMapping$0[TaskPriority.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[TaskPriority.LOW.ordinal()] = 2;
        $EnumSwitchMapping$0[TaskPriority.MEDIUM.ordinal()] = 3;
        $EnumSwitchMapping$0[TaskPriority.HIGH.ordinal()] = 4;
    }
}
