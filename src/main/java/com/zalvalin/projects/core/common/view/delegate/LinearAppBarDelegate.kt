/*
 * A delegate that accepts only a LinearLayoutManager. Each setCount builds a LinearSmoothScroller
 * that stops with the target item at the start edge, after the base class collapses the app bar.
 */
package com.zalvalin.projects.core.common.view.delegate

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * [AppBarScrollDelegate] for a [LinearLayoutManager]; the target position is snapped to the top.
 */
class LinearAppBarDelegate(
    private val context: Context,
    layout: AppBarLayout?,
    recyclerView: RecyclerView
) : AppBarScrollDelegate(layout, recyclerView) {

    /**
     * The base null check runs first, then the type check; both throw IllegalArgumentException. A
     * GridLayoutManager passes because it extends LinearLayoutManager.
     */
    override fun checkLayoutManager(layoutManager: RecyclerView.LayoutManager?): RecyclerView.LayoutManager =
        super.checkLayoutManager(layoutManager)
            .also { require(it is LinearLayoutManager) { "layoutManager must be an instance of LinearLayoutManager" } }

    /**
     * A new scroller is made for every call, and the base class sets its targetPosition.
     */
    override fun createSmoothScroller(): RecyclerView.SmoothScroller =
        object : LinearSmoothScroller(context) {
            // SNAP_TO_START aligns the target with the top edge of a vertical list and the start
            // edge of a horizontal one.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }
}
