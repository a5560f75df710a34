package timerdelegate

import timermodel.TimerUiModel

/**
 * What the task's timer view does when tapped: start a timer, resume or stop the shown one, or edit it.
 */
class TaskTimerClickListeners(
    val onStartTimerClick: () -> Unit,
    val onResumeTimerClick: (TimerUiModel) -> Unit,
    val onStopTimerClick: (TimerUiModel) -> Unit,
    val onEditTimerClick: (TimerUiModel) -> Unit,
) {
    companion object {
        fun empty() = TaskTimerClickListeners({}, {}, {}, {})
    }
}
