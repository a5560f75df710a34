/*
 * Declares a view that exposes a MentionsPresenter as its pagination source, with a static default
 * that allows pagination.
 */
package com.zalvalin.projects.core.common.pagination.view;

import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

public interface PaginationView {

    MentionsPresenter<?> getPaginationSource();

    final class PaginationViewDefaults {

        /**
         * Returns true for any view, the argument included.
         */
        public static boolean allowsPagination(PaginationView view) {
            return true;
        }
    }
}
