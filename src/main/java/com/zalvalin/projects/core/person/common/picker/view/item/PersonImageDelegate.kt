/*
 * Binds PersonUiModel picker rows in the image display type and forwards item events to the given
 * listener. All binding behaviour comes from PickerBinder, since this class adds no body.
 */
package com.zalvalin.projects.core.person.common.picker.view.item

import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.common.picker.view.item.PickerViewHolder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener
import com.zalvalin.projects.core.people.ui.PersonUiModel

class PersonImageDelegate(
    clickListener: OnItemEventListener<PersonUiModel>
) : PickerBinder<PersonUiModel, PickerViewHolder<PersonUiModel>>(clickListener, PickerDisplayType.IMAGE)
