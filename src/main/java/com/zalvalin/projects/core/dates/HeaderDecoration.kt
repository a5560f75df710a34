/*
 * Draws a list divider under a row only when the row after it is a TitledItem, so dividers appear
 * just above group headers, and only where the base divider decoration would draw one too.
 */
package com.zalvalin.projects.core.dates

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.common.view.android.recyclerview.DividerItemDecoration
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import app.ui.adapter.base.TypedRecyclerAdapter as PolymorphicAdapter

class HeaderDecoration(context: Context, orientation: Int) :
    DividerItemDecoration(context, orientation) {
  override fun shouldDrawDivider(parent: RecyclerView, child: View): Boolean {
    val adapter = parent.adapter as PolymorphicAdapter
    val nextItem = adapter.getNextItem<Any>(parent.getChildAdapterPosition(child))
    return nextItem is TitledItem && super.shouldDrawDivider(parent, child)
  }

  private fun <T> PolymorphicAdapter.getNextItem(position: Int): T? {
    return getItemAt(position + 1)
  }

  /**
   * Positions at or past itemCount give null, so the last row, whose next position equals
   * itemCount, never gets a divider.
   */
  private fun <T> PolymorphicAdapter.getItemAt(position: Int): T? {
    @Suppress("UNCHECKED_CAST")
    return if (position < itemCount) getItem(position) as T else null
  }
}
