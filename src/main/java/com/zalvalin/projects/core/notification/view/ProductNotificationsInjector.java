/*
 * Writes three dependencies straight into ProductNotificationsFragment fields: a ComposeController
 * into entityCreatedPresenter, an ActivityContract into globalAddPresenter, and a
 * NotificationListPresenter into notificationsPresenter. Each setter touches its own field, so
 * order does not matter, and no value is null-checked.
 */
package com.zalvalin.projects.core.notification.view;

import com.zalvalin.projects.core.compose.ComposeController;
import com.zalvalin.projects.core.notification.list.NotificationListPresenter;
import com.zalvalin.projects.core.home3.ActivityContract;

public final class ProductNotificationsInjector {

    public static void injectEventBus(final ProductNotificationsFragment instance, final ComposeController eventBus) {
        instance.entityCreatedPresenter = eventBus;
    }

    public static void injectNavigator(final ProductNotificationsFragment instance, final ActivityContract navigator) {
        instance.globalAddPresenter = navigator;
    }

    public static void injectPresenter(final ProductNotificationsFragment instance, final NotificationListPresenter presenter) {
        instance.notificationsPresenter = presenter;
    }
}
