/*
 * Lists the task check states, each with a label resource and an optional icon; only UNCHECKED and
 * CHECKED carry icons.
 */
package com.zalvalin.projects.core.task.util

import com.zalvalin.projects.core.ResourceIds

enum class CheckState(
        val labelRes: Int,
        val iconRes: Int? = null,
        var text : String = ""
) {

    DISABLED(
            labelRes = ResourceIds.disabled
    ),

    UNCHECKED(
            labelRes = ResourceIds.not_done,
            iconRes = ResourceIds.ic_not_done
    ),

    CHECKED(
            labelRes = ResourceIds.done,
            iconRes = ResourceIds.ic_done
    ),

    BLOCKED(
            labelRes = ResourceIds.blocked
    ),

    COUNTER(
            labelRes = ResourceIds.counter
    );

    fun hasIcon() = iconRes != null

}
