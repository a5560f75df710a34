/*
 * Presenter for a project's notebook list. It registers the notebook page source as a paginated
 * interactor and binds a project feature listener, whose Project data sets the view's project
 * name. Selecting an item sets the project id, which goes to both interactors when it changes. The
 * binder delegate gets a list callback in create, called from attachView, and destroy releases it
 * by passing null. refresh and resetData go straight to the delegate. onItemRemoved asks the view
 * to open the task with that id.
 */
package com.zalvalin.projects.core.notebook.picker

import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.cache.holder.DataListener as CacheDataListener
import app.paging.listener.DataListener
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

class ProjectNotebookListImpl(
    private val notebookListInteractor: NotebookPageView,
    private val projectInteractor: ProjectFeatureListener,
    private val processorDelegate: NotebookItemsBinder
) : PaginatedPresenter<NotebookDetailsView>(), NotebookDetailsPresenter {

    // a new project id is passed on to both interactors
    private var projectId: Long by Delegates.observable(-1L) { _, old, new ->
        if (old != new) {
            // The notebook source receives the new id before the project listener does. Selecting
            // an item whose id is -1 first forwards nothing, since that matches the initial value.
            notebookListInteractor.setProjectId(new)
            projectInteractor.onProjectChanged(new)
        }
    }

    override fun create() {
        processorDelegate.addLoadListener(NotebookListCallback())
    }

    override fun onResume() {
        super.onResume()
        // Reprocesses on every resume (refresh would release the processor's listener).
        loadMore()
    }

    override fun resetData() {
        processorDelegate.reset()
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(notebookListInteractor, NotebookListPager())
        bindInteractor(projectInteractor, ProjectSelectionListener())
    }

    override fun attachView(view: NotebookDetailsView) {
        super.attachView(view)
        // Every attach installs a fresh NotebookListCallback on the delegate before the presenter
        // is disabled.
        create()
        setEnabled(false)
    }

    override fun destroy() {
        // Releases the processor's list callback.
        processorDelegate.addLoadListener(null)
    }

    override fun refresh() {
        processorDelegate.refresh()
    }

    override fun loadMore() {
        processorDelegate.count
    }

    override fun onItemRemoved(id: Long) {
        requireView().onTaskOpened(id)
    }

    override fun shouldShowMoreIndicator(): Boolean {
        // Always true, so the more indicator shows however many pages have loaded.
        return true
    }

    override fun onItemSelected(id: Long) {
        projectId = id
    }

    private inner class NotebookListCallback : PaginatedPresenter<NotebookDetailsView>.ListBinding<NotebookItemUiModel>()

    private inner class NotebookListPager : PaginatedPresenter<NotebookDetailsView>.ProcessedPageBinding<NotebookPage, Notebook>(
        processorDelegate, true
    ), DataListener<NotebookPage>, CacheDataListener<Notebook>

    private inner class ProjectSelectionListener: ScreenPresenter<NotebookDetailsView>.ProcessorBinding(),
        DataCallback<Project> {

        override fun onData(data: Project, params: DataParams) {
            // Only the project's name is used; the request params are ignored.
            requireView().setProjectName(data.name)
        }
    }

}
