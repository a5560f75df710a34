/*
 * Actions a time editor takes: open the project or task picker, set billable, show a message.
 */
package com.zalvalin.projects.core.time.common.editor;

public interface TimeEditorActions {
    void openProjectPicker();

    void setBillable(boolean isBillable);

    void openTaskPicker();

    void showMessage(CharSequence data);
}
