/*
 * Translates a SearchResultType into the searchFor value sent with SearchApi.searchResults. The
 * annotation itself holds nothing, is kept only in source and serves to carry the companion with
 * the extension function. TOP_RESULTS expands to a comma-separated list of types, with projects
 * optional. COMMENT is rejected because comments are fetched through searchComments.
 */
package app.search.factory

import app.search2.SearchResultType

@Retention(AnnotationRetention.SOURCE)
annotation class SearchTypes {

    companion object Helper {
        /**
         * Returns the `searchType` request parameter matching  [SearchResultType] model.
         *
         * @param includeProjects If true and `this == TOP_RESULTS` then projects will be included in the result.
         */
        fun SearchResultType.toRequestParam(includeProjects: Boolean): String =
            when (this) {
                SearchResultType.TOP_RESULTS -> topResultTypes(includeProjects)

                SearchResultType.PROJECT -> "projects"
                SearchResultType.TASKLIST -> "tasklists"
                SearchResultType.TASK -> "tasks"
                SearchResultType.MESSAGE -> "messages"
                SearchResultType.MILESTONE -> "milestones"
                SearchResultType.NOTEBOOK -> "notebooks"
                SearchResultType.FILE -> "files"
                SearchResultType.EVENT -> "events"
                SearchResultType.PERSON -> "people"

                // Throws rather than returning a value, so a comment search cannot be sent through
                // searchResults.
                SearchResultType.COMMENT -> throw UnsupportedOperationException(
                    "Search results for comments should be retrieved via different request"
                )
            }

        private fun topResultTypes(includeProjects: Boolean): String {
            // E.g. includeProjects=false drops only "projects" from the front of the list; the
            // remaining types keep the same order.
            return if (includeProjects)
                "projects,tasklists,tasks,messages,milestones,notebooks,files,events,people"
            else
                "tasklists,tasks,messages,milestones,notebooks,files,events,people"
        }
    }
}
