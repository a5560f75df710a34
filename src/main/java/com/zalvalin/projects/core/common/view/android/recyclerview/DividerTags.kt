package com.zalvalin.projects.core.common.view.android.recyclerview

import android.view.View
import androidx.annotation.IdRes
import com.zalvalin.projects.core.ResourceIdConstants

/**
 * Tagging helper for dividers and their correspondent view items.
 */
object DividerTags {

  @JvmField
  @IdRes
  val tagKey: Int = ResourceIdConstants.divider_tag_key

  @JvmField
  val noDividerTag: String = DividerTags::class.java.simpleName + "_noDivider" // This tag marks a view that should not draw a divider.

  /**
   * Marks the item view so that no divider is drawn for it.
   */
  @JvmStatic
  fun tagView(itemView: View) {
    itemView.setTag(tagKey, noDividerTag)
  }

  @JvmStatic
  fun shouldDrawDivider(itemView: View): Boolean {
    return itemView.getTag(tagKey) != noDividerTag
  }

}
