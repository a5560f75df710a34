package com.zalvalin.projects.core.common.view.search

/**
 * Receiver for search callbacks. Passing null to a setter removes that listener.
 */
interface SearchQueryTarget {

    fun setSubmitListener(listener: ((searchQuery: String) -> Unit)?)

    fun setChangeListener(listener: ((searchQuery: String) -> Unit)?)

    /**
     * Indicates user interaction that triggers the query listener.
     */
    enum class QueryOn {
        /**
         * Query is triggered as soon as the user input text changes.
         */
        TEXT_CHANGED,

        /**
         * Query is triggered after the user pressed (completed) on the search / keyboard action button.
         */
        TEXT_SUBMITTED;

        val isTextChanged
            get() = this == TEXT_CHANGED
    }

    /**
     * Binds listeners to the [SearchQueryTarget] depending on the [SearchQueryTarget.QueryOn] target.
     */
    object QueryListenerBinder {

        fun bindQueryListener(target: SearchQueryTarget, queryOn: QueryOn, queryListener: (String) -> Unit) {
            if (queryOn.isTextChanged) {
                // The submit listener is left as it was before.
                target.setChangeListener(queryListener)
            } else {
                // In submit mode, only an empty query passes through immediately, so clearing the
                // text resets results without a submit. Other edits wait for submit.
                target.setChangeListener { query ->
                    // Query was cleared, clear search constraint.
                    if (query.isEmpty()) {
                        queryListener(query)
                    }
                }
                // Search results on explicit user action / submit.
                target.setSubmitListener(queryListener)
            }
        }
    }
}
