/*
 * Writes three GlobalHomeFragment fields by direct assignment. The method names do not follow the
 * fields: injectListPresenter fills entityCreatedPresenter, injectCommentsPresenter fills
 * globalAddPresenter, and injectTimerPresenter fills presenter. Read each body before wiring a new
 * dependency.
 */
package com.zalvalin.projects.core.globalhome.view;

import com.zalvalin.projects.core.home3.ActivityContract;
import com.zalvalin.projects.core.compose.ComposeController;
import com.zalvalin.projects.core.globalhome.view2.HomeNavigationView;

public final class GlobalHomeFragmentInjector {

    public static void injectListPresenter(GlobalHomeFragment instance,
                                           ComposeController taskPresenter) {
        instance.entityCreatedPresenter = taskPresenter;
    }

    public static void injectCommentsPresenter(GlobalHomeFragment instance,
                                               ActivityContract stateLifecycle) {
        instance.globalAddPresenter = stateLifecycle;
    }

    public static void injectTimerPresenter(GlobalHomeFragment instance,
                                            HomeNavigationView timerPresenter) {
        instance.presenter = timerPresenter;
    }
}
