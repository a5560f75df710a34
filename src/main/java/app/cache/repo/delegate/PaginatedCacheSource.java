/*
 * Setup contract for a paginated source: callers inject a function that reads an Integer count
 * from a whole paginated response, and a mapper that turns single-item and multi-item responses
 * into entities.
 */
package app.cache.repo.delegate;

import app.core.paging.PageSource;

import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse;
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper;
import com.zalvalin.projects.data.api.util.api.included.ResponseData.IncludedWrapper;
import kotlin.jvm.functions.Function1;


public interface PaginatedCacheSource<ItemResponse extends IncludedWrapper<?>, MultipleResponse
    extends IncludedWrapper<?>, Entity extends PageSource> {

  /**
   * The function receives the full paginated response, not just its items, and must return the
   * count as an Integer.
   */
  void setGetBodyCount(Function1<? super TeamworkPaginatedResponse<MultipleResponse>, Integer> lambda);

  void setResponseConverter(IncludedResponseMapper<ItemResponse, MultipleResponse, Entity> mapper);
}
