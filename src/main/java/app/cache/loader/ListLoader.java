package app.cache.loader;

import java.util.List;

/**
 * Loads a list of entities.
 *
 * @param <K> key type (unused)
 * @param <D> entity type
 */
public interface ListLoader<K, D> {
    /**
     * Takes no arguments and no key of type K.
     */
    List<D> loadAll() throws Exception;
    String describe();
}
