package com.zalvalin.projects.core.search;

import app.search2.SearchResultType;

import com.zalvalin.projects.core.filter.text.MentionPresenter;
import com.zalvalin.projects.core.formatting.BetaView;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.search.items.SearchArguments;
import com.zalvalin.projects.core.search.items.SearchItem;
import com.zalvalin.projects.core.ui.action.ActionListener;

/**
 * Every parent interface is bound to SearchScreen.
 */
public interface SearchView extends MentionsPresenter<SearchScreen>,
	BetaView<SearchScreen>, MentionPresenter<SearchScreen>, ActionListener {

	void showResults(SearchArguments arguments);

	/**
	 * getResultCount, hasMoreResults and getPageIndex together report the paging state of the
	 * results.
	 */
	int getResultCount();

	boolean hasMoreResults();

	/**
	 * The entity is picked by its long id.
	 */
	void selectEntity(long id);

	int getPageIndex();

	void showSortOptions(SearchItem searchItem);

	void onTypeChanged(SearchResultType type);

	/**
	 * The filter menu's action. Not named reload: the presenter's base class reloads its
	 * interactors under that name when it is created.
	 */
	void onSearchFilterSelected();
}
