/*
 * A single static helper assigns a tabs screen to the hub fragment's presenter field, overwriting
 * any previous value.
 */
package com.zalvalin.projects.core.project.hub.view;

import com.zalvalin.projects.core.projecthub.presenter.ProjectTabsScreen;

public final class ProjectHubFragmentInjector {
   public static void injectProjectTabsScreen(ProjectHubFragment fragment, ProjectTabsScreen projectTabsScreen) {
      fragment.presenter = projectTabsScreen;
   }
}
