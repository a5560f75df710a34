package app.cache.loader;

import app.core.paging.PageItem;

/**
 * Fetches a single result for a key.
 *
 * @param <K> lookup key type
 * @param <D> fetched data type
 */
public interface ResultLoader<K, D extends PageItem> {
    D fetch(K key) throws Exception;
    /**
     * Gets both the failed key and the thrown exception to decide on a retry.
     */
    boolean shouldRetry(K key, Exception exception);
}
