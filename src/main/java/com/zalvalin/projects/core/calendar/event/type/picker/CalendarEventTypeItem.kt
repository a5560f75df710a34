package com.zalvalin.projects.core.calendar.event.type.picker

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.picker.result.BasePickerItem

/**
 * The base getters return the constructor values in order: iconResId as color,
 * backgroundColorResId as sort order, tintColorResId as position, secondaryIconResId as badge
 * count.
 */
class CalendarEventTypeItem(
  private val id: Long, private val title: String, private val iconResId: Int?,
  private val backgroundColorResId: Int?, private val tintColorResId: Int? = ResourceIds.picker_item_default_tint,
  private val secondaryIconResId: Int? = null
) : BasePickerItem(id) {

  private var subtitle: String? = null

  override fun getId(): Long = id
  override fun getTitle(): String = title
  override fun getSubtitle(): String? = subtitle
  override fun getColorRes(): Int? = iconResId
  override fun getSortOrder(): Int? = backgroundColorResId
  override fun getPosition(): Int? = tintColorResId
  override fun getBadgeCount(): Int? = secondaryIconResId
}
