/*
 * Multi-autocomplete text field that puts the caret back where saved state had it when text is set
 * later, and swaps the token before the caret for a chosen suggestion. onRestoreInstanceState
 * records the selection, and every non-null setText then moves the caret there, clamped to the
 * text length. replaceText uses the tokenizer stored by setTokenizer, so that must be called
 * first.
 */
package com.zalvalin.projects.core.common.autocomplete.people.view

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.text.method.QwertyKeyListener
import android.util.AttributeSet
import android.widget.MultiAutoCompleteTextView
import com.zalvalin.ui.components.view.ImeMultiAutoCompleteEditText

class ProjectsMultiAutoCompleteEditText : ImeMultiAutoCompleteEditText {

    // Selection start that setText() restores instead of the end of the text
    private var restoredSelectionStart : Int = 0
    /**
     * A copy of super's tokenizer is kept because replaceText needs it; it is lateinit, so
     * replaceText before setTokenizer throws.
     */
    private lateinit var tokenizer: MultiAutoCompleteTextView.Tokenizer

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * With no prior restore, restoredSelectionStart is 0, so set text puts the caret at the start.
     * Example: a restored start of 12 with new text of length 5 is clamped to 5 and stays 5 for
     * later calls.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)

        text?.let {
            if (restoredSelectionStart > it.length) {
                restoredSelectionStart = text.length
            }
            setSelection(restoredSelectionStart)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Keeps the restored selection so that setText() can apply it
        restoredSelectionStart = selectionStart
    }

    /**
     * Replaces from the token start up to the caret, not up to the token end. Example: a token
     * starting at 3 and a terminated replacement of length 6 puts the caret at 9. When nothing
     * changes, the caret moves to the token's end.
     */
    override fun replaceText(text: CharSequence) {
        clearComposingText()

        val input = this.text
        val currentCursorPosition = selectionEnd

        val start = tokenizer.findTokenStart(input, currentCursorPosition)
        val end = tokenizer.findTokenEnd(input, start)
        val original = TextUtils.substring(input, start, end)
        val length: Int

        // The trimmed comparison ignores surrounding spaces, so a token that already holds the
        // suggestion is left as it is. markAsReplaced lets an immediate DEL press undo the swap.
        if (original.trim() != text.trim()) {
            // Marks the original text as replaced
            QwertyKeyListener.markAsReplaced(input, start, currentCursorPosition, original)

            // Replaces the token with the terminated text
            val replace = tokenizer.terminateToken(text)
            length = replace.length
            input.replace(start, currentCursorPosition, replace)

        } else {
            length = original.length
        }

        setSelection(start + length)
    }

    override fun setTokenizer(t: MultiAutoCompleteTextView.Tokenizer) {
        tokenizer = t
        super.setTokenizer(t)
    }
}
