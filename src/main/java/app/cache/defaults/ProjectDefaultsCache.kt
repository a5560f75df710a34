/*
 * Persists the last selected project id in PrefsDefaultsRepo under a prefixed key. clear removes
 * every key with that prefix.
 */
package app.cache.defaults

import app.prefs.PrefsDefaultsRepo
import app.projects.selection.ProjectSelection

class ProjectDefaultsCache(
    private val defaultsRepo: PrefsDefaultsRepo,
) : ProjectSelection {

    companion object {
        private const val KEY_PREFIX = "project_defaults:"

        /** [Long] */
        private const val LAST_USED_PROJECT_ID = KEY_PREFIX + "last_used_project_id"
    }

    /**
     * Nothing is held in memory, because every read goes straight to the repo.
     */
    override fun clearMemoryCache() {
    }

    override fun clear() {
        defaultsRepo.removeWithPrefix(KEY_PREFIX)
    }

    override fun getSelectedProjectId(): Long {
        // Falls back to -1 both when the key is absent and when the repo returns null.
        return defaultsRepo.getLong(LAST_USED_PROJECT_ID, -1L) ?: -1L
    }

    override fun setSelectedProjectId(projectId: Long) {
        defaultsRepo.setLong(LAST_USED_PROJECT_ID, projectId)
    }
}
