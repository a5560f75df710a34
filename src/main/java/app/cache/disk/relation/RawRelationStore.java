package app.cache.disk.relation;

import java.util.Collection;
import java.util.List;

/**
 * Extension of RelationStore with bulk read and write operations.
 */
public interface RawRelationStore<Key, Value> extends RelationStore<Key, Value, Value> {
    List<Value> readAll();
    void insertAllIfAbsent(Collection<Value> entities);
}
