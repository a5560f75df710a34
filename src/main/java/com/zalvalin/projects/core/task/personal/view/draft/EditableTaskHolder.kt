/*
 * Shared base for rows whose title is edited in place. It finds the send icon and the title field
 * in the row view and gives them to the parent holder through the overridden sendButton and
 * editText properties. The Enter key filter added to the title triggers onSendRequested. When
 * focus is lost, the model goes to onFocusNextTask after the parent has handled it.
 */
package com.zalvalin.projects.core.task.personal.view.draft

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.personaltask.model.TaskUiModel
import com.zalvalin.projects.core.taskdraft.view.DraftTaskViewHolder
import com.zalvalin.projects.core.util.findViewById
import com.zalvalin.projects.core.util.keys.EnterKeyFilter

/**
 * Base view holder for a task whose title can be edited inline.
 */
abstract class EditableTaskHolder<Model : TaskUiModel>(
    itemView: View, onTaskSendAction: (Model) -> Boolean, onDraftTaskFocused: (Model) -> Unit,
    private val onFocusNextTask: (Model) -> Unit
) : DraftTaskViewHolder<Model>(itemView, onTaskSendAction, onDraftTaskFocused) {

    private val statusIcon: ImageView = findViewById(R.id.edit_send_button)
    private val titleInput: EditText = findViewById(R.id.title)

    override val sendButton: ImageView get() = statusIcon

    override val editText: EditText get() = titleInput

    override fun setupListeners() {
        super.setupListeners()

        // Appending keeps any filters already on the field instead of replacing them.
        val filter = EnterKeyFilter(editText, { onSendRequested() }, " ")
        editText.filters = editText.filters + filter
    }

    override fun onFocusLost(uiModel: Model) {
        super.onFocusLost(uiModel)
        onFocusNextTask(uiModel)
    }

    /**
     * Requests focus on the title input field.
     */
    fun requestInputFocus() {
        editText.requestFocus()
    }
}
