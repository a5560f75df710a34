/*
 * Groups a message's category and notified people into one observable model. Both start as null
 * properties that MessageUiModel fills in later, while the notified people ids are fixed at
 * construction. isTracked compares the ids, the id list and both models.
 */
package com.zalvalin.projects.core.message.convert

import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import app.observable.ObservableModel
import app.observable.isModelEqual

class MessageCategoryAndPeopleUiModel(private val messageId: Long, private val projectId: Long, private val notifiedPeopleIds: List<Long>): ObservableModel(messageId)
{
	/**
	 * Null means not loaded yet; isModelEqual is called on these nullable values, so a null must
	 * compare without failing.
	 */
	private val categoryUiModelDelegate = createSingleProperty<CategoryInfoUiModel?>(null)
	private val notifiedPeopleDelegate = createSingleProperty<SelectedPeopleModel?>(null)

	var categoryUiModel by categoryUiModelDelegate
	var notifiedPeople by notifiedPeopleDelegate

	override fun isTracked(other: Any) =
			other is MessageCategoryAndPeopleUiModel && messageId == other.messageId && projectId == other.projectId &&
					categoryUiModel.isModelEqual(other.categoryUiModel) && notifiedPeopleIds == other.notifiedPeopleIds &&
					notifiedPeople.isModelEqual(other.notifiedPeople)
}
