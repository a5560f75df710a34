package app.cache.key2;

/**
 * Marker interface for cache keys.
 */
public interface CacheKeyMarker {
}
