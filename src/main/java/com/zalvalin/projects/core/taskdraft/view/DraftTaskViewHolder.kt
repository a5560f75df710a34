package com.zalvalin.projects.core.taskdraft.view

import android.text.Editable
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.ImageView
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.tasks.detail.item.row.TaskDetailsView
import com.zalvalin.projects.core.util.keys.EditorSendListener
import app.ui.util.KeyboardUtils
import app.ui.util.TextChangeListener

/**
 * Base [ViewHolder] for list items with an editable [TextView].
 *
 * @property onTaskSendAction Callback that is called to send the [uiModel].
 * Returns whether it was sent.
 * @property onDraftTaskFocused Gets called when the [editText] gains focus.
 */
abstract class DraftTaskViewHolder<Model : TaskDetailsView>(itemView: View,
                                                            private val onTaskSendAction: (Model) -> Boolean,
                                                            private val onDraftTaskFocused: (Model) -> Unit)
    : ItemViewHolder<Model>(itemView), OnAttachStateChangeListener{

    // Keeps track of current [Model] bound to this [ViewHolder].
    private lateinit var uiModel: Model

    /**
     * The keyboard send action goes through onSendRequested, which can skip the send when
     * shouldCommit is false.
     */
    private val editorActionListener: EditorSendListener = EditorSendListener {
        onSendRequested()
    }
    private val textWatcher = object: TextChangeListener() {
        override fun afterTextChanged(editable: Editable?) {
            // Reads the uiModel field when the text changes, so the watcher always writes to the
            // model bound last.
            onTextChanged(uiModel, editable)
        }
    }
    private val focusChangeListener = OnFocusChangeListener { _, hasFocus: Boolean ->
        if (hasFocus) {
            onDraftTaskFocused(uiModel)
            // Once focused, an expanded item gets back the cursor position stored in its model.
            restoreCursor()
        }
    }



    init {
        itemView.setOnClickListener {
            requestEditorFocus()
        }
    }


    override fun onRecycled() {
        super.onRecycled()
        // Stores the cursor in the model before the holder is reused, so a later bind of that
        // model can restore it.
        saveCursor()
    }


    /**
     * Gets called after each [editText] text change.
     *
     * Processes the [editable] and sets the result to [uiModel].
     */
    protected open fun onTextChanged(uiModel: Model, editable: Editable?) {
        // A null editable is stored as empty text.
        updateModelText(uiModel, editable ?: "")
        saveCursor()
    }


    /**
     * Sets the [uiModel] to the [ViewHolder].
     */
    override fun bind(uiModel: Model) {
        // Must be set before bindText and before any listener fires, since they all read uiModel.
        // Reading it before the first bind throws.
        this.uiModel = uiModel
        bindText()
    }


    abstract protected val editText: EditText

    /**
     * Formats the [uiModel] into text to display in [editText].
     *
     * Called on each bind and after a successful send.
     */
    abstract fun toDisplayText(uiModel: Model): CharSequence

    protected open fun onFocusLost(uiModel: Model) {}

    /**
     * Sets the [text] to the [uiModel].
     */
    abstract fun updateModelText(uiModel: Model, text: CharSequence)


    protected fun onSendRequested() {
        if (shouldCommit(uiModel)) {
            commitText()
        } else {
            onFocusLost(uiModel)
        }
    }

    protected open fun shouldCommit(uiModel: Model): Boolean = true


    /**
     * Sets up the listeners of the [editText], the [sendButton] and the item view.
     *
     * [onTaskSendAction] handles the text that is typed into the [editText].
     */
    protected open fun setupListeners() {
        // The send button commits directly and skips shouldCommit.
        sendButton.setOnClickListener { commitText() }
        editText.setOnEditorActionListener(editorActionListener)
        editText.addTextChangedListener(textWatcher)
        editText.onFocusChangeListener = focusChangeListener
        itemView.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(view: View?) {
        // When the view is attached again, an expanded item takes focus back and gets its cursor
        // restored.
        if (uiModel.isExpanded) {
            editText.requestFocus()
            restoreCursor()
        }
    }

    override fun onViewDetachedFromWindow(view: View?) {
    }

    abstract protected val sendButton: ImageView



    private fun commitText() {
        updateModelText(uiModel, editText.text.toString())
        if (onTaskSendAction(uiModel)) {
            // On success the field is reset from the model's display text. On failure focus and
            // the keyboard return so the user can keep editing.
            editText.setText(toDisplayText(uiModel))
        } else {
            requestEditorFocus()
        }
    }

    /**
     * Requests focus to the [editText] and shows the keyboard.
     */
    private fun requestEditorFocus() {
        editText.requestFocus()
        // Puts the cursor at the end of the current text.
        editText.setSelection(editText.length())
        KeyboardUtils.showKeyboard(editText)
    }

    /**
     * Restores the cursor of the [editText]
     * to the position it was left off in.
     */
    private fun restoreCursor() {
        if (uiModel.isExpanded) {
            editText.setSelection(uiModel.position)
        }
    }

    /**
     * Binds the [uiModel] to the [editText].
     *
     * Needs to remove [textWatcher] first in order to not trigger it.
     */
    private fun bindText() {
        editText.apply {
            removeTextChangedListener(textWatcher)
            setText(toDisplayText(uiModel))
            restoreCursor()
            addTextChangedListener(textWatcher)
        }
    }

    private fun saveCursor() {
        if (uiModel.isExpanded) {
            // Only expanded items record their cursor. Collapsed ones keep whatever position was
            // stored last.
            uiModel.position = editText.selectionStart
        }
    }
}
