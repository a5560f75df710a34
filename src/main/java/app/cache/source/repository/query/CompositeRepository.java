/*
 * Combines Loader, KeyedMapper, SingleFetcher and NameProvider over one key, entity and response
 * type set; it declares no methods of its own.
 */
package app.cache.source.repository.query;

import app.cache.loader.KeyedMapper;
import app.cache.loader.Loader;
import app.cache.source.NameProvider;
import app.cache.source.repository.query.fetch.SingleFetcher;
import app.core.paging.PageSource;

public interface CompositeRepository<Key, Entity extends PageSource, Response> extends Loader<Key, Entity>,
    KeyedMapper<Key, Entity, Entity>, SingleFetcher<Key, Response>, NameProvider {

}
