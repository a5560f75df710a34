/*
 * Lifts the sheet's header by animating its elevation whenever the sheet's scrolling child has
 * content scrolled above its top. Layout, nested pre-scroll, pre-fling and stop-scroll callbacks
 * each call updateLiftForScroll. That method asks hasScrolledContent whether the target is
 * scrolled down, and setLifted starts an animation only when that answer changes. Nothing animates
 * until isHeaderLiftedOnScroll is true and liftTargetId names a view inside the sheet.
 */
package com.zalvalin.ui.components.bottomsheet

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.ui.R
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A [BottomSheetBehavior] that animates the elevation of a header view (found by [liftTargetId]) when the
 * sheet's scrolling child is scrolled.
 */
class LiftedChildBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    companion object {
        /**
         * Throws IllegalArgumentException through require unless the view's layout params are
         * CoordinatorLayout params whose behavior is this class.
         */
        fun fromView(view: View): LiftedChildBottomSheetBehavior<*> {
            val params = view.layoutParams
            require(params is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
            val behavior = params.behavior
            require(behavior is LiftedChildBottomSheetBehavior<*>) { "The view is not associated with LiftedChildBottomSheetBehavior" }
            return behavior
        }
    }

    private var headerLiftedOnScroll = false
    private var headerLiftTargetId = 0
    /**
     * Last applied lift state, so repeated callbacks with the same answer start no new animation;
     * it starts unlifted.
     */
    private var lifted = false
    private var elevationAnimator: ValueAnimator? = null

    /**
     * Always animates from the opposite end value, not from the view's current elevation: lifting
     * runs 0 to bottom_sheet_elevation, lowering runs back to 0. Any running animator is cancelled
     * first so two never write elevation at once.
     */
    private fun animateElevation(view: View, lifted: Boolean) {
        val res = view.resources
        val shadowEnabled: Float = res.getDimension(R.dimen.bottom_sheet_elevation)
        val currentElevation = if (lifted) 0f else shadowEnabled
        val nextElevation = if (lifted) shadowEnabled else 0f
        elevationAnimator?.cancel()
        elevationAnimator = ValueAnimator.ofFloat(currentElevation, nextElevation)
            .apply {
                duration = res.getInteger(R.integer.elevation_animation_duration).toLong()
                interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                addUpdateListener { animator -> view.elevation = animator.animatedValue as Float }
            }
            .also {
                it.start()
            }
    }

    /**
     * Depth-first search returning the view itself or the first descendant with nested scrolling
     * enabled, or null if there is none.
     */
    private fun View.findScrollingChild(): View? {
        return when {
            ViewCompat.isNestedScrollingEnabled(this) -> this
            this is ViewGroup -> {
                var i = 0
                val count = childCount
                while (i < count) {
                    getChildAt(i)
                        .findScrollingChild()
                        ?.let { return@findScrollingChild it }
                    i++
                }
                null
            }
            else -> null
        }
    }

    private fun updateLiftForScroll(containerView: V, scrollingView: View?) {
        if (headerLiftedOnScroll && scrollingView != null)
            setLifted(containerView, scrollingView.hasScrolledContent())
    }

    /**
     * True when the view can still scroll up or its own scrollY is positive; for example, scrollY
     * 0 with no room to scroll up leaves the header flat.
     */
    private fun View.hasScrolledContent(): Boolean {
        return when {
            canScrollVertically(-1) -> true
            scrollY > 0 -> true
            else -> false
        }
    }

    private fun setLifted(containerView: View, lifted: Boolean) {
        if (this.lifted != lifted) {
            this.lifted = lifted
            // The state is recorded even when no header is found or the feature is off, so later
            // calls compare against it.
            if (headerLiftedOnScroll && headerLiftTargetId != 0)
                containerView.findViewById<View>(headerLiftTargetId)?.let { animateElevation(it, lifted) }
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        updateLiftForScroll(child, target)
    }

    var isHeaderLiftedOnScroll: Boolean
        get() = headerLiftedOnScroll
        set(value) {
            headerLiftedOnScroll = value
        }

    var liftTargetId: Int
        get() = headerLiftTargetId
        set(id) {
            headerLiftTargetId = id
        }

    /**
     * Stops the animator so it no longer sets elevation once this behavior leaves its view.
     */
    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        elevationAnimator?.cancel()
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        val layoutChild: Boolean = super.onLayoutChild(parent, child, layoutDirection)
        // Checks again after every layout, so a sheet laid out with content already scrolled shows
        // a lifted header without waiting for a scroll.
        updateLiftForScroll(child, child.findScrollingChild())
        return layoutChild
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
        val preFling = super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        // Updates on flings and drags as well, because the target's scroll position can change
        // between stop-scroll events.
        updateLiftForScroll(child, target)
        return preFling
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        updateLiftForScroll(child, target)
    }
}
