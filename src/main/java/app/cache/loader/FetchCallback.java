package app.cache.loader;

import app.core.paging.PageItem;

/**
 * ResultLoader that also receives fetched data.
 *
 * @param <K> lookup key type
 * @param <D> fetched data type
 */
public interface FetchCallback<K, D extends PageItem> extends ResultLoader<K, D> {
    /**
     * Takes the same PageItem-bounded type that fetch returns.
     */
    void onFetched(D data);
}
