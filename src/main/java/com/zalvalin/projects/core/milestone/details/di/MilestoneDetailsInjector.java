/*
 * Single-method contract for injecting into a MilestoneDetailsFragment instance.
 */
package com.zalvalin.projects.core.milestone.details.di;

import com.zalvalin.projects.core.milestone.detail.view.MilestoneDetailsFragment;

public interface MilestoneDetailsInjector {
    void inject(MilestoneDetailsFragment instance);
}
