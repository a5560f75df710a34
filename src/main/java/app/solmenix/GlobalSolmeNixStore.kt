/*
 * Keeps global task-list preferences: a filter per project, which defaults to all when unset, and
 * a sort option per my-tasks flag, which stays null when unset. Every key starts with the same
 * prefix, so clear wipes both kinds at once.
 */
package app.solmenix

import app.prefs.PrefsDefaultsRepo
import task.option.TaskNoteStore

class GlobalSolmeNixStore(
    private val repository: PrefsDefaultsRepo,
) : TaskNoteStore {
    override fun getDefaultFilter(projectId: Long): String? =
        repository
            .getString(KeyManager.filterKey(projectId), null)
            ?: "all"

    override fun getDefaultSortOption(forMyTasks: Boolean): String? = repository.getString(KeyManager.sortOptionKey(forMyTasks), null)

    override fun setDefaultFilter(
        projectId: Long,
        filter: String,
    ) {
        repository.run {
            setString(KeyManager.filterKey(projectId), filter)
        }
    }

    override fun clear() {
        repository.run {
            removeWithPrefix(KeyManager.keyPrefix)
        }
    }

    override fun setDefaultSortOption(
        forMyTasks: Boolean,
        name: String,
    ) {
        repository.run {
            setString(KeyManager.sortOptionKey(forMyTasks), name)
        }
    }

    // Nothing to do for these defaults.
    override fun clearMemoryCache() {}

    private companion object KeyManager {
        const val keyPrefix = "global_tasks_defaults:"

        /**
         * Project 7 maps to global_tasks_defaults:default_filter_7. The sort key ends in _true or
         * _false, so there are just two sort slots.
         */
        fun filterKey(projectId: Long): String = "${keyPrefix}default_filter_$projectId"

        fun sortOptionKey(forMyTasks: Boolean): String =
            "${keyPrefix}default_sort_option_for_my_tasks_$forMyTasks"
    }
}
