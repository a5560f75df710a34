/*
 * Shows the project picker dialog and fills the root label of a path view. showPickerDialog puts
 * the picker title string and the given project id into a PickerBaseState. It builds the dialog
 * fragment from that state and hands it to the DialogShower with the caller's request code and
 * tag.
 */
package com.zalvalin.projects.core.picker.dialog

import android.content.res.Resources
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.project.picker.view.ProjectPickerDialogFragment
import com.zalvalin.ui.components.view.host.dialog.DialogShower

open class PickerDialogHelper(private val resources: Resources) {

    protected fun getResources(): Resources = resources

    fun showPickerDialog(
        dialogFragmentTarget: DialogShower,
        dialogTag: String,
        requestCode: Int,
        projectId: Long
    ) = dialogFragmentTarget.showDialog(
        requestCode,
        ProjectPickerDialogFragment.newInstance(
            PickerBaseState(
                resources.getString(StringIds.projectPickerTitle),
                listOf(projectId)
            )
        ),
        dialogTag
    )

    fun setPathRootLabel(selectedProjectPath: MultiLevelPathLayout, projectName: CharSequence) {
        // Only the first level's label is written; other levels keep what they had.
        selectedProjectPath.firstLevelLabel = projectName
    }
}
