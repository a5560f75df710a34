/*
 * Declares a saved-state action contract for ListItemContract views that also filters DraftSubtask
 * models and selects an item by id.
 */
package com.zalvalin.projects.core.draft.task.creator;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.subtasks.model.DraftSubtask;
import com.zalvalin.projects.core.presenter.ItemPredicate;
import com.zalvalin.projects.core.presenter.ListItemContract;

public interface ActionsContract extends SavedStateLifecycle<ListItemContract>, ItemPredicate<DraftSubtask> {

    /**
     * Exposes the single Companion instance, since the private constructor allows no other.
     */
    Companion COMPANION = Companion.INSTANCE;

    void select(long id);

    /**
     * Empty companion object of this contract.
     */
    final class Companion {

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

}
