/*
 * Ticks once per second for a single running timer and reports to a TickCallback, keeping the
 * current timer and the subscription that drives it. startFirstRunning and updateTimers choose the
 * timer. cancel pauses ticking but keeps the timer so restart can resume, while stop forgets it.
 * Ticks are produced on the computation scheduler and handled on the UI scheduler.
 */
package app.timer.events

import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TimerTicker(
    private val uiScheduler: Scheduler,
    private val computationScheduler: Scheduler
) {

    private var listener: TickCallback? = null
    private var timer: ProjectsTimer? = null
    private var tickSubscription: Disposable? = null

    fun stop() {
        cancel()
        timer = null
    }

    /**
     * Stop the ticker, Only if it's running for the same timer with given Id
     */
    fun stopIfTimerId(id: Long) {
        // With no current timer, null is compared against id and the check fails, so nothing
        // stops.
        if (this.timer?.id == id) {
            stop()
        }
    }

    fun setListener(listener: TickCallback?) {
        this.listener = listener
    }

    fun startFirstRunning(timers: List<ProjectsTimer>) {
        // If no timer is running, startTicker receives null and any existing ticker keeps going.
        startTicker(timers.firstOrNull { it.isRunning })
    }

    fun updateTimers(timers: List<ProjectsTimer>) {
        // Deleted timers are skipped. When several are running, each one replaces the previous in
        // startTicker, so the last running timer in the list ends up ticking.
        timers.filter { !it.isDeleted }.forEach { timer ->
            if (timer.isRunning) {
                startTicker(timer)
            } else {
                stopIfTimerId(timer.id)
            }
        }
    }

    fun restart() {
        // Does nothing after stop, because stop clears timer. After cancel it resumes and sends
        // onTimerStarted again.
        timer?.let {
            scheduleTicks(it)
        }
    }

    fun cancel() {
        cancelSubscription()
    }

    private fun startTicker(activeTimer: ProjectsTimer?) {
        activeTimer?.let {
            timer = activeTimer
            scheduleTicks(activeTimer)
        }
    }

    private fun scheduleTicks(activeTimer: ProjectsTimer) {
        listener?.dispatch { listener -> listener.onTimerStarted(activeTimer) }
        // Disposing the previous subscription first keeps at most one tick stream alive.
        cancelSubscription()
        // Observable.timer emits once after one second and completes, and repeat resubscribes,
        // which gives one tick per second.
        tickSubscription =
            Observable.timer(1, TimeUnit.SECONDS, computationScheduler)
                .repeat()
                .observeOn(uiScheduler)
                .subscribe {
                    // If there is no listener, the tick is dropped but the stream continues. While
                    // the captured timer reports running, each tick calls onTimerStopped;
                    // otherwise the stream disposes itself.
                    getListener()?.dispatch { listener ->
                        if (activeTimer.isRunning) {
                            listener.onTimerStopped(activeTimer)
                        } else {
                            cancelSubscription()
                        }
                    }
                }
    }

    private fun cancelSubscription() {
        tickSubscription?.dispose()
        // Nulling the field makes later calls to this method do nothing.
        tickSubscription = null
    }

    fun getListener(): TickCallback? {
        return listener
    }

    interface TickCallback {
        /**
         * Informs the observer of timer state
         */
        fun dispatch(listener: (TimerEventListener) -> Unit)
    }

}
