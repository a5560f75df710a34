/*
 * Shows the task-list picker dialog and writes task-list names into the second level of a
 * MultiLevelPathLayout, reading strings from the Resources handed to PickerDialogHelper.
 */
package com.zalvalin.projects.core.tasklists.timer

import android.content.res.Resources
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout
import com.zalvalin.projects.core.picker.dialog.PickerDialogHelper
import com.zalvalin.projects.core.task.creator.picker.tasklist.TaskListPickerDialogFragment
import com.zalvalin.projects.core.task.creator.picker.tasklist.model.TaskListPickerArguments
import com.zalvalin.ui.components.view.host.dialog.DialogShower

class TaskListPickerHelper(resources: Resources) : PickerDialogHelper(resources) {

    /**
     * The picker receives the project id, a localized title and a one-element list holding the
     * current task list id, which may be -1 when nothing is selected; the dialog is shown through
     * the given DialogShower under requestCode and tag.
     */
    fun showTaskListPicker(dialogFragmentTarget: DialogShower, tag: String, requestCode: Int, selectedProjectId: Long, selectedTaskListId: Long) {
        val title = getResources().getString(R.string.creator_choose_task_list)
        val arguments = TaskListPickerArguments(selectedProjectId, title, listOf(selectedTaskListId))
        dialogFragmentTarget.showDialog(requestCode, TaskListPickerDialogFragment.create(arguments), tag)
    }

    /**
     * Goes through setTaskListLabel, so the default label and real list names are written to the
     * same secondLevelLabel field.
     */
    fun showDefaultTaskListLabel(selectedTaskPath: MultiLevelPathLayout) {
        val secondLevelLabel = getResources().getString(R.string.creator_default_task_list)
        setTaskListLabel(selectedTaskPath, secondLevelLabel)
    }

    fun setTaskListLabel(selectedTaskPath: MultiLevelPathLayout, taskListName: CharSequence) {
        selectedTaskPath.secondLevelLabel = taskListName
    }
}
