/*
 * EntityStore whose result type is a map from Long keys to models; it adds no methods.
 */
package entity.repository;

import app.core.paging.PageSource;
import app.observable.Identifiable;

import java.util.Map;

public interface MapStore<Entity extends PageSource, Model extends Identifiable>
        extends EntityStore<Entity, Model, Map<Long, Model>> {
}
