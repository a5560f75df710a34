/*
 * Adds whole-list reads to the keyed repository: the memory cache read as a list or as a map, a
 * ListStore on disk, and a ListLoader as the remote source, plus an optional parameterised query
 * through a SourceLoader. The shared callbacks are built once in the constructor and reused by the
 * list, map and items-list requests. Memory writes go through replaceList, which either replaces
 * the whole cache or merges into it. Disk writes go through writeAll, followed by
 * deleteDeletedItems, which passes each item flagged as deleted to the delete config when that
 * config is a FetchCallback.
 */
package app.repository.base;

import com.zalvalin.data.repository.request.DataItems;
import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.DataRequestProcessor.CacheItemNotFoundException;
import com.zalvalin.data.repository.request.DiskStoreAction;
import com.zalvalin.data.repository.request.MemoryQuery;
import com.zalvalin.data.repository.request.MemoryStoreAction;
import com.zalvalin.data.repository.request.QueryAction;
import com.zalvalin.data.repository.request.DataRequest2.CacheRequestBuilder;
import com.zalvalin.data.repository.request.DataRequest2.SourceRequestBuilder;
import com.zalvalin.data.repository.request.SourceFetchAction;

import app.cache.Clearable;
import app.cache.Resource;
import app.cache.disk.ListStore;
import app.cache.key2.CacheKeyMarker;
import app.cache.loader.FetchCallback;
import app.cache.loader.ListLoader;
import app.cache.loader.ResultLoader;
import app.cache.loader.SourceLoader;
import app.cache.memory.MemoryCache;
import app.core.CollectionUtils;
import app.core.paging.PageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public abstract class ListRepository<Key, Value, Query, QueryList, Source, Params extends CacheKeyMarker>
        extends QueryRepository<Key, Value, Query> implements Clearable {

    /**
     * Reads the memory cache as a map for getMapRequest.
     */
    private final MemoryQuery cachedMapGetter;

    private final MemoryQuery cachedListGetter;

    /**
     * Ignores the value the processor passes in and always reads the whole list from the list
     * store.
     */
    private final QueryAction listLoader;

    /**
     * Uses the passed list when non-null, otherwise reads the store, then converts the list with
     * toItemsMap.
     */
    private final QueryAction listToMap;

    private final SourceFetchAction listSource;

    /**
     * Replaces the whole memory cache with the loaded list.
     */
    protected final MemoryStoreAction<List<Value>> listPutter;

    /**
     * Replaces the whole memory cache with the values of a loaded map.
     */
    protected final MemoryStoreAction mapPutter;

    /**
     * Writes the list to disk and then reports items flagged as deleted.
     */
    protected final DiskStoreAction<List<Value>> listUpdater;

    /**
     * Merges a list into memory without clearing existing entries.
     */
    protected final MemoryStoreAction<List<Value>> listRemover;

    protected final ListStore<Key, Value> secondaryListCache;

    /**
     * ioCache is held twice: as dataStore in the base class and as secondaryListCache here, for its list
     * operations.
     */
    protected ListRepository(DataRequestProcessor cacher, MemoryCache<Key, Value> ram, ListStore<Key, Value> ioCache) {
        super(cacher, ram, ioCache);
        secondaryListCache = ioCache;
        cachedListGetter = this::getCachedList;
        listLoader = mapped -> loadList((List) mapped);
        listToMap = mapped -> loadListAsMap((List) mapped);
        listSource = this::loadAllItems;
        listPutter = this::putListInCache;
        listRemover = this::cacheListFromRemote;
        cachedMapGetter = this::getCachedMap;
        mapPutter = this::putMapInCache;
        listUpdater = this::updateListInCache;
    }

    /**
     * Same callbacks as getListRequest, but built with SourceRequestBuilder and submitted through
     * toRequest and submitQuery under its own context name.
     */
    public DataRequestBuilder<List<Value>> getItemListRequest() {
        ListLoader cacheLoader = getRemoteListSource();
        SourceRequestBuilder action = new SourceRequestBuilder<>();
        action.setContextName(getQueryItemListName());
        action.setContextProvider(cacheLoader::describe);
        action.setMemoryQuery(cachedListGetter);
        action.setQueryAction(listLoader);
        action.setSourceAction(listSource);
        action.setStoreMemoryAction(listPutter);
        action.setStoreIoAction(listUpdater);
        action.setResultHandler(this::onListSaved);
        return toRequest(action);
    }

    /**
     * The argument is ignored; the stored list is always read in full.
     */
    private List loadList(List mapped) throws Exception {
        return fetchList();
    }

    private void putListInCache(String key, Resource items) {
        replaceList(true, (List) items.get());
    }

    private void cacheListFromRemote(String key, Resource items) {
        replaceList(false, (List) items.get());
    }

    /**
     * Null when there is no memory cache, which the processor receives as a memory miss.
     */
    protected final List getCachedList() {
        if (cache != null) {
            return cache.values();
        }
        return null;
    }

    private void onListSaved(Resource data) {
        onListCached(data.getKey(), (List) data.get());
    }

    /**
     * A null read becomes CacheItemNotFoundException. Subclasses may override this, and both
     * listLoader and the map fallback use it.
     */
    protected List fetchList() throws Exception {
        List data = secondaryListCache.readAll();
        if (data == null) {
            throw new CacheItemNotFoundException("List items not found in cache");
        }
        return data;
    }

    protected abstract ListLoader<Key, Value> getRemoteListSource();

    protected String getQueryItemListName() {
        return getClass().getSimpleName() + ".getQueryItemList";
    }

    protected void onListCached(String key, List items) {
    }

    /**
     * Throws unless overridden, so the store fallback of getMapRequest needs a subclass
     * implementation.
     */
    public Map toItemsMap(List list) {
        throw new UnsupportedOperationException("Need to override toItemsMap()");
    }

    private Map loadListAsMap(List mapped) throws Exception {
        List fetchList = mapped != null ? mapped : fetchList();
        return toItemsMap(fetchList);
    }

    private void putMapInCache(String key, Resource data) {
        putMapValues((Map) data.get());
    }

    private List loadAllItems() throws Exception {
        return getRemoteListSource().loadAll();
    }

    /**
     * Requires getListSource. No memory query is set. The memory store merges the result
     * into the cache, and the disk store persists params.combine(result, key) as the whole list.
     */
    public DataRequestBuilder<QueryList> getQueryItemsRequest(Params overrideKey) {
        // Checked when the request is built, so a repository without a list source fails at once
        // rather than when the request runs.
        SourceLoader params = getListSource();
        if (params == null) {
            throw new UnsupportedOperationException("QueryParamsConfig not provided");
        }
        SourceRequestBuilder request = new SourceRequestBuilder<>();
        // For a subclass Repo and a params class P, the name is "Repo.getQueryItemsParams(P)".
        request.setContextName(getQueryItemsParamsName(overrideKey.getClass()));
        request.setContextProvider(() -> params.describeParam(overrideKey));
        request.setQueryAction((cache) -> params.queryFrom(overrideKey, cache));
        request.setSourceAction(() -> params.sourceFor(overrideKey));
        request.setStoreMemoryAction((key, data) -> handleQueryList(overrideKey, key, data));
        request.setStoreIoAction((key, data) -> handleQueryParams(params, overrideKey, key, data));
        // The result handler passes params.resultFrom(result, key) to onListCached, matching the
        // list that was merged into memory.
        request.setResultHandler(data -> handleQueryResult(overrideKey, data));
        return toRequest(request);
    }

    /**
     * Null by default, which makes getQueryItemsRequest throw and the query memory store and
     * result handler do nothing.
     */
    protected SourceLoader<List<Value>, Source, QueryList, Params> getListSource() {
        return null;
    }

    private void handleQueryResult(CacheKeyMarker key, Resource data) {
        handleQueryListResult(key, data);
    }

    private void handleQueryParams(SourceLoader params, CacheKeyMarker key, String oldKey, Resource data) throws Exception {
        handleQueryParamsResult(params, key, data);
    }

    /**
     * Builds a new resource from data whose value is the combined list, then persists that list in
     * full.
     */
    private void handleQueryParamsResult(SourceLoader params, CacheKeyMarker key, Resource data) throws IOException {
        Resource newData = DataItems.withData(data, (List) params.combine(data.get(), key));
        persistListResult(key, newData);
    }

    /**
     * Hook order: onPreCreate, onPreSave, writeAll, onListSaving, onListItemsSaved, then
     * deleteDeletedItems. The key is cast to Params for onListItemsSaved.
     */
    private void persistListResult(CacheKeyMarker key, Resource data) throws IOException {
        onPreCreate(key, data);
        onPreSave(data);
        secondaryListCache.writeAll((Collection) data.get());
        onListSaving(data);
        onListItemsSaved((Params) key, data);
        deleteDeletedItems((List) data.get());
    }

    protected void onListItemsSaved(Params key, Resource<List<Value>> data) {

    }

    protected void onPreCreate(CacheKeyMarker key, Resource data) {
    }

    protected void onPreSave(Resource<List<Value>> data) {
    }

    protected void onListSaving(Resource<List<Value>> data) {
    }

    /**
     * Single-item stores from the base class go through replaceIfPresent instead of put, and its
     * result is returned rather than a constant true.
     */
    @Override
    protected boolean storeInCache(MemoryCache cache, Object item) {
        return cache.replaceIfPresent(item);
    }

    private void handleQueryList(CacheKeyMarker key, String oldKey, Resource data) {
        cacheQueryList(oldKey, data, key);
    }

    /**
     * Does nothing without a list source; otherwise it merges the extracted list into memory
     * without clearing.
     */
    private void cacheQueryList(String oldKey, Resource data, CacheKeyMarker overrideKey) {
        SourceLoader params = getListSource();
        if (params == null) {
            return;
        }
        replaceList(false, (List) params.resultFrom(data.get(), overrideKey));
    }

    private void handleQueryListResult(CacheKeyMarker overrideKey, Resource data) {
        SourceLoader params = getListSource();
        if (params == null) {
            return;
        }
        List result = (List) params.resultFrom(data.get(), overrideKey);
        onListCached(data.getKey(), result);
    }

    protected String getQueryItemsParamsName(Class<?> paramsClass) {
        return getClass().getSimpleName() + ".getQueryItemsParams(" + paramsClass.getSimpleName() + ")";
    }

    public DataRequestBuilder<List<Value>> getListRequest() {
        ListLoader cacheLoader = getRemoteListSource();
        // The DataRequestBuilder receives an executor that builds the request for each DataRequest
        // and submits it through submitLoad rather than submitQuery.
        return new DataRequestBuilder<>(request -> executeListRequest(cacheLoader, request));
    }

    private Future executeListRequest(ListLoader loader, DataRequest request) {
        CacheRequestBuilder action = new CacheRequestBuilder();
        action.setContextName(getItemsListName());
        action.setContextProvider(loader::describe);
        action.setMemoryQuery(cachedListGetter);
        action.setQueryAction(listLoader);
        action.setSourceAction(listSource);
        action.setStoreMemoryAction(listPutter);
        action.setStoreIoAction(listUpdater);
        action.setResultHandler(this::onListSaved);
        return requestProcessor.submitLoad(action.build(request));
    }

    protected String getItemsListName() {
        return getClass().getSimpleName() + ".getItemsList";
    }

    /**
     * Uses the same sources as the list request, but memory is read as a map and a store fallback
     * is converted with toItemsMap. The context name gets a "_Map" suffix.
     */
    public DataRequestBuilder<Map<Key, Value>> getMapRequest() {
        ListLoader loader = getRemoteListSource();
        SourceRequestBuilder request = new SourceRequestBuilder<>();
        request.setContextName(getQueryItemListName() + "_Map");
        request.setContextProvider(loader::describe);
        request.setMemoryQuery(cachedMapGetter);
        request.setQueryAction(listToMap);
        request.setSourceAction(listSource);
        request.setStoreMemoryAction(mapPutter);
        request.setStoreIoAction(listUpdater);
        request.setResultHandler(this::onMapSaved);
        return toRequest(request);
    }

    /**
     * Null when there is no memory cache, which the processor receives as a memory miss.
     */
    protected final Map getCachedMap() {
        if (cache != null) {
            return cache.asMap();
        }
        return null;
    }

    protected void onListUpdated(List list) {
    }

    private void updateListInCache(String key, Resource items) throws Exception {
        updateListAndPersist(items);
    }

    /**
     * Copies the map's values into a list so the cache can replace its contents with them.
     */
    private void putMapValues(Map data) {
        List memoryData = new ArrayList<Object>(data.values());
        replaceList(true, memoryData);
    }

    /**
     * Without a memory cache this does nothing, hooks included. Full loads pass clearOld true for
     * replaceAll, while remote and query merges pass false for putAll.
     */
    private void replaceList(boolean clearOld, List result) {
        if (cache != null) {
            onPreReplace(result);
            writeListToCache(cache, clearOld, result);
            onListUpdated(result);
        }
    }

    protected void writeListToCache(MemoryCache ram, boolean clearOld, List result) {
        if (clearOld) {
            ram.replaceAll(result);
        } else {
            ram.putAll(result);
        }
    }

    protected void onPreReplace(List<Value> result) {
    }

    /**
     * The result handler receives an immutable copy of the map's values as a list.
     */
    private void onMapSaved(Resource data) {
        List updatedList = CollectionUtils.immutableCopy(((Map) data.get()).values());
        onListCached(data.getKey(), updatedList);
    }

    /**
     * Same disk path as persistListResult but without onPreCreate and onListItemsSaved.
     */
    private void updateListAndPersist(Resource data) throws IOException {
        onPreSave(data);
        secondaryListCache.writeAll((Collection) data.get());
        onListSaving(data);
        deleteDeletedItems((List) data.get());
    }

    /**
     * Acts only when the delete config is a FetchCallback. Each item is cast to PageItem, and only
     * items whose isDeleted is true reach onFetched. An empty list does nothing.
     */
    protected final void deleteDeletedItems(List items) {
        ResultLoader config = getDeleteConfig();
        if (!(config instanceof FetchCallback)) {
            return;
        }
        for (PageItem item : (List<PageItem>) items) {
            if (item.isDeleted()) {
                ((FetchCallback) config).onFetched(item);
            }
        }
    }
}
