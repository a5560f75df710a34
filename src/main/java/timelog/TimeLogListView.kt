package timelog

import com.zalvalin.projects.core.ui.view.ItemListView
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import view.callback.DialogController

/**
 * A time log list screen: its rows, its week pager, the delete dialog and the editor it opens.
 */
interface TimeLogListView : ItemListView, DialogController, AlertDialogFragment.ClickListener,
    AlertDialogFragment.DismissListener {

    fun resetList()

    fun scrollToPage(page: Int)

    fun onItemSelected(id: Int)

    fun showTimeLogDialog(requestCode: Int, timeLogId: Long)

    fun openTimeLogEditor(requestCode: Int, timeLogId: Long)

    fun openTimeLogCreator(requestCode: Int, projectId: Long)

    fun showPersonPicker(requestCode: Int, projectId: Long, parentType: String, selectedId: Long)

    fun setTitle(titleRes: Int)

    fun setSubtitle(subtitle: CharSequence)
}
