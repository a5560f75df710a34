/*
 * Serves single values keyed by Key from three layers: an optional memory cache, a key-value disk
 * store, and a remote Loader supplied by subclasses. Each public request method fills a
 * CacheRequestBuilder with callbacks (memory query, stored query, source fetch, memory and disk
 * store actions, result handler) that point back into this class. It then wraps that builder with
 * requestProcessor into a DataRequestBuilder, and the processor decides which callbacks run. Every
 * use of cache here checks for null first, while dataStore is used without a check and must be
 * non-null. Protected no-op hooks let subclasses observe fetching, caching, saving and removal.
 */
package app.repository.base;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.DataRequestProcessor.CacheItemNotFoundException;
import com.zalvalin.data.repository.request.DiskStoreAction;
import com.zalvalin.data.repository.request.MemoryStoreAction;
import com.zalvalin.data.repository.request.DataRequest2.CacheRequestBuilder;
import com.zalvalin.data.repository.request.builder.RequestBuilderKt;

import app.cache.Clearable;
import app.cache.RequestFactory;
import app.cache.Resource;
import app.cache.disk.KeyValueStore;
import app.cache.loader.Loader;
import app.cache.loader.ResultLoader;
import app.cache.memory.MemoryCache;
import app.core.paging.PageItem;

import java.io.IOException;
import timber.log.Timber;

public abstract class BaseRepository<Key, Value> implements Clearable, RequestFactory {

    /**
     * Runs the requests built by requestBuilder; QueryRepository and ListRepository also submit
     * through it directly.
     */
    protected final DataRequestProcessor requestProcessor;

    /**
     * Read by getStoredItem, written by persistItem, emptied by removeItemFromCache and clear.
     */
    protected final KeyValueStore dataStore;

    /**
     * May be null, which turns off every memory step: lookups return null and stores are skipped.
     */
    protected final MemoryCache cache;

    /**
     * Built once and shared by getItem and createRequest; it unwraps the resource and hands the
     * value to cacheItem.
     */
    protected final MemoryStoreAction<Value> saveListener;

    protected BaseRepository(DataRequestProcessor requestProcessor, MemoryCache<Key, Value> cache, KeyValueStore<Key, Value> dataStore) {
        this.requestProcessor = requestProcessor;
        this.cache = cache;
        this.dataStore = dataStore;
        this.saveListener = (key, data) -> onItemSaved(key, data);
    }

    /**
     * Builds a cached read for one key: memory through getCachedValue, disk through getStoredItem,
     * remote through fetchItem. Values are written back to memory through saveListener and to disk
     * through saveItem, and the result handler passes the final value to onItemStored.
     */
    public DataRequestBuilder<Value> getItem(Key overrideKey) {
        CacheRequestBuilder request = new CacheRequestBuilder<>();
        request.setContextName(getItemName());
        // The context string comes from the remote Loader's keyToString, so two keys that render
        // the same share a context.
        request.setContextProvider(() -> getItemKey(overrideKey));
        request.setMemoryQuery(() -> getCachedItem(overrideKey));
        // The value the processor passes in is ignored; the stored lookup uses only the key.
        request.setQueryAction((cache) -> loadCachedItem(overrideKey, cache));
        request.setSourceAction(() -> loadItem(overrideKey));
        request.setStoreMemoryAction(saveListener);
        request.setStoreIoAction(createSaveListener(overrideKey));
        request.setResultHandler(this::putItemFromResource);
        return requestBuilder(request);
    }

    protected String getItemName() {
        return getClass().getSimpleName() + ".getItem";
    }

    private String getItemKey(Object key) {
        return getRemoteSource().keyToString((Key) key);
    }

    private Object getCachedItem(Object overrideKey) {
        return getCachedValue(overrideKey);
    }

    private Object loadCachedItem(Object overrideKey, Object cacheKey) throws Exception {
        return getStoredItem(overrideKey);
    }

    private Object loadItem(Object overrideKey) throws Exception {
        return fetchItem(overrideKey);
    }

    /**
     * The string key from the processor is ignored; saving uses the key captured when the listener
     * was created.
     */
    private void saveItemData(Object overrideKey, String key, Resource data) throws Exception {
        saveItem(overrideKey, data);
    }

    private void putItemFromResource(Resource data) {
        onItemStored(data.getKey(), data.get());
    }

