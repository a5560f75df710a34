/*
 * Static helpers that assign four dependencies directly into fields of the projects list fragment,
 * one field per helper; each call replaces the field's prior value.
 */
package com.zalvalin.projects.core.project.list.view;

import com.zalvalin.projects.core.projects.list.ProjectListItemView;
import com.zalvalin.projects.core.projects.list.ProjectPresenterView;
import com.zalvalin.projects.core.compose.ComposeController;
import com.zalvalin.projects.core.util.HapticFeedbackController;

public final class ProjectsListFragmentInjector {
   public static void injectComposeController(ProjectsListFragment fragment, ComposeController composeController) {
      fragment.entityCreatedPresenter = composeController;
   }

   public static void injectHapticFeedbackController(ProjectsListFragment fragment, HapticFeedbackController hapticFeedbackController) {
      // The haptic feedback controller is stored in the field named util.
      fragment.util = hapticFeedbackController;
   }

   public static void injectProjectPresenterView(ProjectsListFragment fragment, ProjectPresenterView projectPresenterView) {
      fragment.presenter = projectPresenterView;
   }

   public static void injectProjectListItemView(ProjectsListFragment fragment, ProjectListItemView projectListItemView) {
      // The list item view goes into textFilterPresenter, which is separate from the presenter
      // field set by the helper above.
      fragment.textFilterPresenter = projectListItemView;
   }
}
