/*
 * Adapts the shared draft-item holder to DraftSubtask. The name fills the edit field, and edited
 * text is written back through setTitle. The send button and edit field come from this row's
 * layout, and listeners are wired only once both fields are set.
 */
package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.taskdraft.view.DraftTaskViewHolder as DraftItemViewHolder
import com.zalvalin.projects.core.subtasks.model.DraftSubtask
import com.zalvalin.projects.core.util.findView

class DraftTaskViewHolder(
    itemView: View,
    onTaskSendAction: (DraftSubtask) -> Boolean,
    onDraftTaskFocused: (DraftSubtask) -> Unit
) : DraftItemViewHolder<DraftSubtask>(
    itemView,
    onTaskSendAction,
    onDraftTaskFocused
) {

    override fun toDisplayText(uiModel: DraftSubtask): CharSequence = uiModel.getName()

    /**
     * Writes the edit into the bound DraftSubtask object itself, so the change is held by that
     * instance.
     */
    override fun updateModelText(uiModel: DraftSubtask, title: CharSequence) {
        uiModel.setTitle(title)
    }

    override val sendButton = findView<ImageView>(ResourceIdConstants.draftTaskSendButton)
    override val editText = findView<EditText>(ResourceIdConstants.draftTaskEditText)

    /**
     * Must stay below sendButton and editText. Kotlin runs initializers in declaration order, and
     * those fields are null until then.
     */
    init {
        setupListeners()
    }
}
