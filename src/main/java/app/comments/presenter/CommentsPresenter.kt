/*
 * Presents the comments of a file version by handing nearly every call to commentsInteractor. The
 * file-loading base class delivers the file in onDataReceived, which then points the interactor at
 * that version and sets its enabled flag. By then onInitialized has attached the interactor to the
 * shared CommentListener, and navigateTo later plugs the observer into that same listener. A
 * version change resets the interactor and tells listeners that loading is complete. Reactions
 * from the UI go straight to the interactor.
 */
package app.comments.presenter

import app.broadcast.BroadcastDispatcher
import app.cache.holder.EntityDispatcher
import app.cache.holder.DataListener as EntityListener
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

class CommentsPresenter(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val commentsInteractor: CommentReactions,
    filesRepo: FileRepository
) : ProjectsFileInteractor<AttachmentHost.PeopleInfoView>(eventManager, filesRepo),
    AttachmentHost, ReactionSender {

    /**
     * One listener instance serves the presenter's whole life: it is attached in onInitialized and
     * given its holder in navigateTo, so the observer can be swapped without attaching again.
     */
    private val listeners = CommentListener()
    /**
     * Read once at construction. getSize2 returns the interactor's current size, not this stored
     * value.
     */
    private val commentCount = commentsInteractor.getSize2()

    /**
     * Enabling is the last step, so object id, type "file", page size 25 and "file_version"
     * reactions owner type are all set before it.
     */
    private fun loadFileComments(fileId: Long, forceRefresh: Boolean) {
        // The file's versionId from onDataReceived lands here, so comments hang off the version
        // rather than the file: a file with versionId 7 gets parent id 7.
        commentsInteractor.setParentId(fileId)
        commentsInteractor.setOwner("file", "file")
        commentsInteractor.setPageSize(25)
        commentsInteractor.setReactionsOwnerType("file_version")
        // The flag comes from dataParams.forceRefresh, so a delivery without force refresh sets
        // the interactor to disabled.
        commentsInteractor.setEnabled(forceRefresh)
    }

    override fun hasMore(): Boolean {
        return commentsInteractor.hasMore()
    }

    override fun loadNextDataPage() {
        commentsInteractor.loadNextDataPage()
    }

    override fun onInitialized() {
        attachInteractor(commentsInteractor, listeners)
    }

    override fun handleEvent(event: ReactionsDataSource?) {
        commentsInteractor.setReactions(event)
    }

    /**
     * The base class handles the new version first; the interactor is then reset and listeners
     * receive onLoadComplete, with no new page requested here.
     */
    override fun onFileVersionIdChanged(fileVersionId: Long) {
        super.onFileVersionIdChanged(fileVersionId)
        commentsInteractor.reset()
        notifyListeners { it.onLoadComplete() }
    }

    override fun getSize2(): Int {
        return commentsInteractor.getSize2()
    }

    override fun onDataReceived(data: ProjectsFile, dataParams: DataParams) {
        super.onDataReceived(data, dataParams)
        loadFileComments(data.versionId, dataParams.forceRefresh)
    }

    override fun navigateTo(listener: CommentObserver?, filter: PersonSelectionView?) {
        listeners.setHolder(listener)
        commentsInteractor.setFilter(filter)
    }

    override fun react(ownerId: Long, ownerType: String, reactionType: String) {
        commentsInteractor.react(ownerId, ownerType, reactionType)
    }

    override fun isEnabled(): Boolean {
        return commentsInteractor.isEnabled()
    }

    override fun shouldRefreshOnVisible(): Boolean {
        return true
    }

    override fun unreact(ownerId: Long, ownerType: String, reactionType: String) {
        commentsInteractor.unreact(ownerId, ownerType, reactionType)
    }

    override fun shouldRefreshOnAttach(): Boolean {
        return true
    }

    private inner class CommentListener : EntityDispatcher<Comment, CommentPage>(),
        DataListener<CommentPage>, EntityListener<Comment>, TickListener
}
