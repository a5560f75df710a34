package app.cache.loader;

/**
 * Loads a single value for a key.
 */
public interface Loader<Key, Value> {
    /**
     * Declared to throw any Exception, so callers must handle checked failures.
     */
    Value load(Key key) throws Exception;
    String keyToString(Key key);
}
