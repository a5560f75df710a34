package com.zalvalin.projects.core.util.keys

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/**
 * Input filter that takes a typed or pasted newline as the Enter key: the newline becomes
 * [replacement], as [NewlineFilter] does, and [onEnter] runs once [editText] holds the edited text.
 */
class EnterKeyFilter(
    private val editText: EditText,
    private val onEnter: () -> Unit,
    replacement: String
) : InputFilter {

    private val newlineFilter = NewlineFilter(replacement)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val filtered = newlineFilter.filter(source, start, end, dest, dstart, dend)
        if (filtered != null) {
            editText.post { onEnter() }
        }
        return filtered
    }
}
