/*
 * Callbacks for a chosen date range and a single changed time, each carrying an id.
 */
package com.zalvalin.projects.core.milestones.details;

public interface TaskDateListener {

    void onDateRangeSelected(long start, long end, long id);

    void onRangeChanged(long id, long time);
}
