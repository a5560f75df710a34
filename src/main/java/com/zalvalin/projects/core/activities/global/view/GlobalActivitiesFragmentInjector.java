/*
 * Sets a GlobalActivitiesFragment's presenter field by plain assignment of the given
 * TaskListViewContract, with no null check.
 */
package com.zalvalin.projects.core.activities.global.view;

import com.zalvalin.projects.core.lists.tasklist.TaskListViewContract;

public final class GlobalActivitiesFragmentInjector {

  public static void injectPresenter(GlobalActivitiesFragment $this, TaskListViewContract $$presenter) {
    $this.presenter = $$presenter;
  }
}
