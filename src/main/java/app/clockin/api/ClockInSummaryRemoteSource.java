/*
 * Clock-in remote data source. It implements ClockInApi by passing each of its three calls to the
 * service from getService(), and returns the resulting TeamworkCall without running it here.
 */
package app.clockin.api;

import com.zalvalin.data.api.network.adapter.ServiceHolder;
import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.projects.data.clockin.api.response.ClockInSummaryResponse;

import kotlin.Unit;

public final class ClockInSummaryRemoteSource extends ServiceHolder<ClockInApi>
        implements ClockInApi {

    @Override
    public TeamworkCall<ClockInSummaryResponse.Wrapper> getClockInSummary() {
        return getService().getClockInSummary();
    }

    @Override
    public TeamworkCall<Unit> clockIn() {
        return getService().clockIn();
    }

    @Override
    public TeamworkCall<Unit> clockOut() {
        return getService().clockOut();
    }
}
