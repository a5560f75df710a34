package app.timelog.model;

import app.cache.Clearable;

/**
 * Holds a default project id as a long.
 */
public interface TimeLogBase extends Clearable {
    long getDefaultProjectId();

    void setDefaultProjectId(long value);
}
