/*
 * Holds a milestone's linked task lists as observable rows, compared through isTracked.
 */
package com.zalvalin.projects.core.milestone.detail.model

import app.observable.ObservableModel
import app.observable.isCollectionEqual
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo

/*
* Task lists linked to the milestone, one row each
*/
class TaskListsItem : MilestoneItem(TaskDetailSection.TASKLIST_SECTION) {

	var taskLists by createSingleProperty(emptyList<Row>())

	/**
	 * Matches when the base item matches and isCollectionEqual finds the row lists equal.
	 */
	override fun isTracked(e: Any) = e is TaskListsItem && super.isTracked(e) && taskLists.isCollectionEqual(e.taskLists)

	class Row(val info: TaskListInfo) : ObservableModel(info.id) {
		// Only the name is compared, so other changes to info are not counted.
		override fun isTracked(e: Any) = e is Row && info.name == e.info.name
	}
}
