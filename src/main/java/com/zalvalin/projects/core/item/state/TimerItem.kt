/*
 * Holds one timer row's display state: fixed ids, description, running flag and start time, plus
 * observable project and task names, action state and elapsed seconds. Helpers turn that state
 * into a title, a subtitle, elapsed text and a truncation mode for the row. isTracked compares all
 * of these fields, so two items match only when every one is equal.
 */
package com.zalvalin.projects.core.item.state

import android.content.res.Resources
import android.text.TextUtils
import app.observable.ObservableModel
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.util.DateUtils
import java.util.Date

class TimerItem(
        id: Long,
        val projectId: Long,
        val taskId: Long,
        private val description: String?,
        val isRunning: Boolean,
        taskName: String?,
        projectName: String?,
        private val startTime: Date,
        elapsedTime: Long) : ObservableModel(id) {
    private val projectNameValue = createSingleProperty(projectName)
    var projectName: String? by projectNameValue

    private val taskNameValue = createSingleProperty(taskName)
    var taskName: String? by taskNameValue

    private val actionStateValue = createSingleProperty(ActionState.IDLE)
    var actionState by actionStateValue

    private val elapsedSecondsValue = createSingleProperty(elapsedTime)
    var elapsedTimeSeconds by elapsedSecondsValue

    override fun isTracked(other: Any): Boolean {
        if (other !is TimerItem) {
            return false
        } else {
            val otherItem: TimerItem = other
            // actionState and elapsedTimeSeconds are part of the match, so a state toggle or a new
            // elapsed value makes otherwise equal items differ.
            return projectId == otherItem.projectId && taskId == otherItem.taskId
                    && projectName == otherItem.projectName
                    && taskName == otherItem.taskName
                    && description == otherItem.description
                    && isRunning == otherItem.isRunning
                    && startTime == otherItem.startTime
                    && elapsedTimeSeconds == otherItem.elapsedTimeSeconds
                    && actionState == otherItem.actionState
        }
    }

    /**
     * Prefers the prefixed task name, then the raw description, then a placeholder; for example, a
     * blank task name and a description of "Design" give "Design".
     */
    fun getTitle(resources: Resources): CharSequence = when {
        taskName.isNullOrBlank().not() -> resources.getString(StringIds.general_task_prefix, taskName)
        description.isNullOrBlank().not() -> description
        else -> resources.getString(StringIds.general_no_description)
    }!!

    fun getSubtitle(resources: Resources): CharSequence = when {
        projectName.isNullOrBlank() -> resources.getString(StringIds.general_no_project_selected)
        else -> resources.getString(StringIds.general_project_prefix, projectName)
    }

    /**
     * Reads elapsedTimeSeconds at call time, so the text follows the latest value set on the
     * property.
     */
    fun getFormattedElapsed(): CharSequence = DateUtils.formatMinutesSeconds(elapsedTimeSeconds)

    /**
     * Follows getTitle's branch order: middle truncation for the task title and for the
     * placeholder, and end truncation only when the description is shown.
     */
    fun getEllipsizeMode(): TextUtils.TruncateAt = when {
        taskName.isNullOrBlank().not() -> TextUtils.TruncateAt.MIDDLE
        description.isNullOrBlank().not() -> TextUtils.TruncateAt.END
        else -> TextUtils.TruncateAt.MIDDLE
    }
}
