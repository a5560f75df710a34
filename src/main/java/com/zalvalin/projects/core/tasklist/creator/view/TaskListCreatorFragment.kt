/*
 * Lets the user draft a new task list in a bottom sheet, with this fragment acting as
 * DraftTaskListPresenter for the injected DraftTaskListView. onCreate injects, binds the fragment
 * to the presenter, gives it the project id from the arguments and starts the presenters.
 * onViewCreated then binds the peek and bottom-bar layouts and wires the listeners. Edits flow out
 * through text watchers and the project chooser click, picker requests open a dialog via
 * PickerDialogHelper, and activity results are forwarded, while the presenter writes back through
 * setTitle, setSubject and showMessage.
 */
package com.zalvalin.projects.core.tasklist.creator.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import app.ui.util.TextChangeListener
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.ViewIds
import com.zalvalin.projects.core.databinding.CreatorSendBottomButtonBinding
import com.zalvalin.projects.core.databinding.TaskListPeekLayoutBinding
import com.zalvalin.projects.core.common.creator.view.BottomSheetCreatorFragment
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.picker.dialog.PickerDialogHelper
import com.zalvalin.projects.core.util.setTextWithCaretOnEnd
import com.zalvalin.projects.core.tasklists.creator.DraftTaskListPresenter
import com.zalvalin.projects.core.tasklists.creator.DraftTaskListView
import com.zalvalin.projects.core.tasklist.creator.result.TaskListCreatorResult
import javax.inject.Inject

/**
 * UI for creating a new task list
 */
class TaskListCreatorFragment : BottomSheetCreatorFragment<DraftTaskListView, TaskListCreatorResult>(), DraftTaskListPresenter {
    override val collapsedHeight: Int
        get() = ResourceIds.taskListCreatorCollapsed

    @Inject
    override lateinit var presenter: DraftTaskListView
    private var peekBinding: TaskListPeekLayoutBinding by viewBound()
    private var bottomBinding: CreatorSendBottomButtonBinding by viewBound()

    /**
     * Created in onCreate; onItemChanged and showMessage throw if they are reached before then.
     */
    private lateinit var pathDelegate : PickerDialogHelper


    override val contentLayoutId: Int
        get() = ResourceIds.taskListCreatorContent

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has injected the
     * presenter.
     */
    fun providePresenter(): DraftTaskListView {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because every later step in this method uses the lateinit
        // presenter.
        ProjectsApplication.getCoreComponent().injectTaskListCreatorFragment(this)
        super.onCreate(savedInstanceState)
        pathDelegate = PickerDialogHelper(resources)
        bindView(this, DraftTaskListPresenter::class.java, presenter)
        // Reads the same key that newInstance writes; the value may be -1 when the activity had no
        // id.
        presenter.setDraftId(BaseProjectsFragment.requireLongArgument(arguments, "ARG_PROJECT_ID"))
        // Runs only after the presenter is bound and holds its draft id.
        initPresenters(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bindings are assigned before super.onViewCreated so they are already set if the base
        // class reaches sendButton or the setters during that call.
        peekBinding = TaskListPeekLayoutBinding.bind(view.findViewById(ViewIds.taskListPeekLayout))
        bottomBinding = CreatorSendBottomButtonBinding.bind(view.findViewById(ViewIds.creatorSheetBottomBar))
        super.onViewCreated(view, savedInstanceState)
        // Listeners are added after super.onViewCreated, on the bindings set above.
        setupPeekLayout()
    }

    /**
     * Reads bottomBinding, so it works only after onViewCreated has set that binding.
     */
    override val sendButton: ProjectsSendButton
        get() = bottomBinding.sendButton

    override fun onItemChanged(requestCode: Int, currentSelectedId: Long) {
        // requestCode and currentSelectedId go to the helper unchanged, together with the fixed
        // dialog tag.
        pathDelegate.showPickerDialog(this, PICKER_DIALOG_TAG, requestCode, currentSelectedId)
    }


    override fun setSubject(description: CharSequence?) {
        peekBinding.description.setTextWithCaretOnEnd(description)
    }

    override fun setTitle(title: CharSequence?) {
        peekBinding.title.setTextWithCaretOnEnd(title)
    }

    override fun showMessage(name: CharSequence) {
        // The name becomes the root label of the project chooser.
        pathDelegate.setPathRootLabel(peekBinding.projectChooser, name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter sees the result after the base class has handled it.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    private fun setupPeekLayout() {
        with (peekBinding) {
            projectChooser.firstLevelEmptyMessage = StringIds.projectChooserEmptyMessage
            // A tap on the chooser's first level tells the presenter that the draft changed.
            projectChooser.setFirstLevelClickListener(View.OnClickListener { presenter.onDraftChanged() })
            description.addTextChangedListener(createDescriptionWatcher())
            title.addTextChangedListener(createTitleWatcher())
        }
    }

    private fun createDescriptionWatcher(): TextChangeListener {
        return object : TextChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                presenter.setSubtitle(s.toString())
            }
        }
    }

    /**
     * Title text is stored with setNote, and description text with setSubtitle.
     */
    private fun createTitleWatcher(): TextChangeListener {
        return object : TextChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                presenter.setNote(s.toString())
            }
        }
    }

    companion object Factory {
        private val TAG = "TAG_" + TaskListCreatorFragment::class.java.name

        /**
         * For example
         * "TAG_com.zalvalin.projects.core.tasklist.creator.view.TaskListCreatorFragment_picker_dialog",
         * built from TAG above.
         */
        private val PICKER_DIALOG_TAG = "${TAG}_picker_dialog"

        /**
         * Puts id under "ARG_PROJECT_ID", the key that onCreate requires.
         */
        fun newInstance(id: Long): TaskListCreatorFragment {
            val args = Bundle()
            args.putLong("ARG_PROJECT_ID", id)
            val fragment = TaskListCreatorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLabel(): String = "TaskListCreator"
}
