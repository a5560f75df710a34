/*
 * Drives a single milestone's detail on top of MilestonePresenter, joining the milestone with its
 * responsible people, task lists and paged comments. onInitialized attaches each injected
 * interactor to a local handler, and the view later sets each handler's holder through navigateTo,
 * setMilestoneListener and setTaskListsListener. When a milestone arrives, its responsible party
 * and task list IDs are pushed into their interactors. setMilestoneId must run before any
 * milestone request, because getMilestoneId rejects an unset id.
 */
package app.milestone.detail

import app.broadcast.BroadcastDispatcher
import app.cache.draft.SendResult
import app.cache.draft.identity.RevertableStateAction
import app.cache.draft.listener.DraftItemListener
import app.cache.holder.EntityDispatcher
import app.cache.holder.TickListener
import app.comment.CommentReactions
import app.comment.observer.CommentObserver
import app.paging.listener.DataListener
import app.events.AppEventType
import app.milestone.complete.MilestoneEventHandler
import app.milestone.complete.MilestoneEventSource
import app.milestone.detail.MilestoneDetail.MilestoneDetailListener
import app.milestone.list.MilestonePresenter
import app.milestone.params.MilestoneRepository
import app.people.PeopleListView
import app.people.selection.PersonSelectionList
import app.people.selection.PersonSelectionView
import app.reaction.ReactionSender
import app.reaction.data.ReactionsDataSource
import app.tasklist.info.TaskListInfoLoader
import app.tasklist.info.impl.TaskListInfoLoaderImpl
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentPage
import com.zalvalin.projects.business.entity.milestone.Milestone
import app.interactor.params.DataParams
import app.loader.callback.StatusCallback
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo
import java.util.Date

