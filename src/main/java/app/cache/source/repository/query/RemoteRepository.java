/*
 * Paginated fetcher that also builds a string key from params and fetches a list of entities for
 * params and a tag.
 */
package app.cache.source.repository.query;

import app.cache.key2.CacheKeyMarker;
import app.cache.source.repository.query.fetch.PaginatedFetcher;
import app.core.paging.PageSource;

import java.io.IOException;
import java.util.List;

public interface RemoteRepository<Params extends CacheKeyMarker, Entity extends PageSource, Response>
    extends PaginatedFetcher<Response, Params> {

  String buildKey(Params options);

  /**
   * Declares only IOException, while fetchFilteredPage declares any Exception.
   */
  List<Entity> fetchEntities(Params options, String tag) throws IOException;
}
