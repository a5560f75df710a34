/*
 * Callback with one argument-free method for reporting that a draft changed.
 */
package com.zalvalin.projects.core.tasklists.creator;

public interface DraftListener {

    void onDraftChanged();

}
