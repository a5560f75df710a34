package timermodel

import android.content.res.Resources
import com.zalvalin.projects.core.R

/**
 * A timer as the timer views show it: its elapsed time and whether it runs.
 */
data class TimerUiModel(
    val id: Long,
    val projectId: Long,
    val taskId: Long,
    val elapsedSeconds: Long,
    val isRunning: Boolean,
    // What the global timer bar also shows: the timer's project, task and description, and the user's other timers.
    val projectName: String = "",
    val taskName: String? = null,
    val description: String? = null,
    val otherTimers: List<TimerUiModel> = emptyList(),
) {
    fun durationText(): String =
        "%d:%02d:%02d".format(elapsedSeconds / 3600, elapsedSeconds / 60 % 60, elapsedSeconds % 60)

    fun accessibilityDescription(resources: Resources): String =
        resources.getString(if (isRunning) R.string.timer_running_description else R.string.timer_paused_description,
            durationText())
}
