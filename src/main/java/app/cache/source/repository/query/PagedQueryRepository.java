/*
 * Joins SourceLoader, parameterised with an entity list, QueryList twice and Params, with
 * PaginatedFetcher2 over Params and ParamsResponse; it declares nothing itself.
 */
package app.cache.source.repository.query;

import app.cache.key2.CacheKeyMarker;
import app.cache.loader.SourceLoader;
import app.cache.source.repository.query.fetch.PaginatedFetcher2;
import app.core.paging.PageSource;

import java.util.List;

public interface PagedQueryRepository<Params extends CacheKeyMarker, Entity extends PageSource, QueryList, ItemResponse, ParamsResponse>
    extends SourceLoader<List<? extends Entity>, QueryList, QueryList, Params>,
    PaginatedFetcher2<Params, ParamsResponse> {
}
