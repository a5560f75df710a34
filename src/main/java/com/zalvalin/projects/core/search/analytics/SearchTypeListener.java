/*
 * Receives selection, long-press and toggle callbacks, each carrying the affected
 * SearchResultType.
 */
package com.zalvalin.projects.core.search.analytics;

import app.search2.SearchResultType;

public interface SearchTypeListener {

	void onTypeSelected(SearchResultType type);

	void onTypeLongPressed(SearchResultType type);

	void onTypeToggled(SearchResultType type);
}
