package app.ui.action

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.adapter.base.TypedRecyclerAdapter

/**
 * [ItemTouchHelper] driven by a [RightSwipeCallback].
 */
class RightSwipeHelper(context: Context,
                       iconTint: Int,
                       iconColorRes: Int,
                       thresholdDimenRes: Int,
                       backgroundRes: Int,
                       adapter: TypedRecyclerAdapter,
                       swipeAnimation: SwipeAction,
                       swipeListener: (direction: Int, position: Int) -> Unit,
                       isSwipeable: (Int) -> Boolean): ItemTouchHelper(RightSwipeCallback(
                                context,
                                iconTint,
                                iconColorRes,
                                thresholdDimenRes,
                                backgroundRes,
                                adapter,
                                swipeAnimation,
                                swipeListener,
                                isSwipeable))