    /**
     * Only a source action is set, so the result is removeItemFromCache's flag and nothing is read
     * from or written back to a cache.
     */
    public DataRequestBuilder<Boolean> createRemoveRequest(Key overrideKey) {
        CacheRequestBuilder request = new CacheRequestBuilder<>();
        request.setContextName(getRemoveName());
        request.withCacheModeCheck();
        request.setSourceAction(() -> removeItem(overrideKey));
        return requestBuilder(request);
    }

    protected String getRemoveName() {
        return getClass().getSimpleName() + ".removeItem";
    }

    private Boolean removeItem(Object overrideKey) throws Exception {
        return removeItemFromCache(overrideKey);
    }

    /**
     * Returns true if either layer held the key; onBeforeRemove always runs first, and
     * onItemRemoved runs only on a hit. For example, a memory miss (false) and a disk hit (true)
     * give true.
     */
    protected final boolean removeItemFromCache(Object overrideKey) throws IOException {
        onBeforeRemove(overrideKey);
        boolean removed;
        if (cache != null) {
            removed = cache.removeKey(overrideKey);
        } else {
            removed = false;
        }
        // The |= form always evaluates its right side, so the disk entry is removed even after a
        // memory hit.
        removed |= dataStore.remove(overrideKey);
        if (removed) {
            onItemRemoved(overrideKey);
        }
        return removed;
    }

    protected void onItemRemoved(Object key) {

    }

    protected void onBeforeRemove(Object key) {

    }

    /**
     * The source action writes data to memory, if present, and to disk, and the request's result
     * is persistItem's flag.
     */
    public DataRequestBuilder<Boolean> createSaveRequest(Key overrideKey, Value data) {
        CacheRequestBuilder request = new CacheRequestBuilder<>();
        request.setContextName(getSaveName());
        request.withCacheModeCheck();
        request.setSourceAction(() -> saveItemValue(overrideKey, data));
        return requestBuilder(request);
    }

    protected String getSaveName() {
        return getClass().getSimpleName() + ".saveItem";
    }

    protected final <T> DataRequestBuilder<T> requestBuilder(CacheRequestBuilder<T> cacheRequest) {
        return RequestBuilderKt.requestBuilder(requestProcessor, cacheRequest);
    }

    private Boolean saveItemValue(Object overrideKey, Object data) throws Exception {
        return saveItemToStores(overrideKey, data);
    }

    /**
     * The memory store's outcome is ignored; the returned flag comes only from persistItem, which
     * is true unless overridden.
     */
    protected final boolean saveItemToStores(Object overrideKey, Object data) throws IOException {
        if (cache != null) {
            storeInCache(cache, data);
        }
        return persistItem(dataStore, overrideKey, data);
    }

    /**
     * Always puts the value and returns true; ListRepository overrides this to use
     * replaceIfPresent.
     */
    protected boolean storeInCache(MemoryCache ram, Object data) {
        ram.put(data);
        return true;
    }

    /**
     * Mark-deleted request from RequestFactory; it throws UnsupportedOperationException unless
     * getDeleteConfig is overridden. The source action fetches through that ResultLoader, and the
     * result goes to memory through saveListener. No disk store action is set.
     */
    @Override
    public DataRequestBuilder createRequest(Object overrideKey) {
        ResultLoader config = getDeleteConfig();
        if (config == null) {
            throw new UnsupportedOperationException("MarkItemDeletedConfig must be set to mark items as deleted");
        }
        CacheRequestBuilder request = new CacheRequestBuilder<>();
        request.setContextName(getMarkDeletedName());
        request.withCacheModeCheck();
        request.setSourceAction(() -> deleteItem(overrideKey, config));
        request.setStoreMemoryAction(saveListener);
        return requestBuilder(request);
    }

    protected String getMarkDeletedName() {
        return getClass().getSimpleName() + ".markItemDeleted";
    }

    /**
     * Null by default, which makes createRequest throw and turns handleMarkDeletedFailure into a
     * no-op.
     */
    protected <D extends PageItem> ResultLoader<Key, D> getDeleteConfig() {
        return null;
    }

    private Object deleteItem(Object overrideKey, ResultLoader loader) throws Exception {
        return deleteItemOrFail(overrideKey, loader);
    }

    private void onItemSaved(String key, Resource data) {
        cacheItem(data.get());
    }

    /**
     * Returns early without a memory cache, so onBeforeCache and onItemCached fire only around an
     * actual store.
     */
    protected final void cacheItem(Object item) {
        if (cache == null) {
            return;
        }
        onBeforeCache(item);
        storeInCache(cache, item);
        onItemCached(item);
    }

