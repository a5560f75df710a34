/*
 * Writes a HomePresenter into a HomeNavigationControllerFragment's presenter field, replacing any
 * previous value.
 */
package com.zalvalin.projects.core.home.view;

import com.zalvalin.projects.core.home.presenter.HomePresenter;

public final class HomeFragmentInjector {

    public static void injectPresenter(HomeNavigationControllerFragment instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }
}
