/*
 * Cache-clearable status operations: a paged read keyed by StatusRange, the full list of statuses,
 * and saving a DraftStatus. Saving yields kotlin's Unit because it has no result value.
 */
package status;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.status.Status;
import com.zalvalin.projects.business.entity.status.StatusPage;
import com.zalvalin.projects.business.entity.status.creator.DraftStatus;

import app.cache.Clearable;

import java.util.List;
import kotlin.Unit;


public interface StatusRepository extends Clearable {

    /**
     * Takes a page range, and StatusRange.DEFAULT covers page 1 of 120.
     */
    DataRequestBuilder<StatusPage> getStatusPage(StatusRange range);

    DataRequestBuilder<Unit> saveDraftStatus(DraftStatus draft);

    DataRequestBuilder<List<Status>> getStatuses();
}
