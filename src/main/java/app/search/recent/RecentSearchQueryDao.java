package app.search.recent;

import app.cache.disk.relation.RawRelationStore;

import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery;

import java.util.List;

/**
 * Recent search entries, read and deleted by their query string. getRecent bounds how many are
 * returned.
 */
public abstract class RecentSearchQueryDao implements RawRelationStore<String, RecentSearchQuery> {
    /**
     * Returns up to the given number of entries ordered by most recently modified
     */
    public abstract List<RecentSearchQuery> getRecent(final int limit);
}
