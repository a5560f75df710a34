/*
 * TimeRangeCalculator under another name, with no added members.
 */
package app.timelog.defaults;

import app.settings.projectdefaults.TimeRangeCalculator;

public interface TimeLogRangeProvider extends TimeRangeCalculator{

    //No methods here
}
