/*
 * Extends TimeLogBase with a long-keyed read and a setter taking start and end times.
 */
package task.option;

import app.timelog.model.TimeLogBase;

public interface TaskOptionsWriter extends TimeLogBase {

    long getTaskOption(long key);

    void setTaskOption(long startTime, long endTime);
}
