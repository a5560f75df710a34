/*
 * Watches layout changes of one RecyclerView child. While that child is still at the watched
 * adapter position and no more than RECYCLER_TIMEOUT ms have passed since construction, it scrolls
 * the list by the child's edge movement to keep it in place. Otherwise it removes itself from the
 * view that reported the change.
 */
package com.zalvalin.ui.components.scroll

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/*Keeps the item at the given position in place while its layout changes; the listener removes itself
  after a timeout or once the changed view is no longer at that position*/
internal class ScrollPositionListener(private val position: Int, private val recyclerView: RecyclerView) : View.OnLayoutChangeListener {

    private val attachTime = System.currentTimeMillis()

    private fun isOffPosition(view: View?): Boolean {
        if (view != null) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null && position == layoutManager.getPosition(view)) {
                return false
            }
        }
        return true
    }

    private val isExpired: Boolean
        get() = System.currentTimeMillis() - attachTime > RECYCLER_TIMEOUT

    private fun isLinearLayoutVertical(): Boolean {
        // Returns the reverseLayout flag; the cast requires the layout manager to be a
        // LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager
        return (layoutManager as LinearLayoutManager).reverseLayout
    }

    /**
     * Equality by RecyclerView and position, matching hashCode, so two listeners for the same item
     * compare as duplicates.
     */
    public override fun equals(other: Any?): Boolean {
        return other != null
                && other is ScrollPositionListener
                && recyclerView == other.recyclerView
                && position == other.position
    }

    public override fun hashCode(): Int {
        return 31 * position + recyclerView.hashCode()
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int,
                                oldRight: Int, oldBottom: Int) {

        if (isExpired || isOffPosition(v)) {
            v?.removeOnLayoutChangeListener(this)
            return
        }
        // Height changed when top and bottom moved by different amounts. E.g. top 100→100 and
        // bottom 300→350 scroll by 50 without reverse layout; with reverse layout, top 100→50 and
        // bottom 300→300 scroll by -50.
        if (isSizeChanged(top, oldTop, bottom, oldBottom)) {
            val moveY: Int
            if (isLinearLayoutVertical()) {
                moveY = top - oldTop
            } else {
                moveY = bottom - oldBottom
            }
            recyclerView.smoothScrollBy(0, moveY)
        }
    }

    private fun isSizeChanged(top: Int, oldTop: Int, bottom: Int, oldBottom: Int): Boolean {
        return top - oldTop != bottom - oldBottom
    }

    private companion object {
        const val RECYCLER_TIMEOUT: Long = 1500
    }
}
