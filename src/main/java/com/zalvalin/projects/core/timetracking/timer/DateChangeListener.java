/*
 * Five callbacks for date events, each given the affected TimerItem and returning nothing.
 */
package com.zalvalin.projects.core.timetracking.timer;

import com.zalvalin.projects.core.item.state.TimerItem;

public interface DateChangeListener {
    void onDateChanged(TimerItem t);

    void onDateSelected(TimerItem t);

    void onDateRemoved(TimerItem t);

    void onDateReset(TimerItem t);

    void onDateCleared(TimerItem t);
}
