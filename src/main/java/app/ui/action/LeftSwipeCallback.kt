/*
 * Places the swipe background and icon against the item's left edge, for a swipe to the right
 * where dX is positive. SwipeCallback calls both methods on each drawing frame, and the
 * constructor hands ItemTouchHelper.RIGHT to SwipeCallback as the swipe direction.
 */
package app.ui.action

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.adapter.base.TypedRecyclerAdapter
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Swipe callback that draws its background and icon on the left side of the item,
 * for swipes to the right.
 */
class LeftSwipeCallback(context: Context,
                        iconTint: Int,
                        iconColorRes: Int,
                        thresholdDimenRes: Int,
                        backgroundRes: Int,
                        adapter: TypedRecyclerAdapter,
                        swipeAnimation: SwipeAction,
                        swipeListener: (direction: Int, position: Int) -> Unit,
                        isSwipeable: (Int) -> Boolean): SwipeCallback(
                            context,
                            iconTint,
                            iconColorRes,
                            thresholdDimenRes,
                            backgroundRes,
                            adapter,
                            swipeAnimation,
                            ItemTouchHelper.RIGHT,
                            swipeListener,
                            isSwipeable) {

    /**
     * The background grows from the left edge by dX: an item left of 0 and a dX of 120 give a
     * strip from 0 to 120.
     */
    override fun getSwipePosition(itemView: View, dX: Float) = HorizontalPosition(itemView.left, itemView.left+dX.toInt())

    /**
     * The icon sits swipeThreshold in from the left edge and is at most its intrinsic width:
     * threshold 48, width 24 and dX 120 give 48 to 72.
     */
    override fun getIconPosition(itemView: View, dX: Float): HorizontalPosition {
        val iconMarginLeft = swipeThreshold
        val iconLeft = itemView.left + iconMarginLeft
        val iconRight = iconLeft + min(icon.intrinsicWidth, abs(dX).roundToInt())
        return HorizontalPosition(iconLeft, iconRight)
    }

}
