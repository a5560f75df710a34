package timermodel

import listmodel.ListItemModel

/**
 * A timer as its list row shows it.
 */
data class TimerModel(
    override val id: Long,
    val projectId: Long,
    val taskId: Long,
    val projectName: String,
    val description: String?,
    val elapsedSeconds: Long,
    val isRunning: Boolean,
) : ListItemModel
