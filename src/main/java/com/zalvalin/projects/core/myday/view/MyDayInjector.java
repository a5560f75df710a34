/*
 * Writes three dependencies straight into MyDayFragment fields: a ComposeController into
 * entityCreatedPresenter, an ActivityContract into globalAddPresenter and a MyDayView into
 * presenter. The fields differ, so calls may come in any order.
 */
package com.zalvalin.projects.core.myday.view;

import com.zalvalin.projects.core.compose.ComposeController;
import com.zalvalin.projects.core.myday.MyDayView;
import com.zalvalin.projects.core.home3.ActivityContract;

public final class MyDayInjector {

    public static void injectEventBus(final MyDayFragment instance, final ComposeController eventBus) {
        instance.entityCreatedPresenter = eventBus;
    }

    public static void injectNavigator(final MyDayFragment instance, final ActivityContract navigator) {
        instance.globalAddPresenter = navigator;
    }

    public static void injectRouter(final MyDayFragment instance, final MyDayView router) {
        instance.presenter = router;
    }
}
