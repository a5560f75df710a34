/*
 * Sets a ProjectActivitiesFragment's presenter field by plain assignment of the given
 * TaskDetailViewContract, with no null check.
 */
package com.zalvalin.projects.core.activities.project.view;

import com.zalvalin.projects.core.tasks.detail.view.TaskDetailViewContract;

public final class ProjectActivitiesFragmentInjector {

  public static void injectPresenter(ProjectActivitiesFragment $this, TaskDetailViewContract $$presenter) {
    $this.presenter = $$presenter;
  }
}
