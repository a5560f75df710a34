package app.filters;

import app.cache.Clearable;

public interface SavedFilterEditor extends Clearable {

    void setProjectDefaultFilterId(long id, String section, long projectId);

    /**
     * Returns a primitive long, so an unknown section cannot come back as null.
     */
    long getDefaultFilterId(String section);

    void clearDefaultFilter(String section);

    void setDefaultFilterId(long id, String section);

    long getProjectDefaultFilterId(String section, long projectId);

    void clearProjectDefaultFilters(String section);
}
