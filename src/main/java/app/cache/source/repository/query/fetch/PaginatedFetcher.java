/*
 * Fetches one page of responses for the given params and tag; any Exception may escape, so callers
 * have to catch broadly.
 */
package app.cache.source.repository.query.fetch;

import app.cache.key2.CacheKeyMarker;

import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse;

public interface PaginatedFetcher<Response, Params extends CacheKeyMarker> {

  TeamworkPaginatedResponse<Response> fetchFilteredPage(Params options, String tag) throws Exception;
}
