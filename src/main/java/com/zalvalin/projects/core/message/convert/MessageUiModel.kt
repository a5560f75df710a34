/*
 * Gathers a message's parts into one CommentUiModel: the author, title, category and people, body,
 * tags, files and the inherited replies container. The message's postedOn and showTimestamp are
 * written onto the author model, both at construction and when a new author is set. isTracked
 * compares every field and child model. getItems gives the screen's ordered list and leaves out
 * empty sections.
 */
package com.zalvalin.projects.core.message.convert

import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.callback.state.CommentUiModel
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.file.browser.sort.FileListModel
import com.zalvalin.projects.core.message.detail.person.PersonUiModel
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.tags.TagFilter
import app.observable.Identifiable
import app.observable.isModelEqual
import java.util.Date

/**
 * The replies live in the inherited comments container; the screen reads the parts through
 * getItems.
 */
class MessageUiModel(id: Long, private val projectId: Long, private val authorInfo: PersonBaseModel, val contentType: String, private val postedOn: Date, private val showTimestamp: Boolean,
		private val categoryAndNotifiedPeople: MessageCategoryAndPeopleUiModel, private val title: MessageTitleUiModel, body: MessageBodyUiModel, private val tags: TagFilter, author: PersonUiModel,
		filesContainer: FileListModel, repliesContainer: CommentsSectionUiModel,
		availablePeople: List<PersonEntity>): CommentUiModel(id, repliesContainer, availablePeople)
{
	/**
	 * The lambda gets each newly assigned author, so a replacement author also shows this
	 * message's display details.
	 */
	private val authorDelegate = createSingleProperty(author) { applyAuthorDisplayDetails(it) }
	private val bodyDelegate = createModelProperty(body)
	private val filesContainerDelegate = createModelProperty(filesContainer)

	init
	{
		applyAuthorDisplayDetails(author) // We apply it to the original, otherwise we wouldn't see it until a change
	}

	var author: PersonUiModel by authorDelegate
	val body: MessageBodyUiModel by bodyDelegate
	val filesContainer: FileListModel by filesContainerDelegate

	override fun isTracked(other: Any) =
			other is MessageUiModel && super.isTracked(other) && projectId == other.projectId && contentType == other.contentType &&
					postedOn == other.postedOn && showTimestamp == other.showTimestamp && authorInfo.isModelEqual(other.authorInfo) &&
					author.isModelEqual(other.author) && title.isModelEqual(other.title) &&
					categoryAndNotifiedPeople.isModelEqual(other.categoryAndNotifiedPeople) && body.isModelEqual(other.body) &&
					tags.isModelEqual(other.tags) && filesContainer.isModelEqual(other.filesContainer)

	/**
	 * Body statistics are logged only after the base class has sent its notification.
	 */
	override fun notifyChanged()
	{
		super.notifyChanged()

		body.logStats()
	}

	/**
	 * The order here is the display order. For example, with no tags and no files the list has
	 * five entries: author, title, categoryAndNotifiedPeople, body, commentsContainer.
	 */
	override fun getItems(): List<Identifiable> = listOfNotNull(author, title, categoryAndNotifiedPeople, body, if (tags.hasNoTags()) null else tags, if (filesContainer.hasNoFiles()) null else filesContainer, commentsContainer)

	/**
	 * Writes through to the shared category model, so isTracked sees the change by way of
	 * categoryAndNotifiedPeople.
	 */
	fun setCategoryUiModel(categoryInfo: CategoryInfoUiModel?)
	{
		categoryAndNotifiedPeople.categoryUiModel = categoryInfo
	}

	fun setNotifiedPeople(notifiedPeople: SelectedPeopleModel)
	{
		categoryAndNotifiedPeople.notifiedPeople = notifiedPeople
	}

	/**
	 * Changes the given author model in place instead of making a copy.
	 */
	private fun applyAuthorDisplayDetails(author: PersonUiModel)
	{
		author.apply {
			postedOn = this@MessageUiModel.postedOn

			isPrivate = showTimestamp
		}
	}
}
