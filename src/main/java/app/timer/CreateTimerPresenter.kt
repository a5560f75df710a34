/*
 * Creates timers for the selected project and optional task, and tells its listeners through
 * setRunning whether a new timer may be started. Two boolean streams feed that answer.
 * permissionSubject gets the project's canLogTime from the project interactor. activeTimersSubject
 * gets whether the timer page passed to onData holds a timer for the current task or project.
 * resubscribe joins the two with combineLatest, so listeners hear nothing until each stream has
 * emitted at least once. onInitialized must run first, since it attaches the project interactor
 * and subscribes to the joined stream.
 */
package app.timer

import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.cache.draft.EntityIdExtractor
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.projects.timer.TimerRepository
import app.projects.timer.payload.CreateProjectsTimerPayload
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimerPage
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import project.details.ProjectFeatureListener

class CreateTimerPresenter internal constructor(
    timersRepo: TimerRepository,
    projectInteractor: ProjectFeatureListener,
    eventManager: BroadcastDispatcher<AppEventType>,
    permissionSubject: Subject<Boolean>,
    activeTimersSubject: Subject<Boolean>
) : DataSender<CreateProjectsTimerPayload, Long, ProjectsTimer, TimerContract.TimerStateListener>(eventManager),
    TimerContract {
    private val timersRepo: TimerRepository
    private val projectInteractor: ProjectFeatureListener
    private val permissionSubject: Subject<Boolean>
    private val activeTimersSubject: Subject<Boolean>
    /**
     * projectId and taskId start at -1 and change only through onProjectChanged and removeTask;
     * saveDraft refuses to run while projectId fails Project.isValidId.
     */
    private var projectId: Long
    private var taskId: Long
    /**
     * Handle of the joined permission and active-timer stream; resubscribe replaces it and refresh
     * disposes it.
     */
    private var subscription: Disposable? = null

    /**
     * With these PublishSubjects, a value emitted before resubscribe subscribes is not replayed,
     * so emissions from before onInitialized never reach the combiner.
     */
    constructor(
        timersRepo: TimerRepository,
        projectInteractor: ProjectFeatureListener,
        eventManager: BroadcastDispatcher<AppEventType>
    ) : this(
        timersRepo,
        projectInteractor,
        eventManager,
        PublishSubject.create(),
        PublishSubject.create()
    ) {
    }

    override fun saveDraft(payload: CreateProjectsTimerPayload) {
        require(Project.isValidId(projectId)) { "projectId does not have a valid value" }
        // The request id is the payload's hash, and the callback key names both ids. A payload for
        // project 5 with no task gets the key create_timer_5_null; a success then arrives in
        // onPostDataDelivered.
        sendSimpleDataAsync(
            timersRepo.createTimer(payload),
            EntityIdExtractor(),
            {},
            null,
            requestId = payload.hashCode().toLong(),
            callbacksKey = KEYS.createTimerKey(payload.projectId, payload.taskId)
        )
    }

    override fun onInitialized() {
        // The project's answer lands in ProjectLogTimeCallback, which feeds permissionSubject; the
        // subscription that follows sets up the other half of the setRunning answer.
        attachInteractor(projectInteractor, ProjectLogTimeCallback())
        resubscribe()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        projectInteractor.setEnabled(false)
    }

    override fun refresh() {
        super.refresh()
        // Once disposed, setRunning updates stop, and only resubscribe, reached through
        // onInitialized, starts them again.
        if (subscription != null) {
            subscription!!.dispose()
        }
    }

    override fun onData(timers: ProjectsTimerPage, params: DataParams) {
        // The task check wins over the project check. With taskId 12 and projectId 7, only timers
        // assigned to task 12 count. With neither id valid, the answer is false.
        val isRunning: Boolean =
            if (Task.isValidId(getTaskId())) hasTimersForTask(timers) else if (Project.isValidId(
                    projectId
                )
            ) hasTimersForProject(timers) else false
        activeTimersSubject.onNext(isRunning)
    }

    override fun showErrorWithParams(networkError: Boolean, params: DataParams) {
        // A failed page load counts as no active timer, so creating stays allowed whenever time
        // logging is.
        activeTimersSubject.onNext(false)
    }

    private fun hasTimersForTask(timers: ProjectsTimerPage): Boolean {
        for (timer in timers.list()) {
            if (timer.isAssignedToTask(getTaskId())) {
                return true
            }
        }
        return false
    }

    override fun onPostDataDelivered(
        entity: ProjectsTimer,
        params: DataParams,
        key: String
    ) {
        super.onPostDataDelivered(entity, params, key)
        // The timer just created counts as active, so the combiner now reports setRunning(false).
        activeTimersSubject.onNext(true)
    }

    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId
        projectInteractor.onProjectChanged(projectId)
    }

    override fun refreshState() {
        // -1 stands for no task and is sent as null, which the callback key then shows as the text
        // null.
        val taskId = if (getTaskId() == -1L) null else getTaskId()
        saveDraft(CreateProjectsTimerPayload(getProjectId(), taskId))
    }

    override fun getEntityClass(): Class<*> {
        return ProjectsTimer::class.java
    }

    override fun getProjectId(): Long {
        return projectId
    }

    override fun removeTask(taskId: Long) {
        this.taskId = taskId
    }

    fun getTaskId(): Long {
        return taskId
    }

    private inner class ProjectLogTimeCallback : DataCallback<Project> {
        override fun onData(project: Project, params: DataParams) {
            onCanLogTime(project, params)
        }

        fun onCanLogTime(project: Project, params: DataParams) {
            permissionSubject.onNext(project.canLogTime())
        }

        override fun showErrorWithParams(networkError: Boolean, params: DataParams) {
            // When the project cannot be loaded, logging is taken as allowed, and only the
            // active-timer flag decides.
            permissionSubject.onNext(true)
        }
    }

    private fun hasTimersForProject(timers: ProjectsTimerPage): Boolean {
        for (timer in timers.list()) {
            if (timer.isAssignedToProject(getProjectId())) {
                return true
            }
        }
        return false
    }

    private fun resubscribe() {
        if (subscription != null) {
            subscription!!.dispose()
        }
        subscription = Observable
            .combineLatest(permissionSubject, activeTimersSubject, createStateCombiner())
            .subscribe()
    }

    // Creating a timer is possible only with time logging allowed and no active timer
    private fun createStateCombiner(): BiFunction<Boolean, Boolean, Unit> {
        // This runs again on each emission from either subject, using the latest pair. canLogTime
        // true with hasActiveTimer false gives setRunning(true); every other pair gives false.
        return BiFunction { canLogTime, hasActiveTimer ->
            notifyListeners { it.setRunning(canLogTime && !hasActiveTimer) }
        }
    }

    private class CreateTimerKeys {
        fun createTimerKey(projectId: Long, taskId: Long?): String {
            return "create_timer_" + projectId + "_" + taskId
        }
    }

    companion object {
        private val KEYS = CreateTimerKeys()
    }

    init {
        this.permissionSubject = permissionSubject
        this.activeTimersSubject = activeTimersSubject
        projectId = -1
        taskId = -1
        this.timersRepo = timersRepo
        this.projectInteractor = projectInteractor
    }
}
