/*
 * Ties a notebook to its comment list. The notebook itself is loaded through the notebook
 * repository, while paging, reactions, filtering and enabled state are delegated to
 * commentsInteractor. removeNotebook must run first, since it stores the id that getNotebookId
 * requires and sets the notebook id, owner and page size 25 on commentsInteractor. Enabling runs
 * the notebook request under CALLBACKS_KEY_NOTEBOOK and passes the flag on to commentsInteractor,
 * and pausing runs the request again under the prefetch key. When a comment is created on this
 * notebook, the notebook request runs again with the flag true.
 */
package app.notebook.comments

import app.broadcast.BroadcastDispatcher
import app.cache.holder.EntityDispatcher
import app.comment.CommentReactions
import app.comment.observer.CommentObserver
import app.comments.event.CommentCreatedEvent
import app.core.events.EventAwareCache
import data.access.event.ProjectEntityEvent
import app.entity2.requireId
import app.events.AppEventType
import app.notebook.NotebookRepository
import app.paging.listener.DataListener
import app.people.selection.PersonSelectionView
import app.reaction.ReactionSender
import app.reaction.data.ReactionsDataSource
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentPage
import com.zalvalin.projects.business.entity.notebook.Notebook

/**
 * Presents the comments of a notebook.
 */
class NotebookCommentsPresenter(
    private val notebooksRepository: NotebookRepository,
    private val commentsInteractor: CommentReactions,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Notebook, NotebookList.NotebookListener>(eventManager),
    NotebookList, ReactionSender {
    /**
     * This stays INVALID_ID until removeNotebook runs, and getNotebookId fails through requireId
     * before then. Every notebook request therefore depends on that call.
     */
    private var notebookId = INVALID_ID
    private val callbacks =
        CommentCallbacks()
    private val commentsCount = commentsInteractor.getSize2()
    override fun getEntityClass(): Class<*> {
        return Notebook::class.java
    }

    /**
     * The flag is passed straight to commentsInteractor.setEnabled, so the comment list's enabled
     * state follows this presenter's.
     */
    private fun setCommentsLoading(loading: Boolean) {
        commentsInteractor.setEnabled(loading)
    }

    /**
     * Each call builds a fresh request from the current notebook id and runs it under
     * CALLBACKS_KEY_NOTEBOOK with the given flag.
     */
    private fun registerNotebookCallbacks(loading: Boolean) {
        val request: DataRequest.DataRequestBuilder<Notebook> =
            notebooksRepository.getNotebook(getNotebookId())
        executeRequestWithFlag(request, CALLBACKS_KEY_NOTEBOOK, loading)
    }
    /**
     * Sets the comments' parent id to this notebook and the owner pair to notebook, notebook, with
     * a page size of 25.
     */
    private fun configureCommentsInteractor(notebookId: Long) {
        commentsInteractor.setParentId(notebookId)
        commentsInteractor.setOwner("notebook", "notebook")
        commentsInteractor.setPageSize(25)
    }

    /**
     * Runs the same notebook request once more, under the prefetch key instead of
     * CALLBACKS_KEY_NOTEBOOK and without a flag.
     */
    private fun unregisterPrefetchCallbacks() {
        val request: DataRequest.DataRequestBuilder<Notebook> =
            notebooksRepository.getNotebook(getNotebookId())
        executeRequestSimple(request, CALLBACKS_KEY_PREFETCH_NOTEBOOK)
    }

    /**
     * Reloads the notebook when a comment is created on it.
     */
    private fun onCommentCreatedEvent(event: CommentCreatedEvent) {
        // A reload happens only when the event's parent matches this notebook id with the owner
        // type notebook, and it passes the flag true.
        if (event.matchesParent(getNotebookId(), "notebook")) {
            registerNotebookCallbacks(true)
        }
    }

    private fun handleEvent(event: ProjectEntityEvent<*>) {
        if (event.isOfClass(Comment::class)) {
            // Any created entity of class Comment is cast to CommentCreatedEvent here.
            onCommentCreatedEvent(event as CommentCreatedEvent)
        }
    }

    /**
     * Base handling runs before the comment check.
     */
    override fun onEntityCreated(event: ProjectEntityEvent<*>) {
        super.onEntityCreated(event)
        handleEvent(event)
    }

    override fun hasMore(): Boolean {
        return commentsInteractor.hasMore()
    }
    override fun loadNextDataPage() {
        commentsInteractor.loadNextDataPage()
    }
    /**
     * After base initialization, commentsInteractor reports to CommentCallbacks.
     */
    override fun onInitialized() {
        super.onInitialized()
        attachInteractor(commentsInteractor, callbacks)
    }
    /**
     * The steps run in a fixed order: the base state is set first, then the notebook request runs
     * with the same flag, and then the comment list's enabled state is set.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        registerNotebookCallbacks(enabled)
        setCommentsLoading(enabled)
    }

    override fun handleEvent(reactions: ReactionsDataSource?) {
        commentsInteractor.setReactions(reactions)
    }

    fun getNotebookId(): Long {
        return notebookId.requireId("Must set `notebookId`")
    }

    /**
     * Reports the comment list's size rather than a value kept here.
     */
    override fun getSize2(): Int {
        return commentsInteractor.getSize2()
    }

    /**
     * After the base pause, the notebook is requested once more under the prefetch key.
     */
    override fun pause() {
        super.pause()
        unregisterPrefetchCallbacks()
    }

    override fun shouldRefreshOnAttach(): Boolean {
        return true
    }

    override fun shouldRefreshAfterHandle(): Boolean {
        return true
    }

    /**
     * The observer is handed to CommentCallbacks, and the selection view becomes
     * commentsInteractor's filter.
     */
    override fun navigateTo(observer: CommentObserver?, selectionView: PersonSelectionView?) {
        callbacks.setHolder(observer)
        commentsInteractor.setFilter(selectionView)
    }

    /**
     * Stores the id and configures commentsInteractor. Call this before enabling, because every
     * request reads getNotebookId.
     */
    override fun removeNotebook(notebookId: Long) {
        this.notebookId = notebookId
        configureCommentsInteractor(notebookId)
    }

    override fun react(entityId: Long, ownerType: String, reactionType: String) {
        commentsInteractor.react(entityId, ownerType, reactionType)
    }

    override fun unreact(entityId: Long, ownerType: String, reactionType: String) {
        commentsInteractor.unreact(entityId, ownerType, reactionType)
    }

    /**
     * The enabled state is read back from commentsInteractor, which setEnabled updates through
     * setCommentsLoading.
     */
    override fun isEnabled(): Boolean {
        return commentsInteractor.isEnabled()
    }

    private companion object {
        const val INVALID_ID = -1L
        /**
         * Two separate keys keep the regular notebook request apart from the one issued on pause.
         */
        const val CALLBACKS_KEY_NOTEBOOK = "callbacks_key:notebook"

        const val CALLBACKS_KEY_PREFETCH_NOTEBOOK = "callbacks_key:prefetch:notebook"
    }

    /**
     * Receives commentsInteractor's callbacks once onInitialized attaches it, and passes
     * onLoadComplete on through notifyListeners.
     */
    private inner class CommentCallbacks :
        EntityDispatcher<Comment, CommentPage>(), DataListener<CommentPage>, app.cache.holder.TickListener {
        override fun onLoadComplete() {
            notifyListeners { it.onLoadComplete() }
        }

    }
}
