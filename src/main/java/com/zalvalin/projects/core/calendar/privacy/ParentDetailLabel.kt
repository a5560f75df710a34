package com.zalvalin.projects.core.calendar.privacy

import android.content.res.Resources
import com.zalvalin.projects.core.picker.result.BasePickerItem
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventPrivacyUiModel

/**
 * The title is formatted once, at construction, so later resource changes are not reflected. The
 * privacy type is exposed as privacyType.
 */
class ParentDetailLabel(resources: Resources, parentUiModel: CalendarEventPrivacyUiModel) : BasePickerItem(parentUiModel.privacyValue) {

    override val title = parentUiModel.formatValue(resources).toString()
    override val subtitle: String? = null
    val privacyType = parentUiModel.privacyType

}
