/*
 * Stores default saved-filter ids in a preferences repository under keys that start with
 * "saved_filter:". There is one global default per section and one per section and project.
 * Missing values read as -1, and clear removes every key with that prefix, project keys included.
 */
package app.filter.dao.factory

import app.filters.SavedFilterEditor
import app.prefs.PrefsDefaultsRepo

class SavedFiltersDefaultsStore(private val defaultsRepo: PrefsDefaultsRepo)
    : SavedFilterEditor {

    private fun sectionKey(section: String) = "$PREFIX$section"

    private fun projectKey(section: String) = "${PREFIX}project:${section}"

    /**
     * For section "tasks" and project 12 this builds "saved_filter:project:tasks_12".
     */
    private fun projectSectionKey(section: String, projectId: Long): String {
        return projectKey(section) + "_" + projectId
    }

    private fun toLongOrMinusOne(value: Long?): Long = value ?: -1L

    override fun setProjectDefaultFilterId(id: Long, section: String, projectId: Long) {
        defaultsRepo.setLong(projectSectionKey(section, projectId), id)
    }

    /**
     * Returns the default saved filter id for [section], or -1 if none is set
     */
    override fun getDefaultFilterId(section: String): Long {
        return toLongOrMinusOne(defaultsRepo.getLong(sectionKey(section), -1L))
    }

    override fun clearDefaultFilter(section: String) {
        defaultsRepo.remove(sectionKey(section))
    }

    /**
     * Nothing is held in memory here, so there is nothing to drop.
     */
    override fun clearMemoryCache() {}

    override fun clear() {
        defaultsRepo.removeWithPrefix(PREFIX)
    }

    override fun setDefaultFilterId(id: Long, section: String) {
        defaultsRepo.setLong(sectionKey(section), id)
    }

    override fun getProjectDefaultFilterId(section: String, projectId: Long): Long {
        return toLongOrMinusOne(defaultsRepo.getLong(projectSectionKey(section, projectId), -1L))
    }

    override fun clearProjectDefaultFilters(section: String) {
        // Removes the defaults of every project for this section, not just one project.
        defaultsRepo.removeWithPrefix(projectKey(section) + "_")
    }

    companion object {
        private const val PREFIX = "saved_filter:"
    }
}
