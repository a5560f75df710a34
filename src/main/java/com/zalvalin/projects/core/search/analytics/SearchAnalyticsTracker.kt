package com.zalvalin.projects.core.search.analytics

import app.search2.SearchResultType
import com.zalvalin.projects.core.analytics.NavigationController
import com.zalvalin.projects.core.search.items.getAnalyticsName

class SearchAnalyticsTracker(
    private val tracker: NavigationController
) : SearchTypeListener {

    override fun onTypeSelected(searchType: SearchResultType) {
        // The event name is a fixed prefix plus getAnalyticsName(), so renaming a type's analytics
        // name renames its logged events.
        tracker.logEvent("search_pill_${searchType.getAnalyticsName()}", null)
    }

    override fun onTypeLongPressed(searchType: SearchResultType) {
        tracker.logEvent("search_top_results_view_result_${searchType.getAnalyticsName()}", null)
    }

    override fun onTypeToggled(searchType: SearchResultType) {
        tracker.logEvent("search_top_results_view_all_${searchType.getAnalyticsName()}", null)
    }
}
