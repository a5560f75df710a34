/*
 * Owns a DelegatingRepo and hands it out; all six type parameters pass through unchanged to the
 * repository.
 */
package app.cache.source.repository.delegate;

import app.cache.key2.PageKey;
import app.cache.repo.DelegatingRepo;
import app.core.paging.PageSource;

public interface DelegatingCacheHolder<Key, Params extends PageKey, Entity extends PageSource, QueryList, Response, ParamsResponse> {

  DelegatingRepo<Key, Params, Entity, QueryList, Response, ParamsResponse> getDelegate();
}
