/*
 * Scrolls a RecyclerView to a position and collapses an optional AppBarLayout. Subclasses provide
 * the smooth scroller and may tighten the layout manager check. setCount checks the layout manager
 * before anything else.
 */
package com.zalvalin.projects.core.common.view.delegate

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zalvalin.projects.core.ui.view.CountView

/**
 * Implements [CountView]: collapses the AppBar and smoothly scrolls the list
 * to the given position.
 */
abstract class AppBarScrollDelegate(
    private val appBarLayout: AppBarLayout?,
    private val recyclerView: RecyclerView
) : CountView {

    protected abstract fun createSmoothScroller(): RecyclerView.SmoothScroller

    /**
     * The base check only rejects null, with an IllegalArgumentException.
     */
    protected open fun checkLayoutManager(layoutManager: RecyclerView.LayoutManager?): RecyclerView.LayoutManager =
        requireNotNull(layoutManager) { "layoutManager must not be null" }

    /**
     * The count is used directly as the adapter position to scroll to; if the check fails, the app
     * bar stays unchanged.
     */
    final override fun setCount(items: Int) {
        val layoutManager = checkLayoutManager(recyclerView.layoutManager)
        val smoothScroller = createSmoothScroller()
        appBarLayout?.setExpanded(false)
        smoothScroller.targetPosition = items
        layoutManager.startSmoothScroll(smoothScroller)
    }
}
