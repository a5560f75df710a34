package com.zalvalin.projects.core.home;

/**
 * Home tab enum
 */
public enum HomeTab {

    /**
     * Back navigation from the other root tabs returns here.
     */
    GLOBAL_HOME,
    /**
     * Project tab state
     */
    PROJECTS,
    /**
     * Calendar tab state
     */
    CALENDAR,
    NOTIFICATIONS,
    /**
     * Statuses tab state
     */
    STATUSES

}
