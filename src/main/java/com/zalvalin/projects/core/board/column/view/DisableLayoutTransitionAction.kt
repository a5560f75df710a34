/*
 * Turns off parent-hierarchy animation on a view's layout transition; views that are not
 * ViewGroups, or have no transition, are ignored.
 */
package com.zalvalin.projects.core.board.column.view

import android.view.View
import android.view.ViewGroup

object DisableLayoutTransitionAction {
    fun disableLayoutTransition(view: View) {
        (view as? ViewGroup)
            ?.layoutTransition?.setAnimateParentHierarchy(false)
    }
}
