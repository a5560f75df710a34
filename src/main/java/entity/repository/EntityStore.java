/*
 * Repository over lists of PageSource entities that adds lookup of one Identifiable model by id
 * and a sync-marking call returning a long.
 */
package entity.repository;

import app.core.paging.PageSource;
import app.observable.Identifiable;

import java.util.List;

public interface EntityStore<Entity extends PageSource, Model extends Identifiable, ResultType>
        extends Repository<List<Entity>, ResultType> {
    Model findById(long entityId);
    long markSynced(long ownerId, boolean keepExisting);
}
