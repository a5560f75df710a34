package app.cache.entity;

import app.data.loader.ListController;

/**
 * A store whose entities can be deleted by their identifier.
 * @param <Entity> The entity type.
 * @param <DeleteArgsT> The arguments for the deletion of an entity. They
 *                     must implement {@link DeleteArgs} directly or indirectly,
 *                     as {@link #deleteEntity(Object, DeleteArgs)} only accepts this type.
 */
public interface EntityStore<
        Identifier,
        Entity,
        DeleteArgsT extends DeleteArgs,
        Listener extends EntityListener<Identifier, Entity>
        > extends ListController<Entity, Listener> {

    /**
     * Deletes the given entity with the given inputs to the process.
     * @param item The id of the item to delete.
     * @param deletionData The data for the deletion.
     */
    void deleteEntity(Identifier item, DeleteArgsT deletionData);

}
