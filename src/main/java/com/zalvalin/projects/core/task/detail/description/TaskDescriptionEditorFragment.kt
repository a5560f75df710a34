/*
 * Edits a task's description in the shared text editor screen. It supplies the title and hint
 * string ids, a label, and an injected presenter that acts as the editor callback. newInstance
 * stores the starting text and the task id in the fragment arguments. The presenter is only
 * injected when the fragment attaches, so getEditorCallback must not run before onAttach.
 */
package com.zalvalin.projects.core.task.detail.description

import view.callback.DialogHost
import android.content.Context
import android.os.Bundle
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.editor.view.TextEditorFragment
import com.zalvalin.projects.core.editor2.InputPresenter
import javax.inject.Inject

class TaskDescriptionEditorFragment : TextEditorFragment() {

    // DialogHost comes in again through the Java editor base; the dialog base's implementation serves it.
    override fun showDialog(dialogId: Int, requestCode: Int, action: DialogHost.DialogAction) =
        super.showDialog(titleRes = dialogId, messageRes = requestCode, dialogHolder = action)

    @Inject
    lateinit var textEditorPresenter: InputPresenter

    override fun getTitleResId(): Int = StringIds.taskDescriptionEditorTitle

    override fun getHintResId(): Int = StringIds.taskDescriptionEditorHint

    override fun getEditorCallback(): InputPresenter = textEditorPresenter

    override fun getLabel(): String = "TaskDescriptionEditor"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach, so textEditorPresenter is still unset while the
        // base class attaches. If the lateinit property were read there, it would throw.
        ProjectsApplication.getCoreComponent().injectTaskDescriptionEditorFragment(this)
    }

    companion object {
        fun newInstance(taskId: Long, initialText: String): TaskDescriptionEditorFragment {
            return TaskDescriptionEditorFragment().apply {
                // Both task editors write the same two keys: the text as a CharSequence under
                // arg_text, and the id as a Long under arg_entity_id.
                arguments = Bundle().apply {
                    putCharSequence("arg_text", initialText)
                    putLong("arg_entity_id", taskId)
                }
            }
        }
    }
}
