package app.cache.loader;

/**
 * Extension of Mapper that builds queries scoped to a key.
 */
public interface KeyedMapper<K, Source, Query> extends Mapper<Source, Query> {
    /**
     * Unlike toQuery, this takes a key and may throw any Exception.
     */
    Query buildQuery(K key, Source entity) throws Exception;
    String keyName(K key);
}