class MilestoneDetailPresenter(
    milestonesRepo: MilestoneRepository,
    private val milestoneUpdateInteractor: MilestoneEventHandler,
    private val responsiblePeopleInteractor: PeopleListView,
    private val taskListsInfoInteractor: TaskListInfoLoader,
    private val commentsInteractor: CommentReactions,
    eventManager: BroadcastDispatcher<AppEventType>
) : MilestonePresenter<MilestoneDetailListener>(milestonesRepo, eventManager), MilestoneDetail, MilestoneEventSource, ReactionSender {

    /**
     * Handler for responsiblePeopleInteractor, attached in onInitialized; its holder is the view
     * passed to setMilestoneListener.
     */
    private val peopleListInteractor = PersonSelectionList()
    /**
     * Handler for taskListsInfoInteractor; its holder is set by setTaskListsListener.
     */
    private val taskListsInfoHandler = TaskListInfoLoaderImpl()
    /**
     * Handler for commentsInteractor; navigateTo sets its holder to the comment observer.
     */
    private val commentsListener = CommentsListener()

    /**
     * Read once at construction. getSize2 returns the interactor's current size, not this stored
     * value.
     */
    private val commentsSize: Int = commentsInteractor.getSize2()

    private fun setCommentsEnabled(enabled: Boolean) {
        commentsInteractor.setEnabled(enabled)
    }

    /**
     * Sets the IDs before the enabled flag; onDataReceived passes forceRefresh as that flag.
     */
    private fun updateResponsibleParties(milestone: Milestone, enabled: Boolean) {
        responsiblePeopleInteractor.setSelectedIds(milestone.responsiblePartyIds)
        responsiblePeopleInteractor.setEnabled(enabled)
    }

    private fun updateTaskLists(milestone: Milestone, enabled: Boolean) {
        taskListsInfoInteractor.setTaskListIds(milestone.taskListIds)
        taskListsInfoInteractor.setEnabled(enabled)
    }

    /**
     * Comment paging is fully delegated: hasMore and loadNextDataPage both ask the comments
     * interactor.
     */
    override fun hasMore() = commentsInteractor.hasMore()

    override fun loadNextDataPage() {
        commentsInteractor.loadNextDataPage()
    }

    /**
     * Runs the base setup first, then pairs each interactor with its handler; a new
     * MilestoneListener is created on each call.
     */
    override fun onInitialized() {
        super.onInitialized()
        attachInteractor(responsiblePeopleInteractor, peopleListInteractor)
        attachInteractor(taskListsInfoInteractor, taskListsInfoHandler)
        attachInteractor(commentsInteractor, commentsListener)
        attachInteractor(milestoneUpdateInteractor, MilestoneListener())
    }

    /**
     * The base call requests the milestone with this flag; comments then take the same enabled
     * state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setCommentsEnabled(enabled)
    }

    override fun handleEvent(dataSource: ReactionsDataSource?) {
        commentsInteractor.setReactions(dataSource)
    }

    /**
     * The base call stores the id first, so getMilestoneId works from here on; comments are then
     * bound to this milestone as parent, with owner "milestone" and 25 per page.
     */
    override fun onMilestoneIdSet(milestoneId: Long) {
        super.onMilestoneIdSet(milestoneId)
        commentsInteractor.setParentId(milestoneId)
        commentsInteractor.setOwner("milestone", "milestone")
        commentsInteractor.setPageSize(25)
    }

    override fun getSize2(): Int {
        return commentsInteractor.getSize2()
    }

    /**
     * forceRefresh is used as the enabled flag, so with forceRefresh false the IDs are still set
     * but both interactors end up disabled.
     */
    override fun onDataReceived(milestone: Milestone, dataParams: DataParams) {
        updateResponsibleParties(milestone, dataParams.forceRefresh)
        updateTaskLists(milestone, dataParams.forceRefresh)
    }

    override fun shouldRefreshOnAttach(): Boolean {
        return true
    }

    override fun shouldRefreshOnVisible(): Boolean {
        return true
    }

    /**
     * The base pause issues the prefetch request; this then requests the milestone again under
     * callbacks_key:milestone with the flag true.
     */
    override fun pause() {
        super.pause()
        registerMilestoneCallback(true)
    }

    /**
     * The observer gets comment loads through commentsListener, while the view goes to the
     * comments interactor as its filter.
     */
    override fun navigateTo(observer: CommentObserver?, view: PersonSelectionView?) {
        commentsListener.setHolder(observer)
        commentsInteractor.setFilter(view)
    }

    override fun setMilestoneListener(view: PersonSelectionView?) {
        peopleListInteractor.setHolder(view)
    }

    override fun setTaskListsListener(taskListsView: StatusCallback<List<TaskListInfo>>?) {
        taskListsInfoHandler.setHolder(taskListsView)
    }

    override fun react(id: Long, ownerType: String, reactionType: String) {
        commentsInteractor.react(id, ownerType, reactionType)
    }

    override fun unreact(id: Long, ownerType: String, reactionType: String) {
        commentsInteractor.unreact(id, ownerType, reactionType)
    }

    /**
     * Enabled state is read from the comments interactor, not from the base presenter.
     */
    override fun isEnabled() = commentsInteractor.isEnabled()

    /**
     * Completion and date changes go straight to milestoneUpdateInteractor, along with the
     * caller's RevertableStateAction.
     */
    override fun uncompleteMilestone(id: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        milestoneUpdateInteractor.uncompleteMilestone(id, changeStateAction)
    }

    override fun completeMilestone(id: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        milestoneUpdateInteractor.completeMilestone(id, changeStateAction)
    }

    override fun onDateChanged(id: Long, date: Date) {
        milestoneUpdateInteractor.onDateChanged(id, date)
    }

    /**
     * Passes each onLoadComplete on to its listeners through notifyListeners.
     */
    inner class CommentsListener : EntityDispatcher<Comment, CommentPage>(), DataListener<CommentPage>, TickListener {
        override fun onLoadComplete() {
            notifyListeners { it.onLoadComplete() }
        }
    }

    /**
     * Attached to milestoneUpdateInteractor; forwards startDelayed and updateDraft to listeners
     * with their arguments unchanged.
     */
    inner class MilestoneListener : CallbackForwarder(), DraftItemListener<Long, Milestone> {
        override fun startDelayed(error: SendResult, id: Long, action: Function0<Unit>?) {
            notifyListeners { it.startDelayed(error, id, action) }
        }

        override fun updateDraft(old: Long, modelId: Long) {
            notifyListeners { it.updateDraft(old, modelId) }
        }
    }
}
