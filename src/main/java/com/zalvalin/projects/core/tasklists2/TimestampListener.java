/*
 * Single-method callback that receives a start time as a long.
 */
package com.zalvalin.projects.core.tasklists2;

public interface TimestampListener {

    void setTimestamp(long startTime);

}
