/*
 * Contract for an object that fills a GlobalHomeFragment's dependencies.
 */
package com.zalvalin.projects.core.globalhome.factory;

import com.zalvalin.projects.core.globalhome.view.GlobalHomeFragment;

public interface GlobalHomeInjector {

    void inject(GlobalHomeFragment fragment);
}
