/*
 * Single-method callback that accepts an end date as a long.
 */
package com.zalvalin.projects.core.tasklists.detail;

public interface StartDateListener {

    void setEndDate(long endDate);

}
