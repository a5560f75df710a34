/*
 * Setters for a task list draft's name and description, taken as CharSequence.
 */
package app.tasklist.draft;

public interface DraftTaskListNameEditor {

    void setName(CharSequence name);

    void setDescription(CharSequence description);
}
