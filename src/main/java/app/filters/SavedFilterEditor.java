package app.filters;

import app.cache.Clearable;

public interface SavedFilterEditor extends Clearable {

    void updateFilter(long id, String newName, long projectId);

    /**
     * Returns a primitive long, so an unknown name cannot come back as null.
     */
    long findFilterIdByName(String name);

    void removeFilter(String name);

    void renameFilter(long id, String newName);

    long createFilter(String name, long projectId);

    void selectFilter(String name);
}
