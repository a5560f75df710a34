/*
 * Holds the display values of one event type row and exposes them through the base picker item's
 * properties.
 */
package com.zalvalin.projects.core.calendar.event.type.picker

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.picker.result.BasePickerItem

class CalendarEventTypeItem(
  id: Long, override val title: String, private val iconResId: Int?,
  private val backgroundColorResId: Int?, private val tintColorResId: Int? = ResourceIds.picker_item_default_tint,
  private val secondaryIconResId: Int? = null
) : BasePickerItem(id) {

  override var subtitle: String? = null

  /**
   * Each constructor value is returned by a differently named property: colorRes carries
   * iconResId, sortOrder backgroundColorResId, position tintColorResId and badgeCount
   * secondaryIconResId.
   */
  override val colorRes: Int? get() = iconResId
  override val sortOrder: Int? get() = backgroundColorResId
  override val position: Int? get() = tintColorResId
  override val badgeCount: Int? get() = secondaryIconResId
}
