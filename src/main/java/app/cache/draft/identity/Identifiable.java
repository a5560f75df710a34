package app.cache.draft.identity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An identifiable object, usually required for a store.
 *
 * @param <Identifier> The identifier to use for the operation.
 */
public interface Identifiable<Identifier> extends Function0<Unit> {

    /**
     * Gets a unique identifier for the item.
     * @return The unique identifier
     */
    Identifier getId();

    /**
     * Besides reset, implementations must supply invoke, because this extends Function0<Unit>.
     */
    void reset();

}
