/*
 * Callback that receives the id of a removed project as a long.
 */
package com.zalvalin.projects.core.projecthub;

public interface ProjectRemovalListener {
  void onProjectRemoved(long projectId);
}
