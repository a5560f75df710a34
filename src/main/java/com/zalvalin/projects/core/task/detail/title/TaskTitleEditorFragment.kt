/*
 * Edits a task's title in the single-line title editor. It supplies the title string id, a hint id
 * of 0, a label and an injected InputView as the editor callback. newInstance puts the starting
 * text and the task id into the arguments.
 */
package com.zalvalin.projects.core.task.detail.title

import android.content.Context
import android.os.Bundle
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.editor.view.TitleTextEditorFragment
import com.zalvalin.projects.core.editor2.InputView
import javax.inject.Inject

class TaskTitleEditorFragment : TitleTextEditorFragment() {

    @Inject
    lateinit var singleLinePresenter: InputView

    override fun getTitleResId(): Int = StringIds.taskTitleEditorTitle

    override fun getHintResId(): Int = 0

    override fun getEditorCallback(): InputView = singleLinePresenter

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so singleLinePresenter is already set if the
        // base class asks for the editor callback while attaching.
        ProjectsApplication.getCoreComponent().injectTaskTitleEditorFragment(this)
        super.onAttach(context)
    }

    override fun getLabel(): String = "TaskTitleEditor"

    companion object {

        /**
         * Accepts any CharSequence and passes it unchanged to putCharSequence.
         */
        fun newInstance(taskId: Long, initialText: CharSequence): TaskTitleEditorFragment {
            return TaskTitleEditorFragment().apply {
                arguments = Bundle().apply {
                    putCharSequence("arg_text", initialText)
                    putLong("arg_entity_id", taskId)
                }
            }
        }
    }
}
