/*
 * Pages the timer list for the current project and task, and keeps a ticking clock in step with
 * the timers it receives. Each page is also forwarded to the create-timer contract, which decides
 * from it whether a new timer may start. Project and task changes are stored here and passed on to
 * that contract, so page filters and create payloads use the same ids. A single timer is read
 * again when it is edited or when a prefetch event names one in scope. If that timer is running,
 * pause sends an unfiltered prefetch that refreshes the clock. Flags and setRunning reach the
 * bound TimerSelectionListener through two forwarding callbacks, whose shared delegate
 * bindListener sets.
 */
package app.timer

import android.os.Parcelable
import app.broadcast.BroadcastDispatcher
import app.cache.draft.listener.ForwardingUpdateListener
import app.core.RxErrors
import app.events.AppEventType
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import app.projects.timer.ProjectsTimerParams
import app.projects.timer.event.ProjectsTimerPrefetchEvent
import app.projects.timer.TimerRepository
import app.cache.draft.identity.RevertableStateAction
import app.timer.actions.TimerFlagListener
import app.timer.actions.TimerFlagObserver
import app.timer.actions.TimerFlagsView
import app.timer.events.TimerEventListener
import app.timer.events.TimerTicker
import app.timer.sync.TimerStateObserver
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage

open class TimerListPresenter(timersRepo: TimerRepository,
                         createTimerInteractor: TimerContract,
                         timerUpdateInteractor: TimerFlagObserver,
                         private val timerClockDelegate: TimerTicker,
                         eventManager: BroadcastDispatcher<AppEventType>) :
        PaginatedInteractor<ProjectsTimerPage, ProjectsTimer, TimerPresenter.TimerEditorView>(eventManager),
        TimerPresenter, TimerFlagListener, TimerStateObserver {

    private val listener: TimerListenerImpl
    private val timersRepo: TimerRepository
    private val createTimerInteractor: TimerContract
    private val timerUpdateInteractor: TimerFlagObserver
    private val updateCallback: TimerUpdateCallback
    private var projectId: Long
    private var taskId: Long
    /**
     * The same size serves the paged requests and the page-1 prefetch.
     */
    private val pageSize: Int = 100

    init {
        this.timersRepo = timersRepo
        this.createTimerInteractor = createTimerInteractor
        this.timerUpdateInteractor = timerUpdateInteractor
        // Clock callbacks go out through notifyListeners to every listener of this presenter.
        timerClockDelegate.setListener(ClockDelegateListener())
        this.listener = TimerListenerImpl()
        projectId = -1
        taskId = -1
        updateCallback = TimerUpdateCallback()
    }

    override fun onInitialized() {
        super.onInitialized()
        // Flag results from timerUpdateInteractor land in listener, which forwards them to the
        // bound selection listener.
        attachInteractor(timerUpdateInteractor, this.listener)
        // updateCallback receives setRunning from the create contract. Its delegate is supplied
        // later through bindListener.
        attachInteractor(createTimerInteractor, updateCallback)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The create contract is switched together with the list, so it loads alongside it.
        createTimerInteractor.setEnabled(enabled)
    }

    override fun onEntityDeletedById(id: Long) {
        super.onEntityDeletedById(id)
        // Deleting any timer reloads the list with a forced refresh, so the deleted timer's row goes.
        // The clock stops only if it was ticking that timer.
        setEnabled(true)
        timerClockDelegate.stopIfTimerId(id)
    }

    /**
     * An edited timer is fetched again and handed to the list's listeners, so its row shows the
     * change.
     */
    override fun onEntityUpdatedById(id: Long) {
        super.onEntityUpdatedById(id)
        loadTimersFor(id)
    }

    fun getTaskId(): Long {
        return taskId
    }

    override fun getProjectId(): Long {
        return projectId
    }

    override fun refresh() {
        super.refresh()
        // The clock stays stopped until the reloaded page arrives; onPostDataDelivered then starts
        // it from that page's first running timer.
        timerClockDelegate.stop()
    }

    override fun removeTask(taskId: Long) {
        this.taskId = taskId
        // Both presenters keep their own taskId; forwarding here keeps the create payload on the
        // same task as the page filter.
        createTimerInteractor.removeTask(taskId)
    }

    fun restartClock() {
        timerClockDelegate.restart()
    }

    override fun release() {
        timerClockDelegate.cancel()
    }

    override fun getExtraEventTypes(): List<AppEventType> {
        // Registering TimerPrefetch is what makes dispatchEvent receive the events that
        // handlePrefetch reads.
        return listOf(AppEventType.TimerPrefetch)
    }

    override fun bindListener(listener: TimerPresenter.TimerSelectionListener?) {
        this.listener.delegate = listener
        // Both forwarding callbacks share one delegate; until this runs, getListener throws on
        // their first forward.
        updateCallback.delegate = listener
    }

    override fun onPostDataDelivered(entity: ProjectsTimerPage, params: DataParams,
                                     callbackKey: String) {
        super.onPostDataDelivered(entity, params, callbackKey)
        // The clock follows the first running timer of the page. The same page then tells the
        // create contract whether a timer is already active for the current filter.
        timerClockDelegate.startFirstRunning(entity.list())
        createTimerInteractor.onData(entity, params)
    }

    override fun onBeforeDeliver(entity: ProjectsTimer, params: DataParams) {
        super.onBeforeDeliver(entity, params)
        val timers: List<ProjectsTimer> = listOf(entity)
        // Each single timer delivered is handed to the clock as a one-item list.
        timerClockDelegate.updateTimers(timers)
    }

    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId
        createTimerInteractor.onProjectChanged(projectId)
    }

    override fun fetchPage(page: Int, params: DataParams) {
        // Each page gets its own key, such as callback_key_timer_page_3, so requests for different
        // pages are tracked apart.
        val pageKey: String = TimerPageKeys().pageKey(page)
        requestPage(timersRepo.getTimerSummary(buildPageRequest(page)), page, pageKey, params)
    }

    override fun getSize2(): Int {
        return pageSize
    }

    override fun pause() {
        super.pause()
        val prefetchParams: ProjectsTimerParams = buildPrefetchRequest()
        // Unlike fetchPage, this asks for page 1 with 100 timers and no project or task filter.
        // Its lambda only passes the result to the clock.
        executeRequestWithCallback(
                timersRepo.listTimers(prefetchParams),
                CALLBACK_KEY) { dataItem, _, _ -> timerClockDelegate.updateTimers(dataItem.get()) }

    }

    override fun onRequestError(error: Exception, params: DataParams, callbackKey: String) {
        super.onRequestError(error, params, callbackKey)
        // Errors also reach the create contract, which then reports no active timer.
        createTimerInteractor.showErrorWithParams(RxErrors.isNetworkError(error), params)
    }

    override fun shouldRefreshOnVisible(): Boolean {
        return true
    }

    override fun shouldRefreshAfterHandle(): Boolean {
        return true
    }

    override fun getEntityClass(): Class<*> {
        return ProjectsTimer::class.java
    }

    override fun fetchFlags(timerId: Long, flagListener: RevertableStateAction<Long, Boolean>) {
        timerUpdateInteractor.fetchFlags(timerId, flagListener)
    }

    override fun loadFlags(timerId: Long, flagListener: RevertableStateAction<Long, Boolean>) {
        timerUpdateInteractor.loadFlags(timerId, flagListener)
    }

    override fun queryFlags(timerId: Long, flagListener: RevertableStateAction<Long, Boolean>) {
        timerUpdateInteractor.queryFlags(timerId, flagListener)
    }

    override fun syncFlags(timerId: Long, flagListener: RevertableStateAction<Long, Boolean>) {
        timerUpdateInteractor.syncFlags(timerId, flagListener)
    }

    override fun refreshState() {
        createTimerInteractor.refreshState()
    }

    override fun dispatchEvent(type: AppEventType, arg: Parcelable?) {
        super.dispatchEvent(type, arg)
        when (type) {
            // The cast expects every TimerPrefetch event to carry a ProjectsTimerPrefetchEvent; a
            // null arg throws here.
            AppEventType.TimerPrefetch -> handlePrefetch(arg as ProjectsTimerPrefetchEvent)
            else -> {
            }
        }
    }

    private fun buildPrefetchRequest(): ProjectsTimerParams {
        return ProjectsTimerParams(1, getSize2())
    }

    // A timer outside the current project or task is only handed to the view
    private fun handlePrefetch(event: ProjectsTimerPrefetchEvent) {
        val timerId: Long = event.timerId
        // With projectId 7 set, an event for project 9 or with no project goes to the listeners as
        // onTimeout. When neither a valid project nor a valid task is set, both checks are false
        // and the timer is read again.
        if (projectChanged(event) || taskChanged(event)) {
            dispatchLoadTimer(timerId)
            return
        } else {
            loadTimersFor(timerId)
        }
    }

    private fun projectChanged(event: ProjectsTimerPrefetchEvent): Boolean {
        return hasProject() && (event.projectId == null || event.projectId != getProjectId())
    }

    private fun taskChanged(event: ProjectsTimerPrefetchEvent): Boolean {
        return hasTask() && (event.taskId == null || event.taskId != getTaskId())
    }

    // One read of a timer at a time, past the cache, as the cache can hold a prefetched list older than the timer's
    // last change. A newer read, or the answer of this list's own action on the timer (updateDraft), cancels the read
    // asked before it.
    private fun cancelRead(timerId: Long) = cancelRequest(buildEntityCallbackKey(timerId))

    private fun loadTimersFor(timerId: Long) {
        cancelRead(timerId)
        // The read is registered under the same entity key that cancelRead cancels, which is what
        // lets a newer read replace this one.
        requestSingleEntity(
                timersRepo.getTimer(timerId),
                getListeners(),
                buildEntityCallbackKey(timerId),
                true)
    }

    private fun buildPageRequest(page: Int): ProjectsTimerParams {
        // Ids that fail isValidId are sent as null filters, so projectId 7 with an invalid taskId
        // filters by project alone.
        return ProjectsTimerParams(page, getSize2(), projectIdOrNull(), taskIdOrNull())
    }

    private fun projectIdOrNull(): Long? {
        return if (hasProject()) getProjectId() else null
    }

    private fun taskIdOrNull(): Long? {
        return if (hasTask()) getTaskId() else null
    }

    private fun hasProject(): Boolean {
        return Project.isValidId(getProjectId())
    }

    private fun hasTask(): Boolean {
        return Task.isValidId(getTaskId())
    }

    // A running timer triggers a prefetch of the timer list
    private fun applyTimer(timer: ProjectsTimer) {
        timerClockDelegate.updateTimers(listOf(timer))
        if (timer.isRunning) {
            pause()
        }
    }

    private fun dispatchLoadTimer(timerId: Long) {
        notifyListeners { it.onTimeout(timerId) }
    }

    private open inner class TimerListCallback : ForwardingUpdateListener<Long, ProjectsTimer>() {
        protected fun getListener(): TimerPresenter.TimerSelectionListener {
            // The cast throws while bindListener has not set a delegate, or has set it to null.
            return delegate as TimerPresenter.TimerSelectionListener
        }

        override fun onData(data: ProjectsTimer, params: DataParams) {
            super<ForwardingUpdateListener>.onData(data, params)
            // Every timer read through these callbacks also reaches the clock, and a running one
            // sets off the prefetch.
            applyTimer(data)
        }

        override fun updateDraft(id: Long, delay: Long) {
            cancelRead(id)
            super.updateDraft(id, delay)
        }
    }

    private inner class ClockDelegateListener : TimerTicker.TickCallback {
        override fun dispatch(listener: (TimerEventListener) -> Unit) {
            // Ticker events are fanned out to all listeners of the list.
            this@TimerListPresenter.notifyListeners(listener)
        }
    }

    private inner class TimerListenerImpl : TimerListCallback(), TimerFlagsView {
        // Both supertypes declare updateDraft; this one forwards as TimerListCallback does.
        override fun updateDraft(id: Long, delay: Long) {
            super.updateDraft(id, delay)
        }

        override fun onFlagsLoaded() {
            getListener().onFlagsLoaded()
        }
    }

    private inner class TimerUpdateCallback : TimerListCallback(), TimerContract.TimerStateListener {
        override fun updateDraft(timerId: Long, value: Long) {
            // Updates from the create contract go through handleUpdate, which also selects the
            // timer.
            this.handleUpdate(timerId, value)
        }

        override fun setRunning(running: Boolean) {
            // setRunning from the create contract's combiner ends up here and is passed on to the
            // bound listener.
            getListener().setRunning(running)
        }

        fun handleUpdate(timerId: Long, value: Long) {
            super.updateDraft(timerId, value)
            // The draft update is forwarded first; the timer is selected only after that.
            getListener().selectTimer(timerId)
        }

    }

    private class TimerPageKeys {
        fun pageKey(page: Int): String {
            return ("callback_key_timer_page_"
                    + page)
        }
    }

    companion object {
        private val CALLBACK_KEY: String = "callback_key_prefetch_timers"
    }
}
