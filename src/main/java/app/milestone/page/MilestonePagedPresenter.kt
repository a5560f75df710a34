/*
 * Pages a project's milestones through TextFilterInteractor. Each page asks for every status and
 * is narrowed only by the text filter term. createParams builds MilestoneParams from the page
 * number, a page size of 50, the project id, "all" and the filter term, and createRequest turns
 * them into a repository request. getPrimaryPolicy reports NO_CACHE. Loaded items go to the sort
 * delegate, and completion and date edits go to the milestone event handler. onProjectChanged has
 * to run before any page is built, or the params carry -1.
 */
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
import app.milestone.page.MilestonePageView.MilestonePageListener
import app.milestone.params.MilestoneParams
import app.milestone.params.MilestoneRepository
import app.network.ConnectivityMonitor
import app.people.PeopleListView
import app.people.selection.PersonSelectionCallback.PersonSelectionListener
import app.loader.callback.StatusCallback
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.MilestonePage
import com.zalvalin.projects.business.entity.people.Person
import java.util.Date

class MilestonePagedPresenter constructor(
    eventManager: BroadcastDispatcher<AppEventType>,
    networkStateNotifier: ConnectivityMonitor,
    private val milestonesRepo: MilestoneRepository,
    private val responsiblePeopleInteractor: PeopleListView,
    private val milestoneUpdateInteractor: MilestoneEventHandler,
    private val responsiblePeopleDelegate: MilestoneSortListener
) : TextFilterInteractor<MilestonePage, Milestone, MilestoneParams, MilestonePageListener>(
    eventManager, networkStateNotifier
), MilestonePageController, MilestoneSortListener, MilestoneEventSource {

    private val pageSize = 50
    /**
     * Only read by getPrimaryPolicy. It is fixed when the presenter is built.
     */
    private val requestStrategy = DataStrategy.NO_CACHE
    private val responsiblePeopleSubscriber = PeopleSubscriber()
    /**
     * Attached to the update interactor in onInitialized. setController swaps only its delegate,
     * so the listener can change without attaching it again.
     */
    private val milestoneCache = ForwardingUpdateListener<Long, Milestone>()
    /**
     * -1 until onProjectChanged is called. projectId returns it unchecked, so params built earlier carry
     * -1.
     */
    private var currentProjectId: Long = -1

    /**
     * It gets person lists from the people interactor. onPersonsSelected sets the holder it
     * dispatches to.
     */
    private inner class PeopleSubscriber : DataDispatcher<List<Person>>(),
        PeopleListView.PeopleListListener

    /**
     * Without a sort delegate, a ResponsiblePartiesSync is built over the same people interactor.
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
        // Both subscribers are attached here. The update interactor is attached first, then the
        // people interactor.
        attachInteractor(milestoneUpdateInteractor, milestoneCache)
        attachInteractor(responsiblePeopleInteractor, responsiblePeopleSubscriber)
    }

    override fun onEntityUpdatedById(entityId: Long) {
        super.onEntityUpdatedById(entityId)
        // The request key is built from the id, so updates to different milestones get separate
        // keys.
        requestSingleEntity(
            milestonesRepo.getMilestone(entityId),
            getListeners(),
            buildEntityCallbackKey(entityId),
            false
        )
    }

    override fun onProjectChanged(projectId: Long) {
        // It only stores the id. Nothing reloads here, so the new id is used the next time
        // createParams runs.
        currentProjectId = projectId
    }

    override fun setController(listener: DraftItemListener<Long, Milestone>?) {
        // A null listener is stored as the delegate as well.
        milestoneCache.delegate = listener
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPersonsSelected(listener: PersonSelectionListener?) {
        // The unchecked cast treats the listener as a StatusCallback of a person list. A null
        // listener is passed on as null.
        responsiblePeopleSubscriber.setHolder(listener as StatusCallback<List<Person>>?)
    }

    override fun completeMilestone(milestoneId: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        milestoneUpdateInteractor.completeMilestone(milestoneId, changeStateAction)
    }

    override fun uncompleteMilestone(milestoneId: Long, changeStateAction: RevertableStateAction<Long, Boolean>) {
        milestoneUpdateInteractor.uncompleteMilestone(milestoneId, changeStateAction)
    }

    override fun onDateChanged(milestoneId: Long, date: Date) {
        milestoneUpdateInteractor.onDateChanged(milestoneId, date)
    }

    override fun onItemsLoaded(items: List<Milestone>, params: DataParams) {
        // Each loaded page is passed with its params to sortMilestones, which hands it to the
        // delegate.
        sortMilestones(items, params)
    }

    override fun sortMilestones(milestones: List<Milestone>, dataParams: DataParams) {
        responsiblePeopleDelegate.sortMilestones(milestones, dataParams)
    }

    override fun getSize2(): Int = pageSize

    override fun getProjectId(): Long = currentProjectId

    override fun createParams(page: Int): MilestoneParams {
        // The status is always "all". The term is converted to a String when set, e.g. a term
        // "mile" becomes "mile", and it is null when there is no term.
        return MilestoneParams(
            page = page,
            pageSize = getSize2(),
            projectId = getProjectId(),
            status = "all",
            filterTerm = getFilterTerm()?.toString()
        )
    }

    override fun getPrimaryPolicy(): DataStrategy = requestStrategy

    override fun createRequest(
        params: MilestoneParams,
        strategy: TextFilterInteractor.FetchMode
    ): DataRequest.DataRequestBuilder<MilestonePage> {
        // The fetch mode argument is not used, so every mode builds the same repository request
        // from the params.
        return milestonesRepo.getMilestonePage(params)
    }

    override fun getEntityClass(): Class<*> {
        return Milestone::class.java
    }
}
