package app.timelog.edit;

import app.timelog.model.TimeLogBase;

/**
 * Adds range editing and per-user logged-minute totals to the default project id accessors.
 */
public interface TimeLogEditor extends TimeLogBase {

    void updateRange(long startTime, long endTime);

    long getLoggedMinutes(long userId);
}
