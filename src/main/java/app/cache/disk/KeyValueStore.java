package app.cache.disk;

import java.io.IOException;

/**
 * Key/value storage for a single entity type.
 * Provides clear, put, get, and existence-check operations.
 */
public interface KeyValueStore<Key, Value> {
    void clear() throws IOException;
    /**
     * Every operation, including read and contains, may fail with IOException.
     */
    void write(Key key, Value entry) throws IOException;
    Value read(Key key) throws IOException;
    boolean contains(Key key) throws IOException;
    /**
     * Removes the entry under the key; true when one was stored. A store that keeps no entries removes none.
     */
    default boolean remove(Key key) throws IOException {
        return false;
    }
}
