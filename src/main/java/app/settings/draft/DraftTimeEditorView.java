/*
 * Setters for a time draft's timer-running flag and note text.
 */
package app.settings.draft;

public interface DraftTimeEditorView {

    void setTimerRunning(boolean isTimerRunning);

    void setNote(String note);
}
