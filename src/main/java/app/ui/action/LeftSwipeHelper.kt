package app.ui.action

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.adapter.base.TypedRecyclerAdapter

/**
 * [ItemTouchHelper] driven by a [LeftSwipeCallback].
 */
class LeftSwipeHelper(context: Context,
                      iconTint: Int,
                      iconColorRes: Int,
                      thresholdDimenRes: Int,
                      backgroundRes: Int,
                      adapter: TypedRecyclerAdapter,
                      swipeAnimation: SwipeAction,
                      swipeListener: (direction: Int, position: Int) -> Unit,
                      isSwipeable: (Int) -> Boolean): ItemTouchHelper(LeftSwipeCallback(
                            context,
                            iconTint,
                            iconColorRes,
                            thresholdDimenRes,
                            backgroundRes,
                            adapter,
                            swipeAnimation,
                            swipeListener,
                            isSwipeable))
