package com.zalvalin.projects.core.milestone.detail.model

import com.zalvalin.projects.core.callback.state.CollapsibleItem
import com.zalvalin.projects.core.content.RichText
import app.observable.Identifiable
import app.observable.isModelEqual

/*
* Model object for the description of a milestone
*/
class BodyItem(private val markdownText: RichText) : MilestoneItem(TaskDetailSection.BODY), CollapsibleItem {

	/**
	 * Adds a model-equality check on the text, so edited descriptions count as changes.
	 */
	override fun isTracked(e: Any) = e is BodyItem
						&& super.isTracked(e)
						&& markdownText.isModelEqual(e.markdownText)

	fun getMarkdownText() = markdownText
	/**
	 * Blank text counts as empty, and MilestoneDetailsSection then leaves the body out of its
	 * items.
	 */
	// isEmpty() is ManagedState's change flag, inherited from ObservableModel, so the getter takes another JVM name
	@get:JvmName("isBodyEmpty")
	val isEmpty: Boolean
		get() = markdownText.isBlankText()

	override fun getItems() = listOf<Identifiable>(markdownText)
}
