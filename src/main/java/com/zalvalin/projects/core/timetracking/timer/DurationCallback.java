/*
 * One callback that passes a duration as an int plus three long values.
 */
package com.zalvalin.projects.core.timetracking.timer;

public interface DurationCallback {
    void onDurationChanged(int durationTime, long milliseconds, long when, long timeElapsed);
}
