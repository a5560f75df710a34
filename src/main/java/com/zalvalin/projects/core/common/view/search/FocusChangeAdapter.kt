/*
 * Adapts a Kotlin lambda to View.OnFocusChangeListener, forwarding the view and its new focus
 * state.
 */
package com.zalvalin.projects.core.common.view.search

import android.view.View

class FocusChangeAdapter(
    private val listener: (View, Boolean) -> Unit
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        listener(view, hasFocus)
    }
}
