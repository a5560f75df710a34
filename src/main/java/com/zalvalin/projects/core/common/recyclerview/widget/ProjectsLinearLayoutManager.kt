/*
 * Linear layout manager that lets a focused child's content stop the automatic scroll. When focus
 * asks to bring a child's rectangle on screen, the child is searched for an AutoScrollOnFocus
 * view; if that view reports shouldAutoScrollOnFocus as false, the request ends there, otherwise
 * LinearLayoutManager's normal scrolling runs.
 */
package com.zalvalin.projects.core.common.recyclerview.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.util.findViewByType

/**
 * LayoutManager that skips the scroll to a focused child when that child opts out through [AutoScrollOnFocus].
 */
class ProjectsLinearLayoutManager constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        // If no AutoScrollOnFocus view is found, or the one found allows auto scroll, the default
        // handling runs.
        val searchView =
            child.findViewByType(AutoScrollOnFocus::class) as AutoScrollOnFocus?
        return if (searchView != null && !searchView.shouldAutoScrollOnFocus) {
            // Reports the request as handled without scrolling, so the focused child stays where
            // it is.
            true
        } else super.requestChildRectangleOnScreen(
            parent,
            child,
            rect,
            immediate,
            focusedChildVisible
        )
    }
}
