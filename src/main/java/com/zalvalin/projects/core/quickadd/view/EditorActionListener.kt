/*
 * Adapts a Kotlin lambda to TextView.OnEditorActionListener, passing all three arguments through
 * and returning its result unchanged.
 */
package com.zalvalin.projects.core.quickadd.view

import android.view.KeyEvent
import android.widget.TextView

class EditorActionListener(private val listener: (TextView?, Int, KeyEvent?) -> Boolean) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, id: Int, keyEvent: KeyEvent?): Boolean {
        return listener(textView, id, keyEvent)
    }
}
