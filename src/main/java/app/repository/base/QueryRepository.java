/*
 * Serves a Query form of each cached value: a KeyedMapper converts between the stored Value and
 * Query, so getQueryItem returns Query while memory and disk keep Value. Requests are wrapped by
 * toRequest, which builds the request only once a DataRequest is supplied and submits it through
 * submitQuery. ListRepository reuses toRequest for its own requests.
 */
package app.repository.base;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.DataRequest2.SourceRequestBuilder;

import app.cache.Clearable;
import app.cache.Resource;
import app.cache.disk.KeyValueStore;
import app.cache.loader.KeyedMapper;
import app.cache.memory.MemoryCache;

import java.util.concurrent.Future;

public abstract class QueryRepository<Key, Value, Query> extends BaseRepository<Key, Value> implements Clearable {

    protected QueryRepository(DataRequestProcessor requestProcessor, MemoryCache<Key, Value> cache, KeyValueStore<Key, Value> ioCache) {
        super(requestProcessor, cache, ioCache);
    }

    /**
     * A memory hit is converted with toQuery, the source uses fetchItem, and the memory store and
     * result handler convert back with fromQuery. The disk store reuses createSaveListener bound
     * to this key.
     */
    public DataRequestBuilder<Query> getQueryItem(Key overrideKey) {
        KeyedMapper rule = getQueryConfig();
        if (rule == null) {
            throw new UnsupportedOperationException("Query config not provided");
        }
        SourceRequestBuilder request = new SourceRequestBuilder<>();
        request.setContextName(getQueryItemName());
        request.setContextProvider(() -> rule.keyName(overrideKey));
        // Throws at build time when no query config is set, so the lambdas below can use rule
        // without a null check.
        request.setMemoryQuery(() -> getCachedQueryItem(rule, overrideKey));
        request.setQueryAction((cached) -> rule.buildQuery(overrideKey, cached));
        request.setSourceAction(() -> fetchQueryItem(overrideKey));
        request.setStoreMemoryAction((key, data) -> saveQueryResult(rule, key, data));
        request.setResultHandler(data -> cacheQueryItem(rule, data));
        request.setStoreIoAction(createSaveListener(overrideKey));
        return toRequest(request);
    }

    protected String getQueryItemName() {
        return getClass().getSimpleName() + ".getQueryItem";
    }

    private Object fetchQueryItem(Object overrideKey) throws Exception {
        return fetchItem(overrideKey);
    }

    private Object getCachedQueryItem(KeyedMapper rule, Object overrideKey) {
        return readCachedQueryItem(rule, overrideKey);
    }

    private Object readCachedQueryItem(KeyedMapper rule, Object overrideKey) {
        if (cache != null) {
            Object cachedData = cache.get(overrideKey);
            // A miss returns null without calling toQuery, so the mapper is never given null here.
            return cachedData != null ? rule.toQuery(cachedData) : null;
        }
        return null;
    }

    private void saveQueryResult(KeyedMapper rule, String key, Resource data) {
        cacheItem(rule.fromQuery(data.get()));
    }

    private void cacheQueryItem(KeyedMapper rule, Resource data) {
        Object result = rule.fromQuery(data.get());
        onItemStored(data.getKey(), result);
    }

    /**
     * Null by default, which makes getQueryItem throw.
     */
    protected KeyedMapper<Key, Value, Query> getQueryConfig() {
        return null;
    }

    /**
     * The returned builder only captures the request; building and submission happen each time it
     * is given a DataRequest.
     */
    protected final <QueryType, SourceType> DataRequestBuilder<QueryType> toRequest(SourceRequestBuilder<QueryType, SourceType> request) {
        return new DataRequestBuilder<>((dataRequest) -> executeQuery(request, dataRequest));
    }

    private Future executeQuery(SourceRequestBuilder action, DataRequest request) {
        return requestProcessor.submitQuery(action.build(request));
    }
}
