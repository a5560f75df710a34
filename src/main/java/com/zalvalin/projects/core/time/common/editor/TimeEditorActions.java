package com.zalvalin.projects.core.time.common.editor;

/**
 * showMessage takes any CharSequence, so styled text can pass through.
 */
public interface TimeEditorActions {
    void openProjectPicker();

    void setEditable(boolean isEditable);

    void openTaskPicker();

    void showMessage(CharSequence data);
}
