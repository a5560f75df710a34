package app.cache.key2;

import app.text.SerializingBase;

/**
 * Base class for cache key types.
 */
public class BaseCacheKey extends SerializingBase implements CacheKeyMarker {
}
