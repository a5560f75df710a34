package app.cache.holder;

import app.interactor.params.DataParams;

/**
 * Gets single entities from a cache holder: one that was loaded or changed, or the id of one that
 * is gone and has to be refreshed.
 */
public interface DataListener<Entity> {
    void onEntity(Entity data, DataParams params);

    void onTimeout(long id);
}
