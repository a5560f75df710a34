/*
 * Loads one timer by id from the repository and serves it to its callbacks. setTimerId supplies
 * the id, and a later setEnabled starts the request.
 */
package app.timer

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.projects.timer.TimerRepository
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer

class TimerLoader(timersRepo: TimerRepository,
                  eventManager: BroadcastDispatcher<AppEventType>) :
        EventAwareCache<ProjectsTimer, DataCallback<ProjectsTimer>>(eventManager), TimerDeleter {

    private val timersRepo = timersRepo
    /**
     * -1 means unset. setTimerId must store a real id before setEnabled is called.
     */
    private var timerId: Long = -1

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The check runs after super.setEnabled, so the base state has already changed by the time
        // an unset id throws.
        if (getTimerId() == -1L) {
            throw IllegalArgumentException("ProjectsTimer id not set in " + TimerLoader::class.java
                    .getSimpleName())
        }
        // The enabled flag travels with the request; for id 42 the key is
        // callbacks_load_timer_by_id_42.
        executeRequestWithFlag(
                timersRepo.getTimer(getTimerId()),
                KEYS.keyFor(getTimerId()),
                enabled)
    }

    override fun setTimerId(timerId: Long) {
        this.timerId = timerId
    }

    override fun getEntityClass(): Class<*> {
        return ProjectsTimer::class.java
    }

    fun getTimerId(): Long {
        return timerId
    }

    private class LoadTimerKeys {
        private fun buildKey(timerId: Long): String {
            return "callbacks_load_timer_by_id_" + timerId
        }

        fun keyFor(timerId: Long): String {
            return buildKey(timerId)
        }
    }

    companion object {
        private val KEYS = TimerLoader.LoadTimerKeys()

    }
}
