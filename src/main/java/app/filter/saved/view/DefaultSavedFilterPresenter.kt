/*
 * Tracks which saved filter is the default for a section, per project or globally, through a
 * SavedFilterEditor, and has a SavedFilterListener load it. On enable it resolves an id,
 * preferring the project default when the project id passes Project.isValidId, and either loads
 * that filter or notifies listeners with onFilterSaved. When a filter arrives in
 * SavedFilterLoadCallback, its id is stored back as the global or project default. Listeners added
 * here are also added to the SavedFilterListener. section is lateinit, so setFilterName must run
 * before setEnabled, reset or setFilterId.
 */
package app.filter.saved.view

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.filter.saved.SavedFilterListener
import app.filter.saved.view.SavedFilterView.SavedFilterViewListener
import app.filters.SavedFilterEditor
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.business.entity.project.Project

class DefaultSavedFilterPresenter(
        private val defaultFiltersRepo: SavedFilterEditor,
        private val savedFilterInteractor: SavedFilterListener,
        eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<SavedFilter, SavedFilterViewListener>(eventManager), SavedFilterView {

    /**
     * Holds -1 until onProjectChanged, and getProjectId returns it unchecked.
     */
    private var currentProjectId = -1L

    override fun setFilterId(filterId: Long) {
        // Both stored defaults for the section are cleared before the load, so none is stored
        // until the load callback writes the loaded filter's id back.
        reset()
        loadFilter(filterId, false)
    }

    override fun onInitialized() {
        // The callback routes each loaded filter to saveFilter.
        attachInteractor(savedFilterInteractor, SavedFilterLoadCallback())
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val filterId = resolveFilterId()
        // The two conditions are opposites, so exactly one branch runs on every call.
        when {
            SavedFilter.isValidId(filterId) -> loadFilter(filterId, enabled)
            !SavedFilter.isValidId(filterId) -> {
                loadDefaultFilter(enabled)
            }
        }
    }

    override fun addListener(listener: SavedFilterViewListener) {
        super.addListener(listener)
        savedFilterInteractor.addListener(listener)
    }

    override fun removeListener(listener: SavedFilterViewListener) {
        super.removeListener(listener)
        savedFilterInteractor.removeListener(listener)
    }

    override fun onProjectChanged(projectId: Long) {
        this.currentProjectId = projectId
    }

    override fun getProjectId(): Long {
            return currentProjectId
        }

    /**
     * Reading it before setFilterName throws UninitializedPropertyAccessException.
     */
    lateinit var section: String

    override fun setFilterName(name: String) {
        section = name
    }

    override fun reset() {
        defaultFiltersRepo.clearProjectDefaultFilters(section)
        defaultFiltersRepo.clearDefaultFilter(section)
    }

    private fun loadDefaultFilter(global: Boolean) {
        // The enabled flag is passed to listeners as the global argument, along with the section
        // and the project id.
        notifyListeners { l -> l.onFilterSaved(section, projectId, global) }
    }

    private fun getDefaultFilterId(): Long {
        return defaultFiltersRepo.getDefaultFilterId(section)
    }

    private val savedProjectFilterId: Long
        get() {
            return defaultFiltersRepo.getProjectDefaultFilterId(section, projectId)
        }

    // Prefers the project's own filter and falls back to the section default.
    private fun resolveFilterId(): Long {
        // Outside a project the project default is never read, so the section default decides.
        val projectFilterId = if(isProjectScoped) savedProjectFilterId else -1L
        return if(!SavedFilter.isValidId(projectFilterId)) {
            getDefaultFilterId()
        } else{
            projectFilterId
        }
    }

    private val isProjectScoped: Boolean
        get() = Project.isValidId(projectId)

    private fun loadFilter(filterId: Long, isGlobal: Boolean) {
        savedFilterInteractor.selectFilter(filterId)
        // The flag given to setEnabled is the enabled state from the caller, not the filter's own
        // isGlobal.
        savedFilterInteractor.setEnabled(isGlobal)
    }

    private fun saveFilter(filterId: Long, isGlobal: Boolean) {
        if(shouldUpdateGlobal(isGlobal)) {
            defaultFiltersRepo.setDefaultFilterId(filterId, section)
        } else {
            defaultFiltersRepo.setProjectDefaultFilterId(filterId, section, projectId)
        }
    }

    private fun shouldUpdateGlobal(isGlobal: Boolean): Boolean {
        // For example, isGlobal false with a valid project id stores a project default, but
        // isGlobal false with no valid project id falls back to the global default.
        return isGlobal || !isProjectScoped
    }

    private inner class SavedFilterLoadCallback : DataCallback<SavedFilter> {
        override fun onData(data: SavedFilter, dataParams: DataParams) {
            // The filter's own isGlobal flag picks where its id is stored.
            saveFilter(data.id, data.isGlobal)
        }

        /**
         * Load errors are not acted on here.
         */
        override fun showErrorWithParams(visible: Boolean, dataParams: DataParams) {
        }
    }
}
