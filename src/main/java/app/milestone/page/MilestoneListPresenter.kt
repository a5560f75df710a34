/*
 * Shows one project's milestones page by page, filtered by a status, and forwards completion and
 * date edits to the milestone event handler. fetchPage builds MilestoneParams from the page
 * number, a page size of 50, the project id and the current status, then hands the repository
 * request to requestPage. Loaded items go through onItemsLoaded to the sort delegate. On pause it
 * fetches the first 50 milestones of every status and tells listeners about each one that is not
 * deleted and does not match the current status. setProjectId has to run before any page is
 * fetched.
 */
package app.milestone.page

import app.cache.draft.identity.RevertableStateAction
import app.cache.draft.listener.DraftItemListener
import app.cache.draft.listener.ForwardingUpdateListener
import app.cache.holder.DataDispatcher
import app.broadcast.BroadcastDispatcher
import app.entity2.requireId
import app.events.AppEventType
import app.interactor.params.DataParams
import app.milestone.complete.MilestoneEventHandler
import app.milestone.complete.MilestoneEventSource
import app.milestone.defaults.MilestoneTitleView
import app.milestone.list.MilestoneSortListener
import app.milestone.list.ResponsiblePartiesSync
import app.milestone.page.MilestonePageView.MilestonePageListener
import app.milestone.params.MilestoneParams
import app.milestone.params.MilestoneRepository
import app.pagination.PaginatedInteractor
import app.people.PeopleListView
import app.people.selection.PersonSelectionCallback.PersonSelectionListener
import app.loader.callback.StatusCallback
import app.people.selection.PersonSelectionCallback
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.MilestonePage
import com.zalvalin.projects.business.entity.people.Person
import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * If the sort delegate is not given, the secondary constructor builds a ResponsiblePartiesSync
 * over the same people interactor.
 */
