package com.zalvalin.projects.core.field.detail

import android.content.res.Resources
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.util.DateUtils

/**
 * Shows the estimated time as a formatted duration label.
 */
class EstimatedTimeField(
    resources: Resources,
    estimatedTime: Int
) : DetailField(
    type = TaskSection.DETAIL_ESTIMATED_TIME,
    iconRes = R.drawable.ic_estimated_time,
    labelRes = R.string.task_estimated_time,
    textValue = ""
) {

    /** Formatted estimated time, returned as this field's [text]. */
    override var text: CharSequence

    /**
     * The text is computed once here, so a later change to resources or the estimate does not
     * update it.
     */
    init {
        // Text shown when no estimated time is set.
        val prefix = resources.getString(R.string.task_estimated_time_none)
        // The "none" string goes to the formatter along with the raw estimatedTime.
        val duration = DateUtils.formatDurationLabel(resources, estimatedTime, prefix)
        text = duration
    }
}
