package task.option;

import app.cache.Clearable;

public interface TaskNoteStore extends Clearable {

    String getNote(long id);

    String getLabel(boolean noBudget);

    /**
     * Notes are keyed by task id, and labels by the noBudget flag.
     */
    void setNote(long rootTaskId, String totalTime);

    void setLabel(boolean noBudget, String expected);
}
