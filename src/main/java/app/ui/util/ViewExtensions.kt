/*
 * Adds small View helpers: a depth-first walk over a view tree, the view's top in window
 * coordinates, and shortcuts for visibility and height.
 */
package app.ui.util

import android.view.View
import android.view.ViewGroup
import app.ui.util.ViewVisibility.setVisible

fun ViewGroup.deepForEach(func: (View) -> Unit) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        // Each parent is visited before its own descendants.
        func(child)
        (child as? ViewGroup)?.deepForEach(func)
    }
}

val View.topInWindow: Int
    get() {
        // getLocationInWindow writes x then y into the shared buffer, so index 1 is the top, and
        // the buffer's contents change on every call.
        getLocationInWindow(SharedIntArray.instance.buffer)
        return SharedIntArray.instance.buffer[1]
    }

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        setVisible(this, value)
    }

fun View.setHeight(height: Int) {
    // Assigning layoutParams back, not only changing the field, makes the view request a new
    // layout.
    layoutParams = layoutParams.apply { this.height = height }
}

/** Shows the view, or hides it as GONE. */
infix fun View.setVisibleState(show: Boolean) {
    visible = show
}

@JvmName("setVisibleStateOf")
fun setVisibleState(view: View, show: Boolean) = view.setVisibleState(show)
