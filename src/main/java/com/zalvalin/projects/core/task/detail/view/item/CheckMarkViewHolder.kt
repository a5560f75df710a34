/*
 * Binds one subtask row. The check mark is drawn from the subtask's state and the title from its
 * name. A tap anywhere on the container reports the subtask through onCheckMarkClick.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import android.widget.TextView
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton
import com.zalvalin.projects.core.subtasks.model.Subtask
import com.zalvalin.projects.core.util.findView

class CheckMarkViewHolder(
    itemView: View,
    private val onCheckMarkClick: (Subtask) -> Unit
) : ItemViewHolder<Subtask>(itemView) {

    private val container = findView<View>(ResourceIdConstants.subtaskContainer)
    private val checkMark =
        findView<CheckMarkButton>(ResourceIdConstants.subtaskCheckMark)
    private val titleView = findView<TextView>(ResourceIdConstants.subtaskTitle)

    override fun bind(uiModel: Subtask) {

        checkMark.bindState(uiModel)

        titleView.text = uiModel.getName()

        // The listener is replaced on every bind. A recycled holder therefore reports the subtask
        // it shows now, not one it showed earlier.
        container.setOnClickListener {
            onCheckMarkClick(uiModel)
        }
    }
}
