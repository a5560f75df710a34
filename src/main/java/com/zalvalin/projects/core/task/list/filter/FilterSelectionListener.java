package com.zalvalin.projects.core.task.list.filter;

import com.zalvalin.projects.core.task.list.filter2.TaskFilter;

/**
 * A listener for the selection of filters.
 */
public interface FilterSelectionListener {


    /**
     * Receives one filter per call.
     */
    void onFilterSelected(TaskFilter filter);

}
