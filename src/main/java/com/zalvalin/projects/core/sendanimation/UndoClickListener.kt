/*
 * Adapts a Kotlin lambda to a View click listener, ignoring the clicked view.
 */
package com.zalvalin.projects.core.sendanimation

import android.view.View

internal class UndoClickListener(private val action: () -> Unit): View.OnClickListener {

    override fun onClick(v: View?) {
        action()
    }
}
