/*
 * Static injectors for BaseProjectsDialogFragment fields: setRouter stores the StatusContract in
 * loadingStatePresenter, and setController stores the AnalyticsPresenter in analyticsPresenter.
 */
package com.zalvalin.projects.core.common.view;

import com.zalvalin.projects.core.analytics.AnalyticsPresenter;
import com.zalvalin.projects.core.ui.status.StatusContract;

public final class BaseProjectsDialogBinder {

    public static void setRouter(BaseProjectsDialogFragment fragment, StatusContract contract) {
        fragment.loadingStatePresenter = contract;
    }

    public static void setController(BaseProjectsDialogFragment fragment, AnalyticsPresenter analyticsPresenter) {
        fragment.analyticsPresenter = analyticsPresenter;
    }
}
