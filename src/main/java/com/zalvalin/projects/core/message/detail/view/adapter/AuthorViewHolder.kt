/*
 * Fills one author row from a PersonUiModel: name, avatar, creation date, subtitle and privacy
 * indicator.
 */
package com.zalvalin.projects.core.message.detail.view.adapter

import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.MessageAuthorViewBinding
import com.zalvalin.projects.core.message.detail.person.PersonUiModel
import app.ui.util.setVisibleState

internal class AuthorViewHolder(private val binding: MessageAuthorViewBinding) : ItemViewHolder<PersonUiModel>(binding.root) {
    override fun bind(uiModel: PersonUiModel) {
        binding.authorName.text = uiModel.personName
        // ResourceIds.defaultAvatar is passed along with the profile image URL as the second
        // argument.
        binding.avatar.setSmallImageURI(uiModel.profileImageUrl, ResourceIds.defaultAvatar)
        binding.createdOn.text = uiModel.dateString
        // The subtitle is built by the model from the row's resources.
        binding.jobTitleAndCompanyName.text = uiModel.getSubtitle(resources)
        // Indicator visibility follows isPrivate.
        binding.privacyIndicator.setVisibleState(uiModel.isPrivate)
    }
}
