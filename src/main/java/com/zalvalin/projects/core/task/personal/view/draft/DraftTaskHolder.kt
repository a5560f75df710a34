/*
 * Binds a draft task to the shared editable row. The title is read from the draft and written back
 * to it, and the row shows the send button in place of the status container.
 */
package com.zalvalin.projects.core.task.personal.view.draft

import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.personaltask.model.DraftPersonalTask
import com.zalvalin.projects.core.util.findViewById

class DraftTaskHolder(
    itemView: View, onTaskSendAction: (DraftPersonalTask) -> Boolean,
    onDraftTaskFocused: (DraftPersonalTask) -> Unit,
    onFocusNextTask: (DraftPersonalTask) -> Unit
) : EditableTaskHolder<DraftPersonalTask>(itemView, onTaskSendAction, onDraftTaskFocused, onFocusNextTask) {

    init {
        // Runs here because the subclass init comes after EditableTaskHolder has resolved its
        // views, and the overridden setupListeners reads editText.
        setupListeners()

        findViewById<View>(R.id.task_item_status_container).visibility = View.GONE
        sendButton.visibility = View.VISIBLE
    }

    override fun toDisplayText(uiModel: DraftPersonalTask): CharSequence = uiModel.getTitle()

    override fun updateModelText(uiModel: DraftPersonalTask, title: CharSequence) {
        uiModel.setTitle(title)
    }
}
