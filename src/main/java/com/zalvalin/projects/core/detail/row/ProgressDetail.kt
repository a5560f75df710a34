/*
 * Defines the progress row, which holds display text and a progress number. isTracked compares the
 * number in addition to the base state, so a change in progress alone counts as a difference.
 */
package com.zalvalin.projects.core.detail.row

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.field.detail.DetailField

class ProgressDetail(textValue: CharSequence, private val progress: Int) : DetailField(
    TaskSection.DETAIL_PROGRESS,
    ResourceIds.progressIcon,
    StringIds.progressTitle,
    textValue,
) {

    override var text: CharSequence = textValue

    override fun isTracked(other: Any) = super.isTracked(other) && other is ProgressDetail && progress == other.progress

}
