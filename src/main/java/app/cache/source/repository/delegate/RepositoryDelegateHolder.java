/*
 * Narrows DelegatingCacheHolder by overriding getDelegate with a covariant return type, so callers
 * get a PaginatedRepo that has the same six type parameters.
 */
package app.cache.source.repository.delegate;

import app.cache.key2.PageKey;
import app.cache.repo.PaginatedRepo;
import app.core.paging.PageSource;

public interface RepositoryDelegateHolder<Key, Params extends PageKey, Entity extends PageSource, QueryList, Response, ParamsResponse> extends DelegatingCacheHolder<Key, Params, Entity, QueryList, Response, ParamsResponse> {

  PaginatedRepo<Key, Params, Entity, QueryList, Response, ParamsResponse> getDelegate();
}
