/*
 * Injects a TimeEntryListener into the fragment's presenter field and overwrites any value set
 * earlier.
 */
package com.zalvalin.projects.core.time.log.list.view;

import com.zalvalin.projects.core.timetracking.timelog.list.TimeEntryListener;

public final class ProjectTimeLogListBinder {
    public static void bind(ProjectTimeLogListFragment view, TimeEntryListener presenter) {
        view.presenter = presenter;
    }
}
