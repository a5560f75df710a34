package app.comments.presenter

import app.broadcast.BroadcastDispatcher
import app.cache.holder.EntityDispatcher
import app.cache.holder.EntityListener
import app.cache.holder.TickListener
import app.comment.CommentReactions
import app.comment.observer.CommentObserver
import app.events.AppEventType
import app.file.ProjectsFileInteractor
import app.files.FileRepository
import app.interactor.params.DataParams
import app.paging.listener.DataListener
import app.people.selection.PersonSelectionView
import app.reaction.ReactionSender
import app.reaction.data.ReactionsDataSource
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentPage
import com.zalvalin.projects.business.entity.file.ProjectsFile

/**
 * Presenter for one file's comments. File loading comes from the base class, comment paging and
 * reactions are delegated to commentsInteractor.
 */
class CommentsPresenter(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val commentsInteractor: CommentReactions,
    filesRepo: FileRepository
) : ProjectsFileInteractor<AttachmentHost.PeopleInfoView>(eventManager, filesRepo),
    AttachmentHost, ReactionSender {

    private val listeners = CommentListener()
    /**
     * Read once at construction. getSize returns this stored value, not the interactor's current
     * size.
     */
    private val commentCount = commentsInteractor.size

    /**
     * Enabling is the last step, so object id, type "file", page size 25 and "file_version" order
     * are all set before it.
     */
    private fun loadFileComments(fileId: Long, forceRefresh: Boolean) {
        commentsInteractor.setObjectId(fileId)
        commentsInteractor.setObjectType("file", "file")
        commentsInteractor.setCount(25)
        commentsInteractor.setOrder("file_version")
        // forceRefresh doubles as the enabled flag.
        commentsInteractor.setEnabled(forceRefresh)
    }

    override fun canLoadMore(): Boolean {
        return commentsInteractor.canLoadMore()
    }

    override fun loadMore() {
        commentsInteractor.loadMore()
    }

    override fun onInitialized() {
        attachInteractor(commentsInteractor, listeners)
    }

    override fun handleEvent(event: ReactionsDataSource?) {
        commentsInteractor.reactionsDataSource = event
    }

    /**
     * The base class handles the new version first. Comments are then reset and listeners get
     * onLoadComplete straight away, with no fetch in between.
     */
    override fun onFileVersionIdChanged(fileVersionId: Long) {
        super.onFileVersionIdChanged(fileVersionId)
        commentsInteractor.reset()
        notifyListeners { it.onLoadComplete() }
    }

    override fun getSize(): Int {
        return commentCount
    }

    /**
     * The base class processes the file before comments are configured from its versionId.
     */
    override fun onFileLoaded(data: ProjectsFile, dataParams: DataParams) {
        super.onFileLoaded(data, dataParams)
        loadFileComments(data.versionId, dataParams.isForceRefresh)
    }

    /**
     * The observer is registered before the filter is handed to the interactor.
     */
    override fun navigateTo(listener: CommentObserver?, filter: PersonSelectionView?) {
        listeners.observe(listener)
        commentsInteractor.filter = filter
    }

    override fun addReaction(ownerId: Long, ownerType: String, reactionType: String) {
        commentsInteractor.addReaction(ownerId, ownerType, reactionType)
    }

    override fun isLoading(): Boolean {
        return commentsInteractor.isLoading()
    }

    override fun shouldLoadOnStart(): Boolean {
        return true
    }

    override fun removeReaction(ownerId: Long, ownerType: String, reactionType: String) {
        commentsInteractor.removeReaction(ownerId, ownerType, reactionType)
    }

    override fun keepsCache(): Boolean {
        return true
    }

    /**
     * Relays comment page and entity callbacks to the observers added in navigateTo.
     */
    private inner class CommentListener : EntityDispatcher<Comment, CommentPage>(),
        DataListener<CommentPage>, EntityListener<Comment>, TickListener
}
