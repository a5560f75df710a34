/*
 * Minimal draft storage contract: save a draft or clear what is stored.
 */
package app.core.draft;

import com.zalvalin.projects.business.entity.base.DraftEntity;

public interface DraftStore<T extends DraftEntity> {
    void clear();

    void save(T draft);
}
