/*
 * Paints a background and a tinted icon behind a RecyclerView row while it is swiped, and hands
 * the swipe rules to app.swipe.SwipeCallback. ItemTouchHelper asks getMovementFlags which
 * directions each position allows, calls onChildDraw on each frame and calls onSwiped when a swipe
 * completes. Subclasses give only horizontal extents; vertical extents come from the item view.
 */
package app.ui.action

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import app.ui.util.getTintedDrawable
import kotlin.math.absoluteValue

/**
 * Base class for swipe callbacks that draw a background and an icon behind the swiped item.
 * Basic extension of [ItemTouchHelper.SimpleCallback].
 * Subclasses decide where both are drawn through [getSwipePosition] and [getIconPosition].
 *
 * @param context context for drawable and dimension resources
 * @param thresholdDimenRes dimension resource for the swipe distance after which the icon is drawn
 */
abstract class SwipeCallback(context: Context,
                             private val iconTint: Int,
                             private val iconColorRes: Int,
                             private val thresholdDimenRes: Int,
                             private val backgroundRes: Int,
                             adapter: TypedRecyclerAdapter,
                             swipeAnimation: SwipeAction,
                             swipeFlags: Int,
                             swipeListener: (direction: Int, position: Int) -> Unit,
                             isSwipeable: (Int) -> Boolean
): ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * Pixel distance used twice: as the icon's gap from the item edge and as the amount |dX| must
     * exceed before the icon shows.
     */
    protected val swipeThreshold = context.resources.getDimensionPixelSize(thresholdDimenRes)
    private val background = ContextCompat.getDrawable(context, backgroundRes)!!
    /**
     * Decides the allowed swipe directions per adapter position and receives completed swipes;
     * swipeFlags is the direction each subclass passes in.
     */
    private val actionHandler = app.swipe.SwipeCallback(adapter, swipeAnimation, swipeFlags, swipeListener, isSwipeable)

    protected val icon = getTintedDrawable(context, ContextCompat.getColor(context, iconColorRes), iconTint)!!

    protected data class HorizontalPosition(val left: Int, val right: Int)

    protected abstract fun getSwipePosition(itemView: View, dX: Float): HorizontalPosition

    protected abstract fun getIconPosition(itemView: View, dX: Float): HorizontalPosition

    private fun swipeRect(itemView: View, dX: Float) = getSwipePosition(itemView, dX).let {
        Rect(it.left, itemView.top, it.right, itemView.bottom)
    }

    private fun iconRect(itemView: View, dX: Float): Rect {
        val iconHeight = icon.intrinsicHeight
        // Centres the icon vertically: top 100, bottom 244 and an icon height of 24 give 100 +
        // (144 - 24) / 2 = 160, so the icon spans 160 to 184.
        val top = itemView.top + (itemView.bottom - itemView.top - iconHeight) / 2

        return getIconPosition(itemView, dX).let {
            Rect(it.left, top, it.right, top + iconHeight)
        }
    }

    private fun drawBackground(canvas: Canvas, itemView: View, dX: Float) {
        with(swipeRect(itemView, dX)) {
            background.setBounds(left, top, right, bottom)
            background.draw(canvas)
        }
    }

    private fun drawIcon(canvas: Canvas, itemView: View, dX: Float) {
        // Below the threshold the shared drawable gets an empty rect, so bounds left from an
        // earlier frame are not drawn again.
        icon.bounds = if(isPastThreshold(dX)) with(iconRect(itemView, dX)) { Rect(left, top, right, bottom) }
        else Rect(0, 0, 0, 0)

        icon.draw(canvas)
    }

    /**
     * The comparison is strictly greater: with a threshold of 48, a dX of -48 hides the icon and
     * -49 shows it.
     */
    private fun isPastThreshold(dX: Float) = with(dX) { this.absoluteValue.compareTo(swipeThreshold) } > 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = actionHandler.onSwiped(direction, viewHolder.adapterPosition)

    /**
     * Drag flags are 0, so rows can only be swiped and never dragged, which is why onMove can
     * return false.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = makeMovementFlags(0,
            actionHandler.getMovementFlags(viewHolder.adapterPosition))

    /**
     * The background goes down first and the icon on top of it; super then shifts the item view by
     * dX, uncovering the strip drawn here.
     */
    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        with(viewHolder.itemView) {
            drawBackground(canvas, this, dX)
            drawIcon(canvas, this, dX)
        }

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}
