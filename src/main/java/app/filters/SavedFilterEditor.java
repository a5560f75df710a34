package app.filters;

import app.cache.Clearable;

public interface SavedFilterEditor extends Clearable {

    void updateFilter(long id, String newName, long projectId);

    /**
     * Returns a primitive long, so an unknown section cannot come back as null.
     */
    long getDefaultFilterId(String section);

    void removeFilter(String name);

    void renameFilter(long id, String newName);

    long getProjectDefaultFilterId(String section, long projectId);

    void selectFilter(String name);
}
