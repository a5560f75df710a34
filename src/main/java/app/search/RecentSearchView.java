/*
 * List controller whose single item is a whole list of recent search queries, delivered through
 * DataCallback.
 */
package app.search;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery;

import java.util.List;

public interface RecentSearchView extends ListController<List<RecentSearchQuery>, DataCallback<List<RecentSearchQuery>>> {
}
