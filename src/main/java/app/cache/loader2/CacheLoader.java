/*
 * Loads one PageItem value for a key, signalling failure through
 * DataRequestProcessor.CacheItemNotFoundException.
 */
package app.cache.loader2;

import app.core.paging.PageItem;

import com.zalvalin.data.repository.request.DataRequestProcessor;

public interface CacheLoader<K,V extends PageItem> {

  V load(K key) throws DataRequestProcessor.CacheItemNotFoundException;
}
