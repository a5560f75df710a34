/*
 * Title row model with the title text, indentation, a lock flag and a completion flag, which
 * MilestoneDetailsSection updates when its own isCompleted changes.
 */
package com.zalvalin.projects.core.milestone.detail.model

import com.zalvalin.projects.core.common.view.checkmark.StateUiModel

/*
* Model object for the title of a milestone
*/
class TitleItem(val title: CharSequence, private val indented: Boolean, completed: Boolean, private val locked: Boolean) : MilestoneItem(TaskDetailSection.TITLE) {

	var isCompleted by createSingleProperty(completed)

	override fun isTracked(e: Any) = e is TitleItem
						&& super.isTracked(e)
						&& title == e.title
						&& indented == e.indented
						&& isCompleted == e.isCompleted
						&& locked == e.locked

	fun isIndented() = indented
	/**
	 * Builds a new checkmark model from the current completion flag on each call.
	 */
	fun createCheckmark() = StateUiModel(-23859235L, isCompleted)

}
