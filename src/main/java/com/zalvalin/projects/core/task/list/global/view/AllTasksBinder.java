/*
 * Wires an AllTasksFragment by assigning its allTasksAnalytics field from a LoadStateListener and
 * its filterPresenter field from a ListScreen; the two setters are independent and may be called
 * in either order.
 */
package com.zalvalin.projects.core.task.list.global.view;

import com.zalvalin.projects.core.filter.analytics.LoadStateListener;
import com.zalvalin.projects.core.task.list.global.ListScreen;

public final class AllTasksBinder {
    public static void setTelnoFenPresenter(AllTasksFragment fragment, LoadStateListener allTasksAnalytics) {
        fragment.allTasksAnalytics = allTasksAnalytics;
    }

    public static void setAllTasksFilter(AllTasksFragment fragment, ListScreen filterPresenter) {
        fragment.filterPresenter = filterPresenter;
    }
}
