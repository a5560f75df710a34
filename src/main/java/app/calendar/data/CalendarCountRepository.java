/*
 * Declares a clearable source that builds integer count requests keyed by an owner id.
 */
package app.calendar.data;

import app.cache.Clearable;

import com.zalvalin.data.repository.request.DataRequest;

public interface CalendarCountRepository extends Clearable {

  DataRequest.DataRequestBuilder<Integer> countById(long ownerId);
}
