/*
 * Home page kinds, each exposing a long index.
 */
package com.zalvalin.projects.core.globalhome.model;

public enum PageType {
    HEADER,
    TIMERS,
    MY_DAY,
    ACTIVITY,
    CALENDAR,
    PERSONAL_TASKS,
    STATUSES,
    PEOPLE,
    ALL_TASKS;

    /**
     * The index is the ordinal, so reordering constants changes indices. For example, HEADER is 0
     * and ALL_TASKS is 8.
     */
    public final long getIndex() {
        return (long)this.ordinal();
    }
}
