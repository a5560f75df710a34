/*
 * Paged, text-filtered presenter over notebook pages. The controller passed in serves both as the
 * base class's interactor and as the paginated source registered in onInitComponents. The supplied
 * binder is returned by createInteractor and is also handed to the page binding. Clicking an item
 * stores its id as the project id, and the id reaches the controller only when it changes.
 */
package com.zalvalin.projects.core.notebook.picker

import app.cache.holder.DataListener as CacheDataListener
import app.paging.listener.DataListener
import app.notebook.page.NotebookPageController
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.notebook.NotebookPage
import com.zalvalin.projects.core.filter.text.BaseTextFilterPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.notebook.details.contract.NotebookDetailsView
import com.zalvalin.projects.core.notebook.details.contract.NotebookItemListener
import com.zalvalin.projects.core.notebook.details.sort.NotebookItemUiModel
import com.zalvalin.projects.core.notebook.details.sort.NotebookItemsBinder
import kotlin.properties.Delegates

class NotebookPagesPresenterImpl(interactor: NotebookPageController, private val processor: NotebookItemsBinder) :
    BaseTextFilterPresenter<Notebook, NotebookPage, NotebookItemUiModel, NotebookDetailsView>(interactor),
    NotebookItemListener {

    private val notebookInteractor = interactor

    // a new project id is passed on to the interactor
    private var projectId: Long by Delegates.observable(-1L) { _, old, new ->
        if (old != new) {
            // Because the id starts at -1, the first click on an item other than -1 always
            // forwards. Clicking the same id twice in a row forwards only once.
            notebookInteractor.setProjectId(new)
        }
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(notebookInteractor, NotebookPagePager())
    }

    override fun createInteractor(): NotebookItemsBinder {
        return processor
    }

    override fun onItemClicked(id: Long) {
        projectId = id
    }

    private inner class NotebookPagePager : PaginatedPresenter<NotebookDetailsView>.ProcessedPageBinding<NotebookPage, Notebook>(
        processor, true
    ), DataListener<NotebookPage>, CacheDataListener<Notebook>
}
