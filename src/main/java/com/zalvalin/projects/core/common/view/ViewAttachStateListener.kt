/*
 * Adapts two optional lambdas into a View.OnAttachStateChangeListener. A null lambda makes that
 * event a no-op.
 */
package com.zalvalin.projects.core.common.view

import android.view.View

class ViewAttachStateListener(
    private val onAttached: ((view: View) -> Unit)? = null,
    private val onDetached: ((view: View) -> Unit)? = null,
) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        onAttached?.invoke(view)
    }

    override fun onViewDetachedFromWindow(view: View) {
        onDetached?.invoke(view)
    }
}
