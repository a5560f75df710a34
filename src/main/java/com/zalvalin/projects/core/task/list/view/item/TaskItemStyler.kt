/*
 * Holds shared styling for a task row: it shows or hides the priority strip, sets the check mark's
 * state, and decides whether the check mark's container reacts to taps.
 */
package com.zalvalin.projects.core.task.list.view.item

import android.view.View
import androidx.annotation.AttrRes
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton
import com.zalvalin.projects.core.task.item.TaskCheckState
import app.ui.util.ThemeUtils

object TaskItemStyler {
    fun applyPriorityColor(priorityView: View, @AttrRes priorityAttr: Int) {
        // The colorPriorityNone attribute hides the strip; any other attribute is resolved against
        // the view's own theme and used as its background color.
        if (priorityAttr != R.attr.colorPriorityNone) {
            priorityView.apply {
                val priorityColor = ThemeUtils.resolveAttrValue(context.theme, priorityAttr)
                setBackgroundColor(priorityColor)
                visibility = View.VISIBLE
            }
        } else {
            priorityView.visibility = View.GONE
        }
    }

    fun bindCheckMark(checkMarkButton: CheckMarkButton, taskStatusContainer: View, clickListener: View.OnClickListener, state: TaskCheckState) {
        checkMarkButton.bindState(state)

        if (state.isUserCanComplete) {
            taskStatusContainer.setOnClickListener(clickListener)
        } else {
            // Clearing the listener alone would leave the container clickable if an earlier bind
            // made it so, hence the explicit false.
            taskStatusContainer.setOnClickListener(null)
            taskStatusContainer.isClickable = false
        }
    }
}
