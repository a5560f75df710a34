package com.zalvalin.projects.core.picker.base.star;

/** Used to listen to the project selection. */
public interface ProjectSelectionListener {
  /**
   * Receives the id of the selected project.
   */
  void onProjectSelected(long projectId);
}
