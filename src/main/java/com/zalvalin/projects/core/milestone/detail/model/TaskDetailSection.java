/*
 * Enumerates nine task detail sections, each carrying a negative long code derived from its
 * ordinal.
 */
package com.zalvalin.projects.core.milestone.detail.model;

public enum TaskDetailSection {
    HEADER,
    PROGRESS,
    TITLE,
    RESPONSIBLE_PEOPLE,
    BODY,
    TAGS,
    TASKLIST_SECTION,
    DETAILS_SECTION,
    COMMENTS_SECTION;

    // Negative per-section code, distinct for each constant
    private final long code = -3476583 - ordinal();

    /**
     * Example: HEADER returns -3476583 and TITLE returns -3476585.
     */
    public final long getCode() {
        return code;
    }
}
