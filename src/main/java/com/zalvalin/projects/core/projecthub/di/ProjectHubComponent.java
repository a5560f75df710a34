/*
 * Declares a single inject method that takes the ProjectHubFragment to inject into.
 */
package com.zalvalin.projects.core.projecthub.di;

import com.zalvalin.projects.core.project.hub.view.ProjectHubFragment;

public interface ProjectHubComponent {
  void inject(ProjectHubFragment projectHubFragment);
}
