/*
 * Reads and writes two calendar preferences held in two stores: the show-all-events flag lives in
 * userDefaultsRepo and the view-mode ordinal in globalDefaultsRepo, both under keys sharing one
 * prefix. clear wipes that prefix in both stores, while clearMemoryCache does nothing.
 */
package app.calendar.data.settings

import app.prefs.PrefsDefaultsRepo
import app.prefs.PrefsUserStore
import calendar.options.CalendarEventOptions

class CalendarDefaultsStore(
    private val userDefaultsRepo: PrefsDefaultsRepo,
    private val globalDefaultsRepo: PrefsUserStore
) : CalendarEventOptions {

    /**
     * Returns false both when the flag was never set and when the repo yields null.
     */
    override fun isShowAllEvents(): Boolean =
        userDefaultsRepo.getBoolean(SHOW_ALL_EVENTS, false) ?: false

    /**
     * Falls back to defaultOrdinal when nothing is stored or the store returns null.
     */
    override fun getViewModeOrdinal(defaultOrdinal: Int): Int =
        globalDefaultsRepo.getInt(CALENDAR_VIEW_MODE_ORDINAL, defaultOrdinal) ?: defaultOrdinal

    override fun clear() {
        userDefaultsRepo.removeWithPrefix(KEY_PREFIX)
        globalDefaultsRepo.removeWithPrefix(KEY_PREFIX)
    }

    override fun clearMemoryCache() {

    }

    override fun setShowAllEvents(showAllEvents: Boolean) {
        userDefaultsRepo.setBoolean(SHOW_ALL_EVENTS, showAllEvents)
    }

    override fun setViewModeOrdinal(ordinal: Int) {
        globalDefaultsRepo.setInt(CALENDAR_VIEW_MODE_ORDINAL, ordinal)
    }

    companion object {
        /**
         * Both keys below begin with this prefix, which is what lets clear remove them by prefix.
         */
        private const val KEY_PREFIX = "calendar_defaults:"

        private const val SHOW_ALL_EVENTS = KEY_PREFIX + "show_all_events"
        private const val CALENDAR_VIEW_MODE_ORDINAL = KEY_PREFIX + "calendar_view_mode_ordinal"
    }
}
