/*
 * Adapts swipe handling on a TypedRecyclerAdapter to a fixed set of flags, a per-item predicate
 * and a listener. getMovementFlags turns swiping off for rejected items by returning 0, and
 * onSwiped notifies the listener before the configured SwipeAction changes the adapter.
 */
package app.swipe

import app.ui.action.SwipeAction
import app.ui.adapter.base.TypedRecyclerAdapter

class SwipeCallback(private val adapter: TypedRecyclerAdapter,
                    private val swipeAnimation: SwipeAction,
                    private val swipeFlags: Int,
                    private val swipeListener: ((Int, Int) -> Unit),
                    private val isSwipeable: (Int) -> Boolean) {

    private fun performSwipe(viewHolder: Int) {
        when (swipeAnimation) {
            SwipeAction.REMOVE -> adapter.removeItem(viewHolder)
            SwipeAction.SWIPE_BACK -> adapter.restoreItem(viewHolder)
            else -> {
            }
        }
    }

    fun getMovementFlags(viewHolder: Int): Int {
        return if (isSwipeable(viewHolder)) swipeFlags else 0
    }

    fun onSwiped(viewHolder: Int, direction: Int) {
        // The listener runs before the adapter is modified.
        swipeListener(viewHolder, direction)
        performSwipe(direction)
    }
}
