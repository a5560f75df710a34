/*
 * IdMapper that also computes a duration from start and end long values.
 */
package app.settings.projectdefaults;

import app.core.mapping.IdMapper;

public interface TimeRangeCalculator extends IdMapper {

    long calculateDuration(long startDate,long endDate);
}
