package app.search;

import app.data.loader.ListController;

import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery;

import java.util.List;

/**
 * Each loaded item is a whole list of recent queries, not one query.
 */
public interface RecentSearchView extends ListController<List<? extends RecentSearchQuery>, Object> {
}
