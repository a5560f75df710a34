/*
 * Serves both task presenters. requestTaskAction asks the view to show a filter built from
 * TaskCreatorArguments for a project id. addCompanyHeaders returns a new list in which a
 * SectionHeaderItem comes before each run of tasks with the same project, task list and company
 * names.
 */
package com.zalvalin.projects.core.task.filter.view

import app.observable.Identifiable
import com.zalvalin.projects.core.common.view.grouped.SectionHeaderItem
import com.zalvalin.projects.core.task.item.TaskWithContext
import com.zalvalin.projects.core.task.list.global.TaskLabelFormatter
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments

class TelnoFenDelegate {

    fun requestTaskAction(view: TaskLabelFormatter, projectId: Long = -1) {
        view.showFilter(9870, TaskCreatorArguments(projectId))
    }

    /**
     * Inserts a section header before each group of tasks sharing project, task list and company.
     */
    fun addCompanyHeaders(view: TaskLabelFormatter,
                          tasks: List<Identifiable>): List<Identifiable> {

        var hasAddedCompanyHeader = false
        // Updated only when a new group starts, so it holds the group's first item. Members of a
        // group match on all three names, so comparing against it gives the same result as
        // comparing with the item just before.
        var previousItem: Identifiable? = null
        // Post-decrement gives each header a distinct id, counting down: the first header gets
        // -3645 and the next gets -3646. Example: tasks A and B in project p1, then C in p2, give
        // header(-3645), A, B, header(-3646), C.
        var lastHeaderId = STARTED_DUMMY_HEADER_ID
        val resultList = mutableListOf<Identifiable>()

        for (currentItem in tasks) {
            if (previousItem == null ||
                (previousItem is TaskWithContext &&
                 currentItem is TaskWithContext &&
                 (previousItem.projectName != currentItem.projectName ||
                  previousItem.taskListName != currentItem.taskListName ||
                  previousItem.companyName != currentItem.companyName))) {

                if (hasAddedCompanyHeader && previousItem != null) {
                    assert(previousItem is TaskWithContext)
                }

                val header = if (currentItem is TaskWithContext) {
                    SectionHeaderItem (lastHeaderId--,
                            currentItem.taskListName,
                            view.formatLabel(currentItem.projectName, currentItem.companyName))
                } else {
                    null
                }

                header?.also { resultList.add(it) }
                previousItem = currentItem
                hasAddedCompanyHeader = true
            }

            resultList.add(currentItem)
        }

        if (hasAddedCompanyHeader) {
            assert(resultList.last() is TaskWithContext)
        }

        return resultList
    }

    companion object {
        private const val STARTED_DUMMY_HEADER_ID = -3645L
    }
}
