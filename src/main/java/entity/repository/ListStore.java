/*
 * EntityStore whose result type is a List of models, plus a sort call that takes a comparator over
 * models.
 */
package entity.repository;

import app.core.paging.PageSource;
import app.observable.Identifiable;

import java.util.Comparator;
import java.util.List;

public interface ListStore<Entity extends PageSource, Model extends Identifiable>
        extends EntityStore<Entity, Model, List<Model>> {

    void sort(Comparator<? super Model> comparator);
}
