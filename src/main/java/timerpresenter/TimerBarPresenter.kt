package timerpresenter

import android.content.BroadcastReceiver
import app.broadcast.BroadcastDispatcher
import app.concurrent.MainHandler
import app.events.AppEventType
import app.projects.timer.ProjectsTimerParams
import app.projects.timer.TimerRepository
import app.timer.events.TimerEventListener
import app.timer.events.TimerTicker
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import data.access.event.EntityEvent
import snackbarhost.SnackbarManager
import snackbarhost.SnackbarSource
import timber.log.Timber
import timerbar.TimerBarView
import timermodel.TimerUiModel

/**
 * Shows the user's timer in the global timer bar: the one picked in the bar, else the running one, else the
 * latest. Its actions pause or resume it, stop it into a time log, edit it and, after a question, delete it. The
 * ticker shows a running timer's time again each second.
 */
class TimerBarPresenter(
    private val view: TimerBarView,
    private val timers: TimerRepository,
    private val events: BroadcastDispatcher<AppEventType>,
    private val ticker: TimerTicker,
) : SnackbarSource, TimerEventListener {

    override var snackbars: SnackbarManager? = null

    private val handler = MainHandler()
    private var callerName: String? = null
    private var items: List<ProjectsTimer> = emptyList()
    private var selectedId: Long? = null
    private var bound = false
    private var changes = 0
    private var receivers: Set<BroadcastReceiver>? = null

    private val shown: ProjectsTimer?
        get() = items.find { it.id == selectedId } ?: items.find { it.isRunning } ?: items.firstOrNull()

    init {
        ticker.setListener(object : TimerTicker.TickCallback {
            override fun dispatch(listener: (TimerEventListener) -> Unit) = listener(this@TimerBarPresenter)
        })
    }

    fun setCallerName(name: String?) {
        callerName = name
    }

    /**
     * Binds the view the first time, and reads the timers from the server each time the screen comes back and each
     * time a timer is started, changed or stopped elsewhere in the app (the project hub, a task, the timer list).
     */
    fun onResume() {
        if (!bound) {
            bound = true
            view.bindView()
            receivers = events.subscribeAll({ _, event -> if (event !is EntityEvent<*> || event.isOfClass(ProjectsTimer::class)) load() },
                AppEventType.EntityCreated, AppEventType.EntityUpdated, AppEventType.EntityDeleted,
                AppEventType.TimerPaused, AppEventType.TimerResumed)
        }
        load()
    }

    /** Stops listening for timer changes (the dispatcher's addReceivers unregisters the receivers it is given). */
    fun release() {
        ticker.stop()
        events.addReceivers(receivers)
    }

    // Read from the server: a timer started on another screen or device is not in a cached page. A page asked for
    // before the bar's own last change is dropped, as it may still show the timer as it was.
    private fun load() {
        val asked = changes
        timers.getTimerSummary(ProjectsTimerParams(1, PAGE_SIZE))
            .setStrategy(DataStrategy.NO_CACHE)
            .useDefaultContext()
            .setSimpleSuccessCallback { page ->
                handler.post { if (asked == changes) show(page?.list().orEmpty().filter { !it.isDeleted }) }
            }
            .setErrorCallback { e -> Timber.e(e, "$callerName: timers did not load") }
            .execute()
    }

    private fun show(items: List<ProjectsTimer>) {
        this.items = items
        val timer = shown
        // The shown timer ticks while it runs.
        if (timer?.isRunning == true) ticker.startFirstRunning(listOf(timer)) else ticker.stop()
        if (timer == null) view.clearUiModel() else onTimerStopped(timer)
    }

    override fun onTimerStarted(timer: ProjectsTimer) = Unit

    /** A tick of the shown timer: its time, read again, is shown. */
    override fun onTimerStopped(timer: ProjectsTimer) {
        view.updateUiModel(timer.toModel().copy(otherTimers = items.filter { it.id != timer.id }.map { it.toModel() }))
    }

    private fun ProjectsTimer.toModel() = TimerUiModel(id, projectId, taskId, elapsedTimeSeconds.coerceAtLeast(0), isRunning,
        details.projectName, taskName, details.description)

    private fun <T> DataRequest.DataRequestBuilder<T>.then(done: (T) -> Unit) =
        useDefaultContext()
            .setSimpleSuccessCallback { result -> handler.post { done(result) } }
            .setErrorCallback { e -> handler.post { snackbars?.showError(e) } }
            .execute()

    fun onPrimaryAction() {
        val timer = shown ?: return
        (if (timer.isRunning) timers.pauseTimer(timer.id) else timers.resumeTimer(timer.id)).then { changed ->
            changed?.let { change(items.map { if (it.id == changed.id) changed else it }) }
        }
    }

    fun onSecondaryAction() {
        shown?.let { view.logTimer(REQUEST_LOG, it.projectId, it.taskId, it.id) }
    }

    fun onTertiaryAction() {
        shown?.let { view.editTimer(REQUEST_EDIT, it.projectId, it.taskId, it.id) }
    }

    fun onQuaternaryAction() {
        shown?.let { view.deleteTimer(it.id) }
    }

    fun onItemSelected(timerId: Long) {
        selectedId = timerId
        show(items)
    }

    private fun remove(timerId: Long) = change(items.filterNot { it.id == timerId })

    private fun change(items: List<ProjectsTimer>) {
        changes++
        show(items)
    }

    /** Stops the timer into a time log of its project (and task). */
    fun logTimer(timerId: Long) = timers.completeTimer(timerId).then {
        snackbars?.showMessage(LOGGED)
        remove(timerId)
    }

    fun deleteTimer(timerId: Long) = timers.deleteTimer(timerId).then { remove(timerId) }

    companion object {
        const val REQUEST_EDIT = 5367
        const val REQUEST_LOG = 5368
        private const val PAGE_SIZE = 50
        private const val LOGGED = "Timer logged"
    }
}
