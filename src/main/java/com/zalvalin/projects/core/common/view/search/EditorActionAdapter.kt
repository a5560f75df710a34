/*
 * Adapts a Kotlin lambda to TextView.OnEditorActionListener, passing every argument through and
 * returning the lambda's handled flag unchanged.
 */
package com.zalvalin.projects.core.common.view.search

import android.view.KeyEvent
import android.widget.TextView

class EditorActionAdapter(
    private val listener: (TextView, Int, KeyEvent?) -> Boolean
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return listener(view, actionId, event)
    }
}
