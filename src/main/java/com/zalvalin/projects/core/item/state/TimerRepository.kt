package com.zalvalin.projects.core.item.state

import app.cache.draft.identity.RevertableStateAction
import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer
import io.reactivex.Scheduler

class TimerRepository(
    converter: TimerItemConverter
) : SimpleModelCache<ProjectsTimer, TimerItem>(converter) {

    /**
     * Uses BaseLoader's shared single worker, so a state change's pass and a new page's pass
     * deliver in the order they started.
     */
    override fun release(): Scheduler = BaseLoader.schedulerProvider()

    /**
     * When not running, the given state is applied; when running, the state is reset to IDLE. The
     * isRunning flag is returned unchanged.
     */
    fun createRunningToggle(state: ActionState) = RevertableStateAction<Long, Boolean>({ projectId, isRunning ->
        val updatedState = if (!isRunning) state else ActionState.IDLE
        setTimerState(projectId, updatedState)

        isRunning
    })

    fun updateTimerWith(projectId: Long, updateBlock: (TimerItem) -> Unit) {
        val timer = findById(projectId)
        // An unknown id changes nothing and sends no notification.
        if (timer != null) {
            // Bound first, so the change marks the item changed and its row is drawn again.
            timer.release()
            updateBlock(timer)
            // Observers are notified only after the block has changed the item: the models are
            // dispatched as the map holds them when the pass runs, so a pass that ends after a newer
            // page puts no replaced item back.
            count
        }
    }

    fun setTimerState(timerId: Long, state: ActionState) {
        val stateUpdater = TimerStateUpdater(state)
        updateTimerWith(timerId, stateUpdater)
    }

    private class TimerStateUpdater(val state: ActionState) : (TimerItem) -> Unit {
        override fun invoke(timer: TimerItem) {
            timer.actionState = state
        }
    }
}
