package com.zalvalin.projects.core.projectdetail;

/** Used to inform its holder about changes in project id. */
public interface ProjectIdListener {
  /**
   * Receives the new id each time the holder's project id changes.
   */
  void onProjectChanged(long projectId);
}
