/*
 * Declares no members of its own; it joins a saved-state lifecycle bound to a ListItemContract
 * with a predicate over DraftPersonalTask items, so one implementation serves both roles.
 */
package com.zalvalin.projects.core.personaltask.presenter;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.presenter.ItemPredicate;
import com.zalvalin.projects.core.presenter.ListItemContract;
import com.zalvalin.projects.core.personaltask.model.DraftPersonalTask;

public interface TaskFilterContract extends SavedStateLifecycle<ListItemContract>, ItemPredicate<DraftPersonalTask> {

    // Empty companion holder.
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

}
