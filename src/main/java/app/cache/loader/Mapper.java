package app.cache.loader;

/**
 * Two-way mapping between an entity (Source) and a query (Query).
 */
public interface Mapper<Source, Query> {
    /**
     * toQuery and fromQuery convert between the two types in opposite directions.
     */
    Query toQuery(Source entity);
    Source fromQuery(Query query);
}
