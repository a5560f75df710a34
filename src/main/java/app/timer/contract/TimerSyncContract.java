/*
 * Marker contract that adds nothing to TimeRangeCalculator and gives it a timer-specific type.
 */
package app.timer.contract;

import app.settings.projectdefaults.TimeRangeCalculator;

public interface TimerSyncContract extends TimeRangeCalculator {
}
