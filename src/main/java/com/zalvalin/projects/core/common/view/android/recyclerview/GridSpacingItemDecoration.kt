/*
 * Gives each GridLayoutManager item left and right offsets, a fixed bottom spacing and no top
 * offset. getItemOffsets reads the item's span index and size. The column helpers split the gaps
 * so that the outer edges and the space between columns each come to about one spacing. Left and
 * right are swapped when the layout direction read at construction is right-to-left. Items tagged
 * through DividerTags get no horizontal offset.
 */
package com.zalvalin.projects.core.common.view.android.recyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider item decoration to use in grid layout managers.
 * It draws left, right, bottom offsets in pixels.
 */
class GridSpacingItemDecoration(
  context: Context,
  private val spanCount: Int,
  @DimenRes spacingRes: Int,
  @DimenRes bottomSpacingRes: Int
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // The cast throws ClassCastException unless the list uses a GridLayoutManager.
    val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
    // Items whose absoluteAdapterPosition is NO_POSITION get no offsets at all.
    if (layoutParams.absoluteAdapterPosition == RecyclerView.NO_POSITION) {
      outRect.set(0, 0, 0, 0)
      return
    }
    val position = layoutParams.spanIndex
    val span = layoutParams.spanSize
    outRect.left = getLeftOffset(view, position, span)
    outRect.right = getRightOffset(view, position, span)
    outRect.top = 0
    outRect.bottom = bottomSpacing
  }

  @Px
  private fun getLeftOffset(
    view: View,
    position: Int,
    span: Int
  ): Int {
    return if (DividerTags.shouldDrawDivider(view)) {
      if (isLtr) {
        getColumnLeftOffset(position, span)
      } else {
        getColumnRightOffset(position, span)
      }
    } else {
      0
    }
  }

  @Px
  private fun getRightOffset(
    view: View,
    position: Int,
    span: Int
  ): Int {
    return if (DividerTags.shouldDrawDivider(view)) {
      if (isLtr) {
        getColumnRightOffset(position, span)
      } else {
        getColumnLeftOffset(position, span)
      }
    } else {
      0
    }
  }

  private fun getColumnWidth(span: Int): Int {
    // Horizontal space per item: (columns + 1) gaps shared by the columns.
    val columns = spanCount / span
    // Example: spanCount 3, span 1, spacing 12 gives 3 columns and 4*12/3 = 16 pixels per item;
    // integer division drops any remainder.
    return (columns + 1) * spacing / columns
  }

  @Px
  fun getColumnLeftOffset(position: Int, span: Int): Int {
    // Column 0 gets the full spacing. Each later left side is spacing minus the previous column's
    // right side, so the sides of neighbouring items add up to one spacing. With the numbers
    // above, the left sides are 12, 8 and 4, and the right sides are 4, 8 and 12.
    return position.takeIf { it == 0 }
      ?.let { spacing }
      ?: (spacing - getColumnRightOffset(position - 1, span))
  }

  @Px
  fun getColumnRightOffset(position: Int, span: Int): Int {
    // Recurses through getColumnLeftOffset once per column index down to 0.
    return getColumnWidth(span) - getColumnLeftOffset(position, span)
  }

  private val spacing: Int = context.resources.getDimensionPixelSize(spacingRes)

  private val bottomSpacing: Int = context.resources.getDimensionPixelSize(bottomSpacingRes)

  /**
   * Read once; a later change of layout direction does not update it.
   */
  private val isLtr: Boolean = isLayoutLtr(context)

  private companion object LayoutDirectionHelper {

    /**
     * Checks whether the current configuration is using a LTR layout direction.
     */
    fun isLayoutLtr(context: Context): Boolean {
      val configuration = context.resources.configuration
      val layoutDirection = configuration.layoutDirection
      return layoutDirection == View.LAYOUT_DIRECTION_LTR
    }

  }

}
