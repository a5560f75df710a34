package com.zalvalin.projects.core.notebook.picker

import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.shared.domain.interactor.listener.cache.holder.CacheDataListener
import app.shared.domain.interactor.listener.paging.callback.DataListener
import app.notebook.page.NotebookPageView
import project.details.ProjectFeatureListener
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.notebook.NotebookPage
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.notebook.details.contract.NotebookDetailsPresenter
import com.zalvalin.projects.core.notebook.details.contract.NotebookDetailsView
import com.zalvalin.projects.core.notebook.details.sort.NotebookItemUiModel
import com.zalvalin.projects.core.notebook.details.sort.NotebookItemsBinder
import kotlin.properties.Delegates

/**
 * Paged notebook list presenter. Items arrive through processorDelegate, and the selected
 * project's name is shown on the view.
 */
class ProjectNotebookListImpl(
    private val notebookListInteractor: NotebookPageView,
    private val projectInteractor: ProjectFeatureListener,
    private val processorDelegate: NotebookItemsBinder
) : PaginatedPresenter<NotebookDetailsView>(), NotebookDetailsPresenter {

    // a new project id is passed on to both interactors
    private var projectId: Long by Delegates.observable(-1L) { _, old, new ->
        if (old != new) {
            // Runs only when the id changes, so re-selecting the current item leaves both
            // interactors untouched. The id stays -1 until the first selection.
            notebookListInteractor.setNotebookPageId(new)
            projectInteractor.setProjectId(new)
        }
    }

    override fun attachProcessor() {
        // A new NotebookListCallback is attached every time a view attaches, not once per
        // presenter.
        processorDelegate.attach(NotebookListCallback())
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so data that changed while the screen was hidden is fetched
        // again.
        refresh()
    }

    override fun resetData() {
        processorDelegate.reset()
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(notebookListInteractor, NotebookListPager())
        bindInteractor(projectInteractor, ProjectSelectionListener())
    }

    override fun onViewAttached(view: NotebookDetailsView) {
        super.onViewAttached(view)
        attachProcessor()
        setEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The processor is released after the base teardown has run.
        processorDelegate.release()
    }

    override fun refresh() {
        processorDelegate.refresh()
    }

    override fun loadMore() {
        processorDelegate.loadMore()
    }

    override fun onItemRemoved(id: Long) {
        requireView().removeItem(id)
    }

    override fun isPagingEnabled(): Boolean {
        return true
    }

    override fun onItemSelected(id: Long) {
        // Assigning goes through the observable delegate, which forwards the id to both
        // interactors only if it differs.
        projectId = id
    }

    private inner class NotebookListCallback : PaginatedPresenter<NotebookDetailsView>.ListBinding<NotebookItemUiModel>()

    private inner class NotebookListPager : PaginatedPresenter<NotebookDetailsView>.ProcessedPageBinding<NotebookPage, Notebook>(
        processorDelegate, true
    ), DataListener, CacheDataListener

    private inner class ProjectSelectionListener: ScreenPresenter<NotebookDetailsView>.ProcessorBinding(),
        DataCallback<Project> {

        override fun onData(data: Project, params: DataParams) {
            // Only the project name is used here; no other Project field reaches the view.
            requireView().setProjectName(data.name)
        }
    }

}
