/*
 * Combines raw relation storage and by-id loading for SavedFilter rows keyed by Long, and adds a
 * static flag.
 */
package app.filter.dao;

import app.cache.disk.relation.RawRelationStore;

import com.zalvalin.projects.business.entity.filter.SavedFilter;
import com.zalvalin.projects.data.cache.database.dao.ByIdsLoader;

public interface SavedFilterDao extends RawRelationStore<Long, SavedFilter>, ByIdsLoader<Long, SavedFilter> {
    /**
     * Non-constant interface field, so initialize runs when the interface itself is initialized,
     * and that in turn loads Holder.
     */
    boolean initialized = initialize();

    // Reading the holder forces its class to be initialized.
    static boolean initialize() {
        Holder holder = Holder.INSTANCE;
        return true;
    }

    final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
