/*
 * View callbacks that show a message and report a list position whose project id changed.
 */
package com.zalvalin.projects.core.picker.dialog;

public interface ProjectMetricsView {
  void showMessage(CharSequence message);

  void onItemChanged(int position, long newProjectId);
}
