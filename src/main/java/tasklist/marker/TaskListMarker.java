package tasklist.marker;

import app.timelog.model.TimeLogBase;

/**
 * Has no members of its own, so only the TimeLogBase contract applies.
 */
public interface TaskListMarker extends TimeLogBase {
    // just a marker
}
