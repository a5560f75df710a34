package com.zalvalin.projects.core.common.view.snackbar.paste

import android.text.InputFilter
import android.text.Spanned

/**
 * Filters "paste" commands, i.e. the addition of large segments of text at once instead of character by character.
 *
 * Newlines are replaced with spaces when the field already holds text.
 *
 * @constructor
 * @param onTextPasted Call back that is invoked if multi-line text is entered into an empty field.  The value holds the
 *  non-blank lines after the first one, which is kept in the field.
 */
class PasteFilter(private val onTextPasted: (List<String>) -> Unit) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val sequence = source.subSequence(start, end)
        // Returning null keeps the entered text as is, so single-line input passes through
        // untouched.
        return when (isMultiline(sequence)) {
            false -> {
                null
            }
            true -> {
                // dest holds the field's current text; if it has non-blank content, newlines
                // become spaces instead of splitting.
                when (dest.toString().isNotBlank()) {
                    true -> {
                        toSingleLine(sequence)
                    }
                    false -> {
                        filterPastedText(sequence)
                    }
                }
            }
        }
    }

    /**
     * For "a\n\nb" the field keeps "a" and the callback gets ["b"]; if only blank lines follow, no
     * callback is made.
     */
    private fun filterPastedText(source: CharSequence): String {
        val lines = source.split("\n")
        lines.drop(1).filter { it.isNotBlank() }.let {
            if (it.isNotEmpty()) {
                onTextPasted(it)
            }
        }
        // split always returns at least one element, so first never throws.
        return lines.first()
    }

}
