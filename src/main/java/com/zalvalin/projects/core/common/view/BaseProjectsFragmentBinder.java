/*
 * Static injectors for BaseProjectsFragment fields: setRouter stores the StatusContract in
 * loadingStatePresenter, and setController stores the AnalyticsPresenter in analyticsPresenter.
 */
package com.zalvalin.projects.core.common.view;

import com.zalvalin.projects.core.analytics.AnalyticsPresenter;
import com.zalvalin.projects.core.ui.status.StatusContract;

public final class BaseProjectsFragmentBinder {

    public static void setRouter(BaseProjectsFragment fragment, StatusContract contract) {
        fragment.loadingStatePresenter = contract;
    }

    public static void setController(BaseProjectsFragment fragment, AnalyticsPresenter analyticsPresenter) {
        fragment.analyticsPresenter = analyticsPresenter;
    }
}
