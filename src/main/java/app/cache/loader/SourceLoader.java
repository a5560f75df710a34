package app.cache.loader;

import app.cache.key2.CacheKeyMarker;

/**
 * Loads source data for a parameter and converts it to a query
 * and to a cached result.
 */
public interface SourceLoader<Cached, Source, Query, Param extends CacheKeyMarker> {
    Source sourceFor(Param param) throws Exception;
    Query queryFrom(Param param, Source source) throws Exception;
    /**
     * combine and resultFrom declare no checked exceptions, unlike sourceFor and queryFrom.
     */
    Cached combine(Source source, Param param);
    Cached resultFrom(Query query, Param param);
    String describeParam(Param param);
}
