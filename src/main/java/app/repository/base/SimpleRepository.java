/*
 * Fixes ListRepository's generics so that the Query type equals Value and the Source type equals
 * QueryList, leaving the key, value, list and params types open.
 */
package app.repository.base;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.cache.disk.ListStore;
import app.cache.key2.CacheKeyMarker;
import app.cache.memory.MemoryCache;

public abstract class SimpleRepository<Key, Value, QueryList, Param extends CacheKeyMarker>
        extends ListRepository<Key, Value, Value, QueryList, QueryList, Param> {

    protected SimpleRepository(DataRequestProcessor cacher, MemoryCache<Key, Value> ram, ListStore<Key, Value> ioCache) {
        super(cacher, ram, ioCache);
    }

}
