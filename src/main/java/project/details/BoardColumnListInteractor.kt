/*
 * Loads the project for the current project id and also drives a board column view, passing its
 * timeout and entity callbacks on to this interactor's listeners. onInitialized attaches the view
 * together with a forwarder. loadData reloads the project and passes the force flag to the view's
 * enabled state. Each project change selects a column in the view using that project id.
 */
package project.details

import app.board.column.BoardColumnView
import app.broadcast.BroadcastDispatcher
import app.cache.holder.DataDispatcher
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.project.ProjectRepository
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.business.entity.board.column.BoardColumnPage
import com.zalvalin.projects.business.entity.project.Project

/**
 * A specific [ProjectScopedInteractor] that also drives a [BoardColumnView] for the [BoardColumn]s of the project.
 */
open class BoardColumnListInteractor<Listener : DataCallback<Project>>(
    eventManager: BroadcastDispatcher<AppEventType>,
    projectsRepo: ProjectRepository,
    private val boardColumnListInteractor: BoardColumnView
) : ProjectScopedInteractor<Listener>(eventManager, projectsRepo), ProjectListener<Listener> {

    init {
        BoardColumnForwarder()
        boardColumnListInteractor.setExpanded(false)
    }

    override fun onInitialized() {
        attachInteractor(boardColumnListInteractor, BoardColumnForwarder())
    }

    override fun loadData(forceCall: Boolean) {
        super.loadData(forceCall)
        boardColumnListInteractor.setEnabled(forceCall)
    }

    override fun onProjectSet(projectId: Long) {
        boardColumnListInteractor.selectColumn(projectId)
    }

    /**
     * Marked final so subclasses cannot turn off the refresh after handling.
     */
    final override fun shouldRefreshAfterHandle(): Boolean {
        return true
    }

    private inner class BoardColumnForwarder : DataDispatcher<BoardColumnPage?>(),
        BoardColumnView.BoardColumnViewListener {
        override fun onTimeout(id: Long) {
            // Each registered listener is cast to BoardColumnListener before the call, so
            // listeners here are expected to implement that interface as well.
            this@BoardColumnListInteractor.getListeners().forEach { listener -> (listener as BoardColumnListener).onTimeout(id) }
        }

        override fun onEntity(data: BoardColumn, params: DataParams) {
            this@BoardColumnListInteractor.getListeners().forEach { listener -> (listener as BoardColumnListener).onEntity(data, params) }
        }

        /**
         * Load completion is not passed on to listeners.
         */
        override fun onLoadComplete() = Unit

    }
}
