/*
 * Detail field that shows a task's priority. The picker option's label is displayed, so the
 * inherited text stays empty.
 */
package com.zalvalin.projects.core.field.detail

import android.content.res.Resources
import app.observable.isModelEqual
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.task.util.TaskPriority
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.priority.picker.PriorityPickerOption

/**
 * A detail field displaying the task's [priority].
 */
class PriorityField(
    val priority: PriorityPickerOption
) : DetailField(
    type = TaskSection.DETAIL_PRIORITY,
    iconRes = R.drawable.ic_priority,
    labelRes = R.string.task_priority
) {

    /**
     * Wraps a raw TaskPriority in a PriorityPickerOption, so both constructors end up storing the
     * same kind of value.
     */
    constructor(type: TaskPriority) : this(PriorityPickerOption(type))

    /**
     * Compares the two priority options with isModelEqual, on top of the base checks of id, icon,
     * label and text.
     */
    override fun isTracked(other: Any): Boolean =
        super.isTracked(other) && other is PriorityField && isModelEqual(
            priority,
            other.priority
        )

    /**
     * Reads the label from the option rather than from the stored text.
     */
    override fun toDisplayText(resources: Resources): CharSequence =
        priority.getLabel(resources)
}
