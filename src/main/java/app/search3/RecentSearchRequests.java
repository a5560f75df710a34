/*
 * Declares request builders for recent searches: listing them with a limit from
 * RecentSearchParams, saving one query with no result value (Unit), and fetching a
 * SearchResultPage for SearchParams.
 */
package app.search3;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery;
import com.zalvalin.projects.business.entity.search.result.SearchResultPage;

import java.util.List;

import kotlin.Unit;

import app.cache.Clearable;

public interface RecentSearchRequests extends Clearable {
    /**
     * Evaluated when the interface is initialized, and calling initialize here then initializes
     * Holder.
     */
    boolean initialized = initialize();
    /**
     * The limit inside recentSearchParams is the only input, and equal limits make equal keys.
     */
    DataRequestBuilder<List<RecentSearchQuery>> getRecentSearches(RecentSearchParams recentSearchParams);

    DataRequestBuilder<Unit> requestSaveRecentSearch(RecentSearchQuery recentSearchQuery);

    /**
     * SearchParams is not imported, so it resolves to the type in this same package.
     */
    DataRequestBuilder<SearchResultPage> getSearchResults(SearchParams searchRequestParams);

    static boolean initialize() {
        // Loads Holder together with the interface
        Holder holder = Holder.instance;
        return true;
    }

    final class Holder {
        static final Holder instance = new Holder();

        private Holder() {
        }
    }
}
