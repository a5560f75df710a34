package com.zalvalin.projects.core.listing;

import app.lifecycle3.SavedStateLifecycle;

/**
 * A search screen whose saved-state lifecycle is bound to a PageListener.
 */
public interface SearchListView extends SavedStateLifecycle<PageListener> {

  /** Displays a result for a search query. */
  void showSearchResults(final CharSequence query, final boolean forceRefresh,
      final int requestId);
}
