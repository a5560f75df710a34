package com.zalvalin.projects.core.search;

import com.zalvalin.projects.core.aggregate.AggregateView;
import com.zalvalin.projects.core.common.view.emptystate.ItemSource;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import com.zalvalin.projects.core.ui.comment.list.view.CommentListView;
import com.zalvalin.projects.core.ui.mention.MentionContract;
import com.zalvalin.ui.components.view.label.LabelProvider;

/**
 * Joins the listed listener and view interfaces; it adds onBackPressed and setFilterRowVisible.
 */
public interface SearchScreen
	extends IdSelectionListener, ItemSource, LabelProvider, CommentListView, MentionContract,
	AggregateView {

	void onBackPressed();

	/**
	 * Shows or hides the row of search type filters.
	 */
	void setFilterRowVisible(boolean visible);
}