    protected void onBeforeCache(Object item) {
    }

    protected void onItemCached(Object item) {
    }

    /**
     * Called by fetchItem before it rethrows; by default it may issue a mark-deleted request for
     * the failed key.
     */
    protected void onLoadItemError(Object overrideKey, Exception e) {
        handleMarkDeletedFailure(overrideKey, e);
    }

    /**
     * Acts only when a delete config exists and its shouldRetry accepts this key and error. Any
     * failure of the follow-up request is logged and swallowed, so fetchItem still rethrows its
     * own original exception.
     */
    private void handleMarkDeletedFailure(Object overrideKey, Exception e) {
        ResultLoader deleteConfig = getDeleteConfig();
        if (deleteConfig == null) {
            return;
        }
        if (!deleteConfig.shouldRetry(overrideKey, e)) {
            return;
        }
        try {
            DataRequestBuilder request = createRequest(overrideKey);
            request.useDefaultContext();
            request.fetch();
        } catch (CacheItemNotFoundException cacheItemNotFoundException) {
            Timber.i("Item to delete not in caches (%s(", cacheItemNotFoundException.getMessage());
        } catch (Exception e1) {
            Timber.w(e1, "Error when marking item with key %s as deleted", overrideKey);
        }
    }

    /**
     * A null from the loader becomes CacheItemNotFoundException. On any failure, including that
     * one, the key is evicted from memory before the exception is rethrown.
     */
    private Object deleteItemOrFail(Object overrideKey, ResultLoader loader) throws Exception {
        try {
            PageItem response = loader.fetch(overrideKey);
            if (response == null) {
                throw new CacheItemNotFoundException(String.format("Item to delete with key '%s' not found", overrideKey));
            }
            return response;
        } catch (Exception e) {
            if (cache != null) {
                cache.removeKey(overrideKey);
            }
            throw e;
        }
    }

    protected void onBeforeSave(Resource data) {
    }

    /**
     * Runs as the disk store action; the hooks wrap persistItem, and its return value is ignored
     * here.
     */
    protected final void saveItem(Object overrideKey, Resource data) throws IOException {
        onBeforeSave(data);
        persistItem(dataStore, overrideKey, data.get());
        onItemPersisted(data);
    }

    protected void onItemPersisted(Resource<Value> data) {

    }

    /**
     * Writes under the request's key, not the resource's string key, and reports true
     * unconditionally.
     */
    protected boolean persistItem(KeyValueStore ioStore, Object overrideKey, Object data) throws IOException {
        ioStore.write(overrideKey, data);
        return true;
    }

    protected abstract Loader<Key, Value> getRemoteSource();

    /**
     * Memory is cleared first; a disk IOException is logged and not rethrown, even though
     * Clearable allows it.
     */
    @Override
    public void clear() {
        clearMemoryCache();
        try {
            dataStore.clear();
        } catch (IOException e) {
            Timber.w(e);
        }
    }

    @Override
    public void clearMemoryCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Null when there is no memory cache, which the processor receives as the memory lookup
     * result.
     */
    protected final Object getCachedValue(Object overrideKey) {
        if (cache != null) {
            return cache.get(overrideKey);
        }
        return null;
    }

    /**
     * Turns a null read into CacheItemNotFoundException, so a missing disk entry surfaces as an
     * exception rather than as a null value.
     */
    protected final Object getStoredItem(Object overrideKey) throws Exception {
        Object data = dataStore.read(overrideKey);
        if (data == null) {
            throw new CacheItemNotFoundException("Item for key " + overrideKey + " not found in cache");
        }
        return data;
    }

    /**
     * Shared by getItem and QueryRepository.getQueryItem. On success onItemFetched sees the loaded
     * value; on failure onLoadItemError runs and the same exception is rethrown.
     */
    protected final Object fetchItem(Object ovveride) throws Exception {
        try {
            Object data = getRemoteSource().load((Key) ovveride);
            onItemFetched(ovveride, data);
            return data;
        } catch (Exception e) {
            onLoadItemError(ovveride, e);
            throw e;
        }
    }

    protected void onItemFetched(Object ovveride, Object dataResponse) {

    }

    /**
     * Binds the request key into a disk store action, so later saves ignore the processor's string
     * key.
     */
    protected final DiskStoreAction<Value> createSaveListener(Object overrideKey) {
        return (key, data) -> saveItemData(overrideKey, key, data);
    }

    protected void onItemStored(String key, Object data) {

    }
}
