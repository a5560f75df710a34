package app.cache.disk.relation;

import java.util.Collection;
import java.util.List;

/**
 * Typed extension of RelationStore that adds list-fetch and bulk
 * write operations for entity/relation collections.
 */
public interface EntityRelationStore<Key, Entity, Relation extends Entity> extends RelationStore<Key, Entity, Relation> {
    List<Relation> listRelations();
    /**
     * Same method name as in RawRelationStore, but typed by the Entity parameter.
     */
    void insertAllIfAbsent(Collection<Entity> entities);
}
