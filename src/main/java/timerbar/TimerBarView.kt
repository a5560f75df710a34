package timerbar

import kotlinx.coroutines.flow.StateFlow
import timermodel.TimerUiModel

/**
 * The global timer bar as its presenter drives it: the timer it shows and the actions that leave the bar.
 */
interface TimerBarView {
    val timerBarVisible: StateFlow<Boolean>

    fun updateUiModel(uiModel: TimerUiModel?)

    fun clearUiModel()

    fun setFabInset(inset: Float)

    fun setHostTranslationY(translationY: Float)

    fun setTimerBarVisibility(visible: Boolean)

    fun bindView()

    fun editTimer(requestCode: Int, projectId: Long, taskId: Long, timerId: Long)

    fun logTimer(requestCode: Int, projectId: Long, taskId: Long, timerId: Long)

    fun deleteTimer(timerId: Long)
}
