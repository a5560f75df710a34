/*
 * Keeps the default milestone list filter in preferences under a prefixed key. When nothing is
 * stored it falls back to "all". Clearing removes every key with that prefix.
 */
package app.di.store.list

import app.prefs.PrefsDefaultsRepo
import app.milestone.edit.base.MilestoneEditorBase

class MilestoneListDefaults(private val defaultsRepo: PrefsDefaultsRepo) : MilestoneEditorBase {

    override fun clearMemoryCache() {
        // No-op.
    }

    override fun getText(): String {
        return defaultsRepo.getString(DEFAULT_FILTER, null) ?: "all"
    }

    override fun setText(status: String) {
        defaultsRepo.setString(DEFAULT_FILTER, status)
    }

    override fun clear() {
        // Removes every key that starts with the prefix, the default filter included, so getText
        // then returns "all".
        defaultsRepo.removeWithPrefix(PREFIX)
    }

    companion object {
        private val PREFIX = "milestone_list_defaults:"
        private val DEFAULT_FILTER = PREFIX + "default_filter"
    }
}
