/*
 * Binds one editable quick-add row, made of a title EditText, a delete button and a divider, to a
 * TaskItem. The listeners are built once and attached in init. They read the mutable item field,
 * so a recycled holder reports events for whatever item was bound last. The return key is caught
 * on two paths: hardware Enter through the key listener and IME actions through the editor-action
 * listener. Both end in notifyReturnKey.
 */
package com.zalvalin.projects.core.quickadd.view

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import app.ui.util.TextChangeListener
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.common.view.snackbar.paste.PasteFilter
import com.zalvalin.projects.core.tasklists.TaskItem
import com.zalvalin.projects.core.util.configureSingleLineWithLineWrapping

class QuickAddTaskViewHolder(
    itemView: View,
    private val onReturnKeyPressed: (TaskItem) -> Unit,
    private val onFocusLost: (TaskItem) -> Unit,
    private val onTaskDeleteButtonClicked: (TaskItem, Boolean) -> Unit,
    private val onTaskTitleEdited: (TaskItem, String) -> Unit,
    private val onTextPasted: (TaskItem, List<String>) -> Unit
) : ItemViewHolder<TaskItem>(itemView) {
    
    private val titleInput: EditText = itemView.findViewById(R.id.task_title)
    private val deleteButton: ImageButton = itemView.findViewById(R.id.delete_button)
    
    private val divider: View = itemView.findViewById(R.id.divider)
    
    private var item: TaskItem? = null
    
    private val textWatcher: TextChangeListener = object :
        TextChangeListener() {
        
        override fun onTextChanged(
            s: CharSequence?, start: Int, before: Int, count: Int
        ) {
            // bind calls setText, which also lands here, so each rebind reports the bound title as
            // an edit. item is assigned before setText so that this reports the new item.
            onTaskTitleEdited(item!!, s.toString())
        }
        
    }
    
    private val deleteClickListener = View.OnClickListener {
        // The safe call makes a click before the first bind do nothing. The flag tells the
        // receiver whether the title input had focus at that moment.
        item?.let { item ->
            onTaskDeleteButtonClicked(item, titleInput.hasFocus())
        }
    }
    
    private val keyListener = View.OnKeyListener { v, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter is consumed on both down and up, but only the up event notifies, so one press
            // reports once.
            if (event.action == KeyEvent.ACTION_UP) {
                notifyReturnKey()
            }
            
            return@OnKeyListener true
        }
        
        return@OnKeyListener false
    }
    
    /**
     * Any editor action, whatever its id, counts as a return and is consumed.
     */
    private val editorActionListener: (View, Int, KeyEvent?) -> Boolean = { _, _, _ ->
        notifyReturnKey()
        
        true
    }
    
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            onFocusLost(item!!)
        }
    }
    
    init {
        deleteButton.setOnClickListener(deleteClickListener)
        
        // PasteFilter hands pasted text over as a list of titles, which is forwarded with the
        // bound item.
        titleInput.configureSingleLineWithLineWrapping(PasteFilter { titles ->
            onTextPasted(item!!, titles)
        })
        titleInput.setOnFocusChangeListener(focusChangeListener)
        titleInput.setOnKeyListener(keyListener)
        titleInput.setOnEditorActionListener(editorActionListener)
        titleInput.addTextChangedListener(textWatcher)
    }
    
    override fun bind(uiModel: TaskItem) {
        // Storing the holder as the view's tag lets code that holds only the row view reach this
        // holder.
        itemView.tag = this
        this.item = uiModel
        
        titleInput.setText(uiModel.title)
        deleteButton.visibility = uiModel.deleteButtonVisibility
        divider.visibility = uiModel.dividerVisibility
        
        updateFocusAndSelection()
    }
    
    fun clearInputFocus() {
        itemView.clearFocus()
        titleInput.clearFocus()
    }
    
    fun onViewRecycled() {}
    
    private fun notifyReturnKey() {
        onReturnKeyPressed(item!!)
    }
    
    private fun updateFocusAndSelection() {
        val item = item!!
        
        // Only items flagged takeFocus grab focus, and the caret moves to the end of the title.
        if (item.takeFocus) {
            titleInput.requestFocus()
            titleInput.setSelection(titleInput.text.length)
        }
    }
    
}
