package com.zalvalin.projects.core.status.list.di;

import com.zalvalin.projects.core.status.list.view.StatusListFragment;

/**
 * The status list screen's injector, built by CoreComponent2.createStatusListInjector.
 */
public interface StatusListInjector {
    void inject(StatusListFragment fragment);
}
