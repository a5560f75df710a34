/*
 * Presenter contract combining saved-state lifecycle, BetaView and next-page requests for a
 * BaseView subtype, and adding a view-type getter. Its constant field is initialized by calling
 * loadCompanion, which reads Companion.INSTANCE.
 */
package com.zalvalin.projects.core.listeners.impl;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.formatting.BetaView;
import com.zalvalin.projects.core.ui.view.BaseView;
import com.zalvalin.projects.core.listeners.SelectionListener;

public interface MentionsPresenter<V extends BaseView> extends SavedStateLifecycle<V>, BetaView<V>,
        SelectionListener {

    // Loads the companion object together with the interface.
    boolean companionLoaded = loadCompanion();

    /**
     * Always returns true. Reading INSTANCE forces Companion's static initializer to run if it has
     * not run yet.
     */
    static boolean loadCompanion() {
        Companion companion = Companion.INSTANCE;
        return true;
    }

    int getViewType();

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
