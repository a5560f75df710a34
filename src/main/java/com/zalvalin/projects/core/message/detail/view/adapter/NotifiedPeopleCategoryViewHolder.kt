/*
 * Fills a row that can show a category and a set of notified people. Each part is shown or hidden
 * on its own, by whether its value in the MessageCategoryAndPeopleUiModel is null.
 */
package com.zalvalin.projects.core.message.detail.view.adapter

import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.databinding.MessageNotifiedPeopleCategoryViewBinding
import com.zalvalin.projects.core.message.convert.MessageCategoryAndPeopleUiModel
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import app.ui.util.setVisibleState

internal class NotifiedPeopleCategoryViewHolder(
    private val binding: MessageNotifiedPeopleCategoryViewBinding,
) : ItemViewHolder<MessageCategoryAndPeopleUiModel>(binding.root) {

    /**
     * Color and name are set only for a non-null category; when it is null the view is hidden, but
     * it keeps whatever color and name it last had.
     */
    private fun bindCategory(category: CategoryInfoUiModel?) {
        with(binding.categoryView) {
            setVisibleState(category != null)
            if (category != null) {
                setColor(category.color)
                setName(category.name)
            }
        }
    }

    /**
     * When people is null, selectedPeople is hidden and the method returns before a profile is shown.
     */
    private fun bindPeople(people: SelectedPeopleModel?) {
        binding.selectedPeople.setVisibleState(people != null)
        people ?: return
        binding.selectedPeople.showProfile(people)
    }

    /**
     * Category and people are bound independently, so a row can show either one, both or neither.
     */
    override fun bind(uiModel: MessageCategoryAndPeopleUiModel) {
        bindCategory(uiModel.categoryUiModel)
        bindPeople(uiModel.notifiedPeople)
    }
}
