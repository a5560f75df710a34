/*
 * Maps four SortOrder ordinals to case numbers 1 to 4. The mapping is filled once, when the class
 * is first initialized, so a switch over SortOrder can branch on it.
 */
package com.zalvalin.projects.core.tasksort.picker;

import app.tasks.contract.TaskListContract.SortOrder;

// Ordinal-to-case table used by switches over SortOrder.
public final class SortOrderSwitchMap {
    /**
     * The array is sized to every SortOrder constant. A constant not set in the static block stays
     * 0, which matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[SortOrder.values().length];

    static {
        $EnumSwitchMapping$0[SortOrder.PRIORITY.ordinal()] = 1;
        $EnumSwitchMapping$0[SortOrder.USER_MANUAL_ORDER.ordinal()] = 2;
        $EnumSwitchMapping$0[SortOrder.DUE_DATE_NEWEST_FIRST.ordinal()] = 3;
        $EnumSwitchMapping$0[SortOrder.DUE_DATE_OLDEST_FIRST.ordinal()] = 4;
    }
}
