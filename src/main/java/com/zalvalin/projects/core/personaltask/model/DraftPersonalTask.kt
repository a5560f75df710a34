package com.zalvalin.projects.core.personaltask.model

import com.zalvalin.projects.core.task.filter.model.ListItemModel
import com.zalvalin.projects.core.task.filter.model.SendStatus

open class DraftPersonalTask(
    id: Long,
    title: String,
    isExpanded: Boolean = false
) : TaskUiModel(id, title, SendStatus.DRAFT), ListItemModel {

    @Volatile
    override var title: CharSequence = title

    @Volatile
    override var isExpanded: Boolean = isExpanded

    @Volatile
    override var position: Int = 0

    /**
     * The list id comes from timestamp rather than id.
     */
    override fun getItemId(): Long {
        return timestamp
    }

    /**
     * Only another draft can match, and expansion and position must be equal as well as the base
     * fields.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is DraftPersonalTask) {
            return false
        }

        return super.isTracked(other)
                && isExpanded == other.isExpanded
                && position == other.position
    }
}
