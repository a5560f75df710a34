package app.cache.sync;

import com.zalvalin.projects.business.entity.filter.SavedFilter;

/**
 * A convenience interface used to represent saved filter operations.
 */
public interface FilterActions {

    /**
     * Each add or remove takes one saved filter; clearFilters takes no argument.
     */
    void addFilter(SavedFilter savedFilter);

    void clearFilters();

    void removeFilter(SavedFilter savedFilter);
}
