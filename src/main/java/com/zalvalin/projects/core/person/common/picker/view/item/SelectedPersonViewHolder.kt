/*
 * Fills a selected-person icon with the model's initials and an avatar loaded from its label, then
 * sets a badge drawable whose click reports this model.
 */
package com.zalvalin.projects.core.person.common.picker.view.item

import android.view.View
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.PeoplePickerSelectedPersonBinding
import com.zalvalin.projects.core.people.ui.PersonIconUiModel

class SelectedPersonViewHolder(
    itemView: View,
    private val clickListener: (PersonIconUiModel) -> Unit
) : ItemViewHolder<PersonIconUiModel>(itemView) {

    private val binding = PeoplePickerSelectedPersonBinding.bind(itemView)

    override fun bind(uiModel: PersonIconUiModel) {
        binding.title.setText(uiModel.getInitials())
        binding.avatar.setAvatarUri(uiModel.label)
        // Here only the badge gets the click callback, and it reports the uiModel from this bind.
        binding.avatar.setBadge(uiModel.getDrawable(binding.avatar.context)) { clickListener(uiModel) }
    }
}
