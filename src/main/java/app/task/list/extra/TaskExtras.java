/*
 * Offers the time log actions under a task-level name and adds nothing.
 */
package app.task.list.extra;

import app.timelog.actions.TimeLogActions;

public interface TaskExtras extends TimeLogActions {
}
