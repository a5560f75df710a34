/*
 * Search contract that joins reply callbacks with a saved-state lifecycle bound to a
 * SearchResultView, and takes the current query as a CharSequence.
 */
package com.zalvalin.projects.core.search.query;

import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.compose.ReplyCallback;

public interface SearchContract extends ReplyCallback, SavedStateLifecycle<SearchResultView> {

    void setSearchQuery(CharSequence searchQuery);

    // Empty companion holder.
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

}
