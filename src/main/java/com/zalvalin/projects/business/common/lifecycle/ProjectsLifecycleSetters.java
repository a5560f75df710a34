package com.zalvalin.projects.business.common.lifecycle;

import app.account.ImageComponent;
import app.core.model.AccountPushController;

import com.zalvalin.components.business.lifecycle.ComponentMemoryListener;

/**
 * Setters for the dependencies of a {@link ProjectsProcessLifecycleListener}.
 */
public final class ProjectsLifecycleSetters {

    /**
     * Sets the {@link AccountPushController} reference of the given listener.
     *
     * @param listener the current ProjectsProcessLifecycleListener
     * @param accountPushController the AccountPushController to set
     */
    public static void setAccountPushController(ProjectsProcessLifecycleListener listener, AccountPushController accountPushController) {
        // Writes the field directly with no null check. Passing null clears it, and any earlier
        // reference is replaced.
        listener.accountPushController = accountPushController;
    }

    /**
     * Sets the {@link ComponentMemoryListener} reference of the given listener.
     *
     * @param listener the current ProjectsProcessLifecycleListener
     * @param lifecycleListener the ComponentMemoryListener to set
     */
    public static void setLifecycleCallback(ProjectsProcessLifecycleListener listener, ComponentMemoryListener lifecycleListener) {
        // Same direct assignment: the latest call wins and null is accepted.
        listener.lifecycleListener = lifecycleListener;
    }

    /**
     * Sets the {@link ImageComponent} reference of the given listener.
     *
     * @param listener current ProjectsProcessLifecycleListener
     * @param sessionListener the ImageComponent to set
     */
    public static void setEventHandler(ProjectsProcessLifecycleListener listener, ImageComponent sessionListener) {
        // The sessionListener field holds an ImageComponent. A null argument clears it.
        listener.sessionListener = sessionListener;
    }

}
