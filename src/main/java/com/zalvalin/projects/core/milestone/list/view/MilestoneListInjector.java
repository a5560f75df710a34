/*
 * Fills MilestoneListFragment's presenter field with a TaskItemView and its textFilterPresenter
 * field with a TaskSelectableView; each setter writes one field directly and overwrites any
 * earlier value.
 */
package com.zalvalin.projects.core.milestone.list.view;

import com.zalvalin.projects.core.task.view.TaskItemView;
import com.zalvalin.projects.core.task.view.TaskSelectableView;

public final class MilestoneListInjector {

    public static void injectPresenter(final MilestoneListFragment instance, final TaskItemView milestoneListPresenter) {
        instance.presenter = milestoneListPresenter;
    }

    public static void injectNavigator(final MilestoneListFragment instance, final TaskSelectableView navigator) {
        instance.textFilterPresenter = navigator;
    }
}
