package app.cache.disk;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * Extends KeyValueStore with bulk read/write operations for
 * collections of entities.
 */
public interface ListStore<Key, Value> extends KeyValueStore<Key, Value> {
    List<Value> readAll() throws IOException;
    /**
     * Takes any Collection, so sets and lists alike are written in one call.
     */
    void writeAll(Collection<Value> entities) throws IOException;
}
