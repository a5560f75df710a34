package app.cache.disk;

import app.cache.key2.CacheKeyMarker;

import java.io.IOException;
import java.util.List;

/**
 * Extends ListStore with a typed query method.
 */
public interface QueryStore<Key, Value, Params extends CacheKeyMarker> extends ListStore<Key, Value> {
    /**
     * Params is bounded by CacheKeyMarker, so queries take cache key types.
     */
    List<Value> query(Params params) throws IOException;
}