class MilestoneListPresenter(
    private val milestonesRepo: MilestoneRepository,
    private val responsiblePeopleInteractor: PeopleListView,
    private val defaultsInteractor: MilestoneTitleView,
    private val milestoneUpdateInteractor: MilestoneEventHandler,
    eventManager: BroadcastDispatcher<AppEventType>,
    private val responsiblePeopleDelegate: MilestoneSortListener
) : PaginatedInteractor<MilestonePage, Milestone, MilestonePageListener>(eventManager), MilestonePageView, MilestoneEventSource,
    MilestoneSortListener {
    // a changed status is stored as the default, restarts loading and is recorded by its property name
    var status: String by object : ObservableProperty<String>(defaultsInteractor.getDefaultFilter()) {
        // afterChange runs on every assignment, even an equal one, so the inequality check stops
        // repeated writes, e.g. setting the same status twice saves the default and restarts
        // loading only once.
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            if (oldValue != newValue) {
                defaultsInteractor.setDefaultFilter(newValue)
                restartIfLoading()
                getKnownKeys().add(property.name)
            }
        }
    }
    /**
     * Returned by getSize2, so both page params and the pause prefetch ask for 50 items.
     */
    private val pageSize = 50
    private val responsiblePeopleSubscriber = PeopleSubscriber()
    /**
     * It is attached to the update interactor once, in onInitialized; setPageListener only swaps
     * its delegate, so the UI listener can change without attaching it again.
     */
    private val milestoneCache = ForwardingUpdateListener<Long, Milestone>()
    /**
     * -1 means no project has been set. Reading projectId goes through requireId, so setProjectId
     * must be called before any params are built.
     */
    private var currentProjectId: Long = -1

    constructor(
        milestonesRepo: MilestoneRepository,
        responsiblePeopleInteractor: PeopleListView,
        defaultsInteractor: MilestoneTitleView,
        milestoneUpdateInteractor: MilestoneEventHandler,
        eventManager: BroadcastDispatcher<AppEventType>
    ) : this(
        milestonesRepo,
        responsiblePeopleInteractor,
        defaultsInteractor,
        milestoneUpdateInteractor,
        eventManager,
        ResponsiblePartiesSync(responsiblePeopleInteractor)
    )

    private fun buildPageParams(page: Int): MilestoneParams {
        // Reads status when it is called, so a page fetched after a status change carries the new
        // filter.
        return MilestoneParams(page, getSize2(), projectId, status)
    }

    private fun buildAllParams(): MilestoneParams {
        // Always page 1 with status "all", whatever the current filter is, so the pause check only
        // sees the first 50 milestones.
        return MilestoneParams(1, getSize2(), projectId, "all")
    }

    private fun notifyMilestoneChanged(milestone: Milestone) {
        // Runs once per registered listener. Example: a milestone that is not deleted and fails
        // matchesStatusParam(status) makes every listener get onTimeout with its id. A deleted
        // milestone causes no call.
        notifyListeners { listener: MilestonePageListener ->
            if (milestone.isDeleted) {
                // deleted milestones are left as they are
            } else {
                if (!milestone.matchesStatusParam(status)) {
                    // status isn't part of current list
                    listener.onTimeout(milestone.id)
                }
            }
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        // super runs first, then both subscribers are attached, one to each interactor.
        attachInteractor(responsiblePeopleInteractor, responsiblePeopleSubscriber)
        attachInteractor(milestoneUpdateInteractor, milestoneCache)
    }

    /**
     * Only called from the pause callback, with the list that request returned.
     */
    fun onMilestonesChanged(changedMilestones: List<Milestone>) {
        for (milestone in changedMilestones) {
            notifyMilestoneChanged(milestone)
        }
    }

    override fun onEntityUpdatedById(entityId: Long) {
        super.onEntityUpdatedById(entityId)
        // The key is built from the entity id, so updates to different milestones get separate
        // request keys.
        requestSingleEntity(
            milestonesRepo.getMilestone(entityId),
            getListeners(),
            buildEntityCallbackKey(entityId),
            false
        )
    }

    override fun setProjectId(projectId: Long) {
        currentProjectId = projectId
    }

    override fun fetchPage(page: Int, dataParams: DataParams) {
        // One key per page number keeps each page's request apart from the others.
        val key = buildPageCallbackKey(page)
        val params = buildPageParams(page)
        requestPage(milestonesRepo.getMilestonePage(params), page, key, dataParams)
    }

    override fun setPageListener(listener: DraftItemListener<Long, Milestone>?) {
        // A null listener is stored as the delegate too.
        milestoneCache.delegate = listener
    }

    /**
     * The status filter is kept by its API name.
     */
    override fun setStatusFilter(statusFilter: String) {
        status = statusFilter
    }

    override fun getStatusFilter(): String = status

    override fun onItemsLoaded(items: List<Milestone>, params: DataParams) {
        // Every loaded page goes to the sort delegate along with its params.
        sortMilestones(items, params)
    }

    override fun getSize2(): Int = pageSize

    override fun pause() {
        super.pause()
        // The prefetch runs after super.pause(). Its callback uses only the returned list and
        // ignores the other two arguments.
        val params = buildAllParams()
        executeRequestWithCallback(
            milestonesRepo.listMilestones(params),
            buildPrefetchCallbackKey()
        ) { dataItem, _, _ -> onMilestonesChanged(dataItem.get()) }
    }

    val projectId: Long
        get() = currentProjectId.requireId("must set `projectId`")

    override fun getEntityClass(): Class<*> {
        return Milestone::class.java
    }

    /**
     * It is attached to the people interactor in onInitialized. onPersonsSelected swaps its
     * holder.
     */
    private inner class PeopleSubscriber : DataDispatcher<List<Person>>(), PeopleListView.PeopleListListener

    @Suppress("UNCHECKED_CAST")
    override fun onPersonsSelected(listener: PersonSelectionListener?) {
        // The unchecked cast treats the selection listener as a StatusCallback of a person list. A
        // null listener is passed on as null.
        responsiblePeopleSubscriber.setHolder(listener as StatusCallback<List<Person>>?)
    }

    override fun completeMilestone(milestoneId: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        // Completion, uncompletion and date changes all go straight to the event handler with
        // their arguments unchanged.
        milestoneUpdateInteractor.completeMilestone(milestoneId, changeStateAction)
    }

    override fun uncompleteMilestone(milestoneId: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        milestoneUpdateInteractor.uncompleteMilestone(milestoneId, changeStateAction)
    }

    override fun onDateChanged(milestoneId: Long, date: Date) {
        milestoneUpdateInteractor.onDateChanged(milestoneId, date)
    }

    override fun sortMilestones(milestones: List<Milestone>, dataParams: DataParams) {
        // The presenter implements MilestoneSortListener by passing the call on to its delegate.
        responsiblePeopleDelegate.sortMilestones(milestones, dataParams)
    }

    /**
     * Both flags are true: enabling the list prefetches its milestones, and a page that needs a
     * refresh disables the list until it is refreshed.
     */
    override fun shouldRefreshOnVisible(): Boolean = true

    override fun shouldRefreshAfterHandle(): Boolean = true
}
