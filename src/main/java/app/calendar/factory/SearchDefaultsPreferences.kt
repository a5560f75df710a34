/*
 * Stores the recent-search "include completed items" flag in a defaults repository, under keys
 * that share the search_defaults: prefix so that clear removes them together.
 */
package app.calendar.factory

import app.prefs.PrefsDefaultsRepo
import app.search.settings.RecentSearchSettings

class SearchDefaultsPreferences(private val defaultsRepo: PrefsDefaultsRepo) : RecentSearchSettings {

    /**
     * An unset value and a null from the repository both read as false.
     */
    override fun isEnabled(): Boolean = defaultsRepo.getBoolean(INCLUDE_COMPLETED, false) ?: false

    override fun setEnabled(includeCompleted: Boolean) = defaultsRepo.setBoolean(INCLUDE_COMPLETED, includeCompleted)

    override fun clear() = defaultsRepo.removeWithPrefix(SEARCH)

    /**
     * No state is held in memory, so there is nothing to clear.
     */
    override fun clearMemoryCache() = Unit

    companion object {
        private const val SEARCH = "search_defaults:"
        private const val INCLUDE_COMPLETED = "${SEARCH}include_completed_items"
    }
}
