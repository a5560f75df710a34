/*
 * Keeps the user's timers in memory as TimerModel rows and hands each new list to the view. The
 * list loads from the server's timer summary and skips deleted timers. Pause and resume replace
 * one row with the server's answer, while delete and log remove rows, and every result goes
 * through the handler before the view sees it. onDeleteTimer and onLogAllTimersClick only ask the
 * view, while deleteTimer and logAllTimers do the work.
 */
package lt

import app.concurrent.MainHandler
import app.presenter.BasePresenter
import app.projects.timer.ProjectsTimerParams
import app.projects.timer.TimerRepository
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import timber.log.Timber
import timermodel.TimerModel

/**
 * Lists the user's timers from the server; a row pauses, resumes, reloads or deletes its timer, and
 * the footer logs every timer as time.
 */
class TimerListPresenter(private val timers: TimerRepository) : BasePresenter<TimerListView>() {

    private val handler = MainHandler()
    private var items: List<TimerModel> = emptyList()

    override fun onInitComponents() {}

    override fun onInitViews() {
        // Shows the rows already held, which are empty on the first attach, before the fresh load
        // replaces them.
        view?.showTimers(items)
        load()
    }

    /** Hands the presenter its view, once the view is ready, and loads the timers. */
    fun attach(view: TimerListView) = onViewCreated(view)

    private fun load() {
        // The list is read from the server: a page cached before a timer started elsewhere would hide it.
        timers.getTimerSummary(ProjectsTimerParams(1, PAGE_SIZE))
            .setStrategy(DataStrategy.NO_CACHE)
            .useDefaultContext()
            .setSimpleSuccessCallback { page ->
                handler.post { show(page?.list().orEmpty().filter { !it.isDeleted }.map { it.toModel() }) }
            }
            .setErrorCallback { e -> Timber.e(e, "Timers did not load") }
            .execute()
    }

    private fun show(items: List<TimerModel>) {
        this.items = items
        view?.showTimers(items)
    }

    private fun ProjectsTimer.toModel() = TimerModel(id, projectId, taskId, details.projectName, details.description,
        elapsedTimeSeconds, isRunning)

    /**
     * This is the shared tail of each timer action. On success the result goes to done through the
     * handler. On failure the given message is only logged, and the rows stay as they are.
     */
    private fun <T> DataRequest.DataRequestBuilder<T>.then(what: String, done: (T) -> Unit) =
        useDefaultContext()
            .setSimpleSuccessCallback { result -> handler.post { done(result) } }
            .setErrorCallback { e -> Timber.e(e, what) }
            .execute()

    private fun replace(timer: ProjectsTimer?) {
        // Swaps in the changed timer by id and keeps the order. A null result changes nothing, and
        // an id not in the list re-shows the same rows.
        timer?.let { changed -> show(items.map { if (it.id == changed.id) changed.toModel() else it }) }
    }

    private fun remove(timerId: Long) = show(items.filterNot { it.id == timerId })

    /**
     * Any row's refresh reloads the whole list.
     */
    fun onRefreshTimer(timer: TimerModel) = load()

    fun onStartTimer(timer: TimerModel) = timers.resumeTimer(timer.id).then("Timer ${timer.id} did not resume", ::replace)

    fun onStopTimer(timer: TimerModel) = timers.pauseTimer(timer.id).then("Timer ${timer.id} did not pause", ::replace)

    fun onDeleteTimer(timer: TimerModel) {
        // This only asks the view; the timer is deleted when deleteTimer runs.
        view?.onTimerAction(REQUEST_DELETE, timer.projectId, timer.taskId, timer.id)
    }

    fun deleteTimer(timerId: Long) = timers.deleteTimer(timerId).then("Timer $timerId was not deleted") {
        // The row leaves the held list, and the view is told its id so it can drop that row.
        remove(timerId)
        view?.onItemRemoved(timerId)
    }

    fun onTimerSelected(timerId: Long) {
        // An id not in the held list opens nothing.
        items.find { it.id == timerId }?.let { view?.onTimerRequest(REQUEST_EDIT, it.projectId, it.taskId, it.id) }
    }

    fun onLogAllTimersClick() {
        if (items.isNotEmpty()) view?.onAllTimersRequest()
    }

    /**
     * One completion request is sent per timer, and each success removes its row while a failed
     * timer stays listed. For example, with three timers and one failure, one row remains.
     */
    fun logAllTimers() = items.forEach { timer ->
        timers.completeTimer(timer.id).then("Timer ${timer.id} was not logged") { remove(timer.id) }
    }

    companion object {
        /**
         * These request codes tell the view's delete and edit requests apart.
         */
        const val REQUEST_DELETE = 5365
        const val REQUEST_EDIT = 5366
        private const val PAGE_SIZE = 50
    }
}
