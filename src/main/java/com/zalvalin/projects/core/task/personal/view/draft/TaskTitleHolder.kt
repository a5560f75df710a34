/*
 * Binds an existing task to the editable row. The title field shows the display title, stores
 * edits in editedTitle and reports each change to onTitleChanged. While isTitleEdited() holds, the
 * check mark is hidden, the send button is shown, and shouldCommit allows a commit. Links in the
 * title go through a link movement method that hands the URL to onTitleLinkClick. Focus gained
 * through the parent's callback is reported to onTitleFocusChanged with true.
 */
package com.zalvalin.projects.core.task.personal.view.draft

import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zalvalin.projects.core.databinding.PersonalTaskListItemBinding
import com.zalvalin.projects.core.personaltask.model.TaskUiModel
import com.zalvalin.projects.core.task.list.view.item.TaskItemStyler
import com.zalvalin.projects.core.util.configureSingleLineWithLineWrapping
import me.saket.bettermovementmethod.BetterLinkMovementMethod
/**
 * Holds a task.
 */
class TaskTitleHolder(
    itemView: View,
    private val binding: PersonalTaskListItemBinding,
    private val onCheckMarkClick: (TaskUiModel) -> Boolean,
    private val onTitleLinkClick: (String) -> Boolean,
    private val onTitleFocusChanged: (TaskUiModel, Boolean) -> Unit,
    private val onTitleChanged: (TaskUiModel, CharSequence) -> Unit,
    onFocusNextTask: (TaskUiModel) -> Unit
) : EditableTaskHolder<TaskUiModel>(itemView, onCheckMarkClick, {
    /**
     * Only the focus-gained path is reported through here, so the flag is always true.
     */
    onTitleFocusChanged(it, true)
}, onFocusNextTask), View.OnAttachStateChangeListener {

    private val movementMethod = BetterLinkMovementMethod.newInstance()

    init {
        movementMethod.setOnLinkClickListener(object : BetterLinkMovementMethod.OnLinkClickListener {
            override fun onClick(widget: TextView, url: String): Boolean = onTitleLinkClick(url)
        })

        // Called here, after the parent's view fields exist, because the listeners read editText.
        setupListeners()
        binding.title.movementMethod = movementMethod
    }

    override fun toDisplayText(uiModel: TaskUiModel): CharSequence = uiModel.getDisplayTitle(itemView.context)

    override fun updateModelText(uiModel: TaskUiModel, title: CharSequence) {
        uiModel.editedTitle = title
    }

    override fun onTextChanged(uiModel: TaskUiModel, editable: Editable?) {
        super.onTextChanged(uiModel, editable)
        // A null editable is reported as empty text.
        onTitleChanged(uiModel, editable ?: "")
        updateStatusVisibility(binding, uiModel.isTitleEdited())
    }

    override fun bind(uiModel: TaskUiModel) {
        super.bind(uiModel)

        updateStatusVisibility(binding, uiModel.isTitleEdited())
        setupTitleInput(uiModel)
        // The click listener is created on each bind, so it captures the current model and not one
        // from an earlier bind of this recycled row.
        TaskItemStyler.bindCheckMark(
            binding.taskItemStatus, binding.taskItemStatusContainer,
            View.OnClickListener { onCheckMarkClick(uiModel) }, uiModel.state
        )
    }

    override fun shouldCommit(uiModel: TaskUiModel): Boolean = uiModel.isTitleEdited()

    private fun setupTitleInput(uiModel: TaskUiModel) {
        with(binding.title) {
            configureSingleLineWithLineWrapping()
            imeOptions = EditorInfo.IME_ACTION_SEND
            // The field is disabled for tasks whose state says the user cannot complete them.
            isEnabled = uiModel.state.isUserCanComplete
        }
    }

    /**
     * Shows the send button instead of the check mark while the title is edited.
     */
    private fun updateStatusVisibility(binding: PersonalTaskListItemBinding, isEdited: Boolean) {
        binding.taskItemStatus.visibility = if (isEdited) View.GONE else View.VISIBLE
        binding.editSendButton.visibility = if (isEdited) View.VISIBLE else View.GONE
    }
}
