/*
 * Drives the active-timer state for one project and task. It learns from project data whether time
 * may be logged, loads matching timers only when it may, and pushes either the delivered timer or
 * a dialog request to its listeners. ProjectListener turns each received project into a
 * setLogTimeAllowed call, and that call is the only place that sets initialized. Until then,
 * setEnabled3 only disables the project feed. TimerListener relays timers from the attached
 * interactors to the listeners and then to the delegate given by loadTimers.
 */
package app.timer

import app.broadcast.BroadcastDispatcher
import app.cache.draft.listener.DraftItemListener
import app.cache.draft.listener.ForwardingUpdateListener
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.projects.timer.ProjectsTimerParams
import app.projects.timer.TimerRepository as ProjectsTimerRepository
import app.timer.actions.TimerFlagObserver
import app.timer.actions.TimerFlagsView
import app.timer.sync.TimerSubscriber
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage
import project.details.ProjectFeatureListener

class ActiveTimersPresenter(
    private val projectInteractor: ProjectFeatureListener,
    private val projectsTimerUpdateInteractor: TimerFlagObserver,
    private val createProjectsTimerInteractor: TimerSubscriber,
    private val timersRepo: ProjectsTimerRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<ProjectsTimerPage, TimerRepository.TimerDialog>(eventManager), TimerRepository {

    /**
     * Stays -1 until setProjectId sets it, and -1 is then what the scoped timer query sends.
     */
    private var projectId = -1L
    /**
     * Stays -1 until setTaskId sets it, and that value goes into the scoped query and into
     * moveTimer.
     */
    private var taskId = -1L
    /**
     * Becomes true on the first setLogTimeAllowed and is never set back to false.
     */
    private var initialized = false
    /**
     * Starts false, so a first project that cannot log time changes nothing here and shows no
     * dialog.
     */
    private var logTimeAllowed = false
    private val projectListener = ProjectListener()
    private val timerListener = TimerListener()

    override fun onValue(entity: String?) {
        super.onValue(entity)
        // Also forwards the value to the project interactor, so both the cache and the project
        // feed see it.
        projectInteractor.onValue(entity)
    }

    override fun loadTimers(listener: DraftItemListener<Long, ProjectsTimer>?) {
        timerListener.delegate = listener
    }

    override fun onInitialized() {
        // The update interactor gets its own fresh TimerListener, so the delegate set in
        // loadTimers only receives timers relayed through the create interactor.
        attachInteractor(projectsTimerUpdateInteractor, TimerListener())
        attachInteractor(createProjectsTimerInteractor, timerListener)
    }

    override fun setEnabled3(enabled: Boolean) {
        // Before any project has arrived, the project feed is disabled and super.setEnabled3 is
        // skipped. After that, timers are loaded first when logging is allowed, and then super
        // runs.
        when (!initialized) {
            true -> {
                resetTimerState()
                return
            }
            else -> loadActiveTimers(enabled)
        }
        super.setEnabled3(enabled)
    }

    override fun onEntityDeletedById(entityId: Long) {
        super.onEntityDeletedById(entityId)
        // After a delete, the state is re-evaluated: a dialog request if logging is not allowed,
        // otherwise a reload.
        updateTimerState()
    }

    override fun setProjectId(projectId: Long) {
        this.projectId = projectId
        projectInteractor.onProjectChanged(projectId)
    }

    override fun setTaskId(taskId: Long) {
        this.taskId = taskId
    }

    /**
     * Listeners get the page's first timer, or null when no timer runs.
     */
    override fun onPreDataDelivered(data: ProjectsTimerPage, dataParams: DataParams, callbacksKey: String) {
        super.onPreDataDelivered(data, dataParams, callbacksKey)
        notifyListeners {
            val timer = data.list().firstOrNull()
            it.updateTimer(timer)
        }
    }

    fun setLogTimeAllowed(enabled: Boolean) {
        initialized = true
        // Only a change triggers work. True followed by true does nothing, false to true reloads
        // timers with flag false, and true to false asks listeners to show the dialog.
        if (enabled != this.logTimeAllowed) {
            logTimeAllowed = enabled
            updateTimerState()
        }
    }

    override fun pause() {
        super.pause()
        // Prefetches timers without a project or task filter, under its own callback key so it is
        // kept apart from the scoped load.
        executeRequestSimple(timersRepo.listTimers(buildActiveTimersQuery()), "callback_key_active_timers_prefetch")
    }

    override fun addManagedDataListeners() {
        super.addManagedDataListeners()
        // Registered with the loader's listeners and removed with them in removeManagedDataListeners, so project
        // updates only flow while they are attached.
        projectInteractor.addListener(projectListener)
    }

    override fun clearSelection() {
        // Uses the current ids, which are still -1 if they were never set.
        createProjectsTimerInteractor.moveTimer(projectId, getTaskId())
    }

    override fun removeManagedDataListeners() {
        super.removeManagedDataListeners()
        projectInteractor.removeListener(projectListener)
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

    override fun getProjectId(): Long {
        return projectId
    }

    fun getTaskId(): Long {
        return taskId
    }

    private fun resetTimerState() {
        projectInteractor.setEnabled(false)
    }

    private fun loadActiveTimers(enabled: Boolean) {
        // With logging not allowed, no request is made and listeners keep whatever they last
        // received.
        if (logTimeAllowed) {
            executeRequestWithFlag(timersRepo.getTimerSummary(buildProjectTimersQuery()), "callback_key_active_timers", enabled)
        }
    }

    private fun buildProjectTimersQuery(): ProjectsTimerParams {
        return ProjectsTimerParams(1, 100, projectId, getTaskId())
    }

    private fun buildActiveTimersQuery(): ProjectsTimerParams {
        // Uses the same first two values as buildProjectTimersQuery but adds no project or task
        // filter.
        return ProjectsTimerParams(1, 100)
    }

    private fun updateTimerState() {
        when {
            !logTimeAllowed -> notifyListeners { it.showDialog() }
            else -> loadActiveTimers(false)
        }
    }

    private inner class ProjectListener : DataCallback<Project> {

        override fun onData(data: Project, params: DataParams) {
            onProjectReceived(data, params)
        }

        fun onProjectReceived(project: Project, params: DataParams) {
            // Every project delivery re-checks canLogTime, so a change in the project's permission
            // flips the timer state.
            setLogTimeAllowed(project.canLogTime())
        }

        override fun showErrorWithParams(retryAllowed: Boolean, params: DataParams) {
            // Load errors for the project are passed on unchanged to this presenter's listeners.
            notifyListeners { it.showErrorWithParams(retryAllowed, params) }
        }
    }

    inner class TimerListener : ForwardingUpdateListener<Long, ProjectsTimer>(), TimerFlagsView {

        override fun onFlagsLoaded() {
        }

        override fun onData(timer: ProjectsTimer, params: DataParams) {
            // Listeners are updated before the timer is forwarded through the superclass.
            notifyListeners { it.updateTimer(timer) }
            super@TimerListener.onData(timer, params)
        }
    }

}
