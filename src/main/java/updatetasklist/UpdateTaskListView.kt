package updatetasklist

import creator.CreatorView
import updatetasklistmodel.UpdateTaskListResult

/**
 * The sheet that creates or edits a task list: its name, description and project, and its result.
 */
interface UpdateTaskListView : CreatorView {

    fun closeDialog()

    fun onDialogResult(resultCode: Int, result: UpdateTaskListResult?)

    fun showProjectName(name: CharSequence)

    fun setTitle(title: CharSequence?)

    fun setDescription(description: CharSequence?)

    fun openProjectPicker(requestCode: Int, currentSelectedId: Long)

    fun onPickerClosed()

    fun setProjectChooserVisible(visible: Boolean)
}
