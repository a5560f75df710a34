package app.milestone.page

import app.broadcast.BroadcastDispatcher
import app.cache.draft.identity.RevertableStateAction
import app.cache.draft.listener.DraftItemListener
import app.cache.draft.listener.ForwardingUpdateListener
import app.cache.holder.DataDispatcher
import app.cache.sync.TextFilterInteractor
import app.events.AppEventType
import app.interactor.params.DataParams
import app.milestone.complete.MilestoneEventHandler
import app.milestone.complete.MilestoneEventSource
import app.milestone.list.MilestoneSortListener
import app.milestone.list.ResponsiblePartiesSync
import app.milestone.params.MilestoneParams
import app.milestone.params.MilestoneRepository
import app.network.ConnectivityMonitor
import app.people.PeopleListView
import app.people.selection.PersonSelectionCallback
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.MilestonePage
import com.zalvalin.projects.business.entity.people.Person

/**
 * Text-filtered milestone pages for one project. Status is always "all", and narrowing is done by
 * the filter term.
 */
class MilestonePagedPresenter constructor(
    eventManager: BroadcastDispatcher<AppEventType>,
    networkStateNotifier: ConnectivityMonitor,
    private val milestonesRepo: MilestoneRepository,
    private val responsiblePeopleInteractor: PeopleListView,
    private val milestoneUpdateInteractor: MilestoneEventHandler,
    private val responsiblePeopleDelegate: MilestoneSortListener
) : TextFilterInteractor<MilestonePage, Milestone, MilestoneParams, MilestonePageListener?>(
    eventManager, networkStateNotifier
), MilestonePageController, MilestoneSortListener, MilestoneEventSource {

    private val pageSize = 50
    /**
     * NO_CACHE is used as the primary policy.
     */
    private val requestStrategy = DataStrategy.NO_CACHE
    private val responsiblePeopleSubscriber = PeopleSubscriber()
    private val milestoneCache = ForwardingUpdateListener<Long, Milestone>()
    /**
     * -1 until setPageId is called. projectId returns it unchecked, so params built earlier carry
     * -1.
     */
    private var currentProjectId: Long = -1

    private inner class PeopleSubscriber : DataDispatcher<List<Person>?>(),
        PersonSelectionCallback

    /**
     * Wraps the same people interactor in ResponsiblePartiesSync to act as the sort delegate.
     */
    constructor(
        eventManager: BroadcastDispatcher<AppEventType>,
        networkStateNotifier: ConnectivityMonitor,
        milestonesRepo: MilestoneRepository,
        responsiblePeopleInteractor: PeopleListView,
        milestoneUpdateInteractor: MilestoneEventHandler
    ) : this(
        eventManager, networkStateNotifier, milestonesRepo,
        responsiblePeopleInteractor, milestoneUpdateInteractor, ResponsiblePartiesSync(
            responsiblePeopleInteractor
        )
    )

    override fun onInitialized() {
        // Milestone update events are attached before responsible-people data.
        attachInteractor(milestoneUpdateInteractor, milestoneCache)
        attachInteractor(responsiblePeopleInteractor, responsiblePeopleSubscriber)
    }

    override fun onEntityUpdatedById(entityId: Long) {
        super.onEntityUpdatedById(entityId)
        requestSingleEntity(
            milestonesRepo.deleteMilestone(entityId),
            getListeners(),
            buildEntityCallbackKey(entityId),
            false
        )
    }

    override fun setPageId(pageId: Long) {
        currentProjectId = pageId
    }

    override fun setPageListener(listener: DraftItemListener<Long, Milestone>?) {
        milestoneCache.setDelegate(listener)
    }

    override fun setResponsiblePeopleListener(listener: PersonSelectionCallback?) {
        responsiblePeopleSubscriber.setListener(listener)
    }

    override fun completeMilestone(milestoneId: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        milestoneUpdateInteractor.completeMilestone(milestoneId, changeStateAction)
    }

    override fun reopenMilestone(milestoneId: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        milestoneUpdateInteractor.reopenMilestone(milestoneId, changeStateAction)
    }

    override fun onItemsLoaded(items: List<Milestone>, params: DataParams) {
        sortMilestones(items, params)
    }

    override fun sortMilestones(milestones: List<Milestone>, dataParams: DataParams) {
        responsiblePeopleDelegate.sortMilestones(milestones, dataParams)
    }

    override val size: Int
        get() = pageSize
    override val projectId: Long
        get() = currentProjectId

    /**
     * The filter term is null when no text filter is set. Page size is fixed at 50.
     */
    override fun createParams(page: Int): MilestoneParams {
        return MilestoneParams(
            page = page,
            pageSize = this.size,
            projectId = this.projectId,
            status = "all",
            filterTerm = this.filterTerm?.toString()
        )
    }

    override val primaryPolicy: DataStrategy
        get() = requestStrategy

    /**
     * The fetch mode does not change the request, so every mode builds the same page request.
     */
    override fun createRequest(
        params: MilestoneParams,
        strategy: TextFilterInteractor.FetchMode
    ): DataRequest.DataRequestBuilder<MilestonePage> {
        return milestonesRepo.getMilestonePage(params)
    }

    override fun getEntityClass(): Class<*> {
        return Milestone::class.java
    }
}
