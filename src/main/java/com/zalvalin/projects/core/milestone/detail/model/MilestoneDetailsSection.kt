/*
 * Assembles the milestone details screen into one observable section: header, title, responsible
 * people, task lists, an optional body and the comments container, in that order. Setting
 * isCompleted pushes the flag into the header badge state and the title item. The setters replace
 * data inside the child items the section already holds.
 */
package com.zalvalin.projects.core.milestone.detail.model

import com.zalvalin.projects.core.milestone.badge.MilestoneState
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.callback.state.CommentUiModel
import com.zalvalin.projects.core.comment.processor.CommentsSectionUiModel
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.mention.people.PersonEntity
import app.ui.html.HtmlAdapter
import app.observable.Identifiable
import app.observable.isCollectionEqual

/*
* Main section of milestone details screen
*/
class MilestoneDetailsSection(
		private val header: MilestoneHeaderUiModel,
		private val titleItem: TitleItem,
		private val collapsible: Boolean,
		private val responsiblePeople: ResponsiblePeopleItem,
		private val body: BodyItem,
		commentsContainer: CommentsSectionUiModel,
		availablePeople: List<PersonEntity>,
		private val taskLists: TaskListsItem = TaskListsItem()
      ) : CommentUiModel(374568L, commentsContainer, availablePeople) {

	/**
	 * The block receives the new flag, and the badge state is recomputed from it together with the
	 * badge's own due date.
	 */
	var isCompleted by createSingleProperty(collapsible) { completed ->
		header.dateBadge.state = MilestoneState.resolveState(completed, header.dateBadge.dueDate)
		titleItem.isCompleted = completed
	}

	/**
	 * Built once here, so whether the body appears is fixed at construction: a blank body yields
	 * null, which listOfNotNull drops. Later setters change the child objects in place and leave
	 * this list unchanged.
	 */
	private val items: List<Identifiable> = listOfNotNull(header, titleItem, responsiblePeople, taskLists, getVisibleBody(), commentsContainer)

	override fun isTracked(e: Any) = e is MilestoneDetailsSection
						&& super.isTracked(e)
						&& isCompleted == e.isCompleted
						&& collapsible == e.collapsible
						&& items.isCollectionEqual(e.items)

	/**
	 * Logs the body's stats even when the body was left out of items.
	 */
	override fun notifyChanged() {
		super.notifyChanged()
		body.logStats()
	}

	override fun getItems() = items

	fun getHeader() = header
	fun getTitleItem() = titleItem
	fun isCollapsible() = collapsible
	fun setMarkdownRenderer(markdownRenderer: HtmlAdapter<RichText>) {
		body.getMarkdownText().renderAndStore(markdownRenderer)
	}
	fun setPeople(people: PeopleBadgeModel) {
		responsiblePeople.peopleListUiModel = people
	}

	fun setTaskLists(rows: List<TaskListsItem.Row>) {
		taskLists.taskLists = rows
	}

	private fun getVisibleBody() = if (body.isEmpty) null else body

}
