package task.option;

import app.cache.Clearable;

public interface TaskNoteStore extends Clearable {

    String getDefaultFilter(long id);

    String getDefaultSortOption(boolean forMyTasks);

    /**
     * Filters are keyed by id, and sort options by the forMyTasks flag.
     */
    void setDefaultFilter(long id, String filter);

    void setDefaultSortOption(boolean forMyTasks, String sortOption);
}
