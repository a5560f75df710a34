package timerdelegate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import timermodel.TimerUiModel

/**
 * The state of a task's timer view: the task's timer, if any, and what a tap on the view does with it. A tap on
 * the button starts a timer when there is none, stops a running one and resumes a stopped one; a tap on the
 * expanded view edits the timer.
 */
class TaskTimerDelegate(private var listeners: TaskTimerClickListeners) {

    data class State(val uiModel: TimerUiModel?)

    private var state by mutableStateOf(State(null))

    fun update(uiModel: TimerUiModel?) {
        state = State(uiModel)
    }

    fun setClickListeners(listeners: TaskTimerClickListeners) {
        this.listeners = listeners
    }

    fun currentState(): State = state

    /** The view expands while the task has a timer. */
    fun isExpanded(expandProgress: Float): Boolean = state.uiModel != null

    fun isExpandAnimationPlaying(): Boolean = state.uiModel != null

    fun isIconAnimationPlaying(): Boolean = state.uiModel?.isRunning == true

    /**
     * A task's timer always knows its duration, so the duration shows rather than the spinner (which stands for
     * a duration still unknown); without a timer the collapsed view hides it.
     */
    fun isDurationVisible(): Boolean = true

    fun durationText(): String = state.uiModel?.durationText().orEmpty()

    fun onContainerClick() {
        state.uiModel?.let(listeners.onEditTimerClick)
    }

    fun onToggleClick() {
        val uiModel = state.uiModel
        when {
            uiModel == null -> listeners.onStartTimerClick()
            uiModel.isRunning -> listeners.onStopTimerClick(uiModel)
            else -> listeners.onResumeTimerClick(uiModel)
        }
    }
}
