/*
 * Places the swipe background and icon against the item's right edge, for a swipe to the left
 * where dX is negative. SwipeCallback calls both methods on each drawing frame, and the
 * constructor hands ItemTouchHelper.LEFT to SwipeCallback as the swipe direction.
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
 * Swipe callback that draws its background and icon on the right side of the item,
 * for swipes to the left.
 */
class RightSwipeCallback(context: Context,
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
                         ItemTouchHelper.LEFT,
                         swipeListener,
                         isSwipeable) {

    /**
     * Because dX is negative, the left bound lies inside the item: a right edge of 1080 and a dX
     * of -120 give a strip from 960 to 1080.
     */
    override fun getSwipePosition(itemView: View, dX: Float) = HorizontalPosition(itemView.right + dX.toInt(), itemView.right)

    /**
     * The icon is measured back from a point swipeThreshold inside the right edge: threshold 48,
     * width 24 and dX -120 give 1032 - 24 = 1008 to 1032.
     */
    override fun getIconPosition(itemView: View, dX: Float): HorizontalPosition {
        val iconMarginRight = swipeThreshold
        val iconRight = itemView.right - iconMarginRight
        val iconLeft = iconRight - min(icon.intrinsicWidth, abs(dX).roundToInt())
        return HorizontalPosition(iconLeft, iconRight)
    }

}
