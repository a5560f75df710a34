/*
 * Combines a compound processor from entity lists to ResultType with an EntityStore over the same
 * type parameters, so one implementation serves as both.
 */
package app.ui.model.processor.delegate;

import app.core.paging.PageSource;
import app.observable.Identifiable;
import entity.repository.EntityStore;
import app.processor.secondary.CompoundProcessor;

import java.util.List;

public interface ListQueryStore<Entity extends PageSource, Model extends Identifiable, ResultType>
        extends CompoundProcessor<List<Entity>, ResultType>, EntityStore<Entity, Model, ResultType> {
}
