/*
 * Lists the kinds of section a task detail screen is built from, in declaration order. Each
 * constant can produce a fixed negative long id derived from its ordinal.
 */
package com.zalvalin.projects.core.task.item;

public enum TaskSection {
    HEADER,
    TAGS,
    SUBTASKS_CONTAINER,
    SUBTASK,
    ADD_SUBTASK,
    DETAILS_CONTAINER,
    DETAIL_ASSIGNEES,
    DETAIL_START_DATE,
    DETAIL_DUE_DATE,
    DETAIL_PRIORITY,
    DETAIL_PROGRESS,
    DETAIL_BOARD_COLUMN,
    DETAIL_PROJECT,
    DETAIL_TASKLIST,
    DETAIL_PRIVACY,
    DETAIL_REPEATS,
    DETAIL_FOLLOWING,
    DETAIL_FOLLOWERS,
    DETAIL_ESTIMATED_TIME,
    DETAIL_CREATED_BY,
    DETAIL_CREATED_ON,
    DETAIL_TASK_ID,
    FILES_CONTAINER,
    FILES,
    ADD_FILE,
    TIME_LOGS_CONTAINER,
    TIME_LOGS,
    ADD_TIME_LOG,
    REMINDERS_CONTAINER,
    REMINDER,
    ADD_REMINDER,
    COMMENTS_CONTAINER,
    COMMENT,
    ADD_COMMENT;

    /**
     * Subtracts the ordinal from -6475, so HEADER (ordinal 0) gives -6475, TAGS gives -6476, and
     * ADD_COMMENT (ordinal 33) gives -6508. Every constant gets a different id. Reordering or
     * inserting constants changes the ids of those that follow.
     */
    public final long stableId() {
        return ((long) -6475) - ((long) ordinal());
    }
}
