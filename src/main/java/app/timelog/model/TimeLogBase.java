package app.timelog.model;

import app.cache.Clearable;

/**
 * Durations are whole minutes as long; sub-minute time cannot be represented.
 */
public interface TimeLogBase extends Clearable {
    long getDurationMinutes();

    void setDurationMinutes(long value);
}
