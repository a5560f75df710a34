package task.option;

import app.cache.Clearable;

public interface TaskNoteStore extends Clearable {

    String getDefaultFilter(long id);

    String getLabel(boolean noBudget);

    /**
     * Filters are keyed by id, and labels by the noBudget flag.
     */
    void setDefaultFilter(long id, String filter);

    void setLabel(boolean noBudget, String expected);
}
