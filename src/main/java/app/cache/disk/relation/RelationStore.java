package app.cache.disk.relation;

/**
 * Store of entities and their relations, looked up by key.
 */
public interface RelationStore<Key, Entity, Relation extends Entity> {
    /**
     * Relation extends Entity, so a fetched relation is also an entity.
     */
    Relation getRelation(Key key);
    int clear();
    int countFor(Key key);
    void insert(Entity entity);
}
