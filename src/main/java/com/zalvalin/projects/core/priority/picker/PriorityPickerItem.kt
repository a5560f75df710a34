/*
 * Presents one task priority as a picker entry, with its title read from the priority's label
 * resource when the item is constructed.
 */
package com.zalvalin.projects.core.priority.picker

import android.content.res.Resources
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.picker.result.BasePickerItem
import com.zalvalin.projects.core.task.util.TaskPriority
import com.zalvalin.projects.core.util.getColorFromAttr

class PriorityPickerItem internal constructor(
    resources: Resources,
    theme: Resources.Theme,
    val priority: TaskPriority
) : BasePickerItem(priority.id) {

    override val position: Int = ResourceIds.priorityIcon

    /**
     * Lazy, so the theme color lookup happens once, and only if this value is read.
     */
    override val badgeCount: Int? by lazy { theme.getColorFromAttr(priority.colorRes) }

    override val subtitle: String? = null

    override val title: String = resources.getString(priority.labelRes)
}
