package app.cache.disk.relation;

import java.util.Collection;
import java.util.List;

/**
 * Untyped extension of RelationStore with bulk read and write operations.
 */
public interface RawRelationStore extends RelationStore {
    /**
     * Raw types: elements are unchecked, and callers must cast the results.
     */
    List readAll();
    void insertAllIfAbsent(Collection entities);
}
