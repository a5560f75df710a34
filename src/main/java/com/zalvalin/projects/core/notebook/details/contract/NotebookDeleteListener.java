/*
 * Single callback, onNoteDeleted, that takes one long id named projectId.
 */
package com.zalvalin.projects.core.notebook.details.contract;

public interface NotebookDeleteListener {

  void onNoteDeleted(long projectId);
}
