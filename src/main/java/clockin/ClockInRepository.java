/*
 * Cache-clearable clock-in operations: clocking in, clocking out and reading the summary each
 * build a request that yields a ClockInSummary.
 */
package clockin;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.clockin.ClockInSummary;

import app.cache.Clearable;

public interface ClockInRepository extends Clearable {

    DataRequestBuilder<ClockInSummary> clockIn();

    DataRequestBuilder<ClockInSummary> getClockInSummary();

    DataRequestBuilder<ClockInSummary> clockOut();
}
