/*
 * Reserves a strip after each child that passes shouldDrawDivider in getItemOffsets, and paints
 * the theme divider into that same strip in onDraw. Both methods ask the same predicate, so a
 * subclass override changes spacing and drawing together. Any orientation other than VERTICAL is
 * treated as horizontal.
 */
package com.zalvalin.projects.core.common.view.android.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the theme's list divider after each child for which [shouldDrawDivider] holds: below it
 * in a [RecyclerView.VERTICAL] list, at its end in a horizontal one. By default a child draws one
 * unless it is tagged with [DividerTags.noDividerTag].
 */
open class DividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

  /**
   * Read once from the theme at index 0 of a one-attribute array, then the TypedArray is recycled.
   * It is null when the theme has no listDivider, which turns off both the offsets and the
   * drawing.
   */
  private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
    val drawable = getDrawable(0)
    recycle()
    drawable
  }

  /**
   * Scratch rectangle, reused for every child on every draw pass.
   */
  private val bounds = Rect()

  open fun shouldDrawDivider(parent: RecyclerView, child: View): Boolean = DividerTags.shouldDrawDivider(child)

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val divider = divider ?: return
    for (index in 0 until parent.childCount) {
      val child = parent.getChildAt(index)
      if (!shouldDrawDivider(parent, child)) continue
      parent.getDecoratedBoundsWithMargins(child, bounds)
      if (orientation == RecyclerView.VERTICAL) {
        // Decorated bounds already include the offset, so the divider fills the reserved strip,
        // and the translation keeps it with a moving child. For example, bottom 200, translationY
        // 10.4 and a 2px divider give 208 to 210.
        val bottom = bounds.bottom + Math.round(child.translationY)
        divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight, bottom)
      } else {
        val right = bounds.right + Math.round(child.translationX)
        divider.setBounds(right - divider.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
      }
      divider.draw(canvas)
    }
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val divider = divider
    if (divider == null || !shouldDrawDivider(parent, view)) {
      outRect.setEmpty()
    } else if (orientation == RecyclerView.VERTICAL) {
      outRect.set(0, 0, 0, divider.intrinsicHeight)
    } else {
      outRect.set(0, 0, divider.intrinsicWidth, 0)
    }
  }
}
