/*
 * Writes the injected TaskListView into StatusCreatorFragment's presenter field, which cannot be
 * private for this access.
 */
package com.zalvalin.projects.core.status.creator.view;

import com.zalvalin.projects.core.list.TaskListView;

public final class StatusCreatorFragmentInjector {
  public static void injectStatusCreatorPresenter(StatusCreatorFragment instance,
      TaskListView statusCreatorPresenter) {
    instance.presenter = statusCreatorPresenter;
  }
}
