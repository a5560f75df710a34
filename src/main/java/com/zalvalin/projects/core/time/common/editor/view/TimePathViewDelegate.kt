/*
 * Shows the task picker dialog and sets or clears the task level of a MultiLevelPathLayout, using
 * the Resources held by PickerDialogHelper for the dialog title.
 */
package com.zalvalin.projects.core.time.common.editor.view

import android.content.res.Resources
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout
import com.zalvalin.projects.core.picker.dialog.PickerDialogHelper
import com.zalvalin.projects.core.task.picker.view.ProjectTaskPickerFragment
import com.zalvalin.projects.core.taskpicker.ProjectTaskPickerArguments
import com.zalvalin.ui.components.view.host.dialog.DialogShower

class TimePathViewDelegate(resources: Resources) : PickerDialogHelper(resources) {

    fun showTaskPicker(
        dialogFragmentTarget: DialogShower,
        tag: String,
        requestCode: Int,
        projectId: Long,
        selectedTaskId: Long
    ) {
        // The current task id is passed as the only entry of selectedIds; the dialog is shown with
        // requestCode and tag so the returned result can be matched to this request.
        dialogFragmentTarget.showDialog(
            requestCode,
            ProjectTaskPickerFragment.create(
                ProjectTaskPickerArguments(
                    projectId = projectId,
                    title = getResources().getString(R.string.general_creator_choose_task),
                    selectedIds = listOf(selectedTaskId)
                )
            ),
            tag
        )
    }

    /**
     * Clears only the second, task level; the project label on the first level stays as it is.
     */
    fun clearSelection(selectedTaskPath: MultiLevelPathLayout) {
        selectedTaskPath.secondLevelLabel = ""
    }

    fun setSelectedTaskName(selectedTaskPath: MultiLevelPathLayout, name: CharSequence) {
        selectedTaskPath.secondLevelLabel = name
    }
}
