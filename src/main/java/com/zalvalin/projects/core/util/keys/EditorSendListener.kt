package com.zalvalin.projects.core.util.keys

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Editor action listener that runs [onSend] for the keyboard's send action or an Enter key press,
 * and consumes them; other actions are left to the field.
 */
class EditorSendListener(private val onSend: () -> Unit) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND || EnterKeyDetector.isEnterKeyPress(event)) {
            onSend()
            return true
        }
        return false
    }
}
