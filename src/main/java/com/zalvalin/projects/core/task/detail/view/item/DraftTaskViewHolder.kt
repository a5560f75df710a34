package com.zalvalin.projects.core.task.detail.view.item

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.presentation.list.view.DraftItemViewHolder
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

    override fun getTitleText(uiModel: DraftSubtask): CharSequence = uiModel.getName()

    override fun setTitle(uiModel: DraftSubtask, title: CharSequence) {
        uiModel.setTitle(title)
    }

    private val sendButton = findView<ImageView>(ResourceIdConstants.draftTaskSendButton)
    private val editText = findView<EditText>(ResourceIdConstants.draftTaskEditText)

    override fun getSendButton(): ImageView = sendButton
    override fun getEditText(): EditText = editText

    /**
     * Must stay below sendButton and editText. Kotlin runs initializers in declaration order, and
     * getSendButton and getEditText return those fields, which are null until then.
     */
    init {
        setupListeners()
    }
}
