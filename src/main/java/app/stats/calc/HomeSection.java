/*
 * Seven home sections, from MY_DAY through ALL_TASKS, in declaration order.
 */
package app.stats.calc;

public enum HomeSection {

    MY_DAY,
    ACTIVITY,
    CALENDAR,
    STATUSES,
    PEOPLE,
    PERSONAL_TASKS,
    ALL_TASKS
}
