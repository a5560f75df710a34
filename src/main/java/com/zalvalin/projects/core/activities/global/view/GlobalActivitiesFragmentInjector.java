package com.zalvalin.projects.core.activities.global.view;

import com.zalvalin.projects.core.tasks.detail.view.TaskDetailViewContract;

/**
 * Writes the fragment's presenter field from outside the class, so that field cannot be made
 * private.
 */
public final class GlobalActivitiesFragmentInjector {

  public static void injectPresenter(GlobalActivitiesFragment $this, TaskDetailViewContract $$presenter) {
    $this.presenter = $$presenter;
  }
}
