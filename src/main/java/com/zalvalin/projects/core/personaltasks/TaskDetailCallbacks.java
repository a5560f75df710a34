/*
 * Declares the back, save and delete actions that a task detail screen reports.
 */
package com.zalvalin.projects.core.personaltasks;

public interface TaskDetailCallbacks {

    void onBack();

    void onSave();

    void onDelete();
}
