/*
 * Saved-state lifecycle that also returns a boolean for a back press on the given home view.
 */
package com.zalvalin.projects.core.home.presenter;

import com.zalvalin.projects.core.home.HomeView;

import app.lifecycle3.SavedStateLifecycle;

public interface HomeNavigationHandler extends SavedStateLifecycle<Void> {

    boolean handleBack(HomeView view);
}
