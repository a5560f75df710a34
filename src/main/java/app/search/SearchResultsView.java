/*
 * Listing source of search result pages that are fetched by SearchParams and reported to the
 * nested Callback. It also carries project identity, a project-search flag, a search type that can
 * be set and read, and a search option that can be toggled.
 */
package app.search;

import app.cache.sync.ListingSource;
import app.paging.listener.DataListener;
import project.details.ProjectIdentified;
import app.search2.SearchResultType;
import app.search3.SearchParams;

import com.zalvalin.projects.business.entity.search.result.SearchResultPage;

public interface SearchResultsView extends ListingSource<SearchResultPage, SearchParams, SearchResultsView.Callback>, ProjectIdentified {
    interface Callback extends DataListener<SearchResultPage> {

    }

    boolean isProjectSearch();

    void setSearchType(SearchResultType type);

    void toggleSearchOption();

    SearchResultType getSearchType();

    boolean isSearchOptionEnabled();
}
