/*
 * Provides the shared bottom-sheet screen for editing time entries, with a project and task
 * chooser, a description field, a billable switch and a send bar. Subclasses supply the contract
 * view and the picker dialog tag, and an injected presenter drives the screen through the
 * TimeEditorContract methods below. In onCreate the path delegate is made, the view is bound to
 * the presenter and the presenter is seeded; onViewCreated then binds the two layouts and their
 * listeners. User input goes to the presenter, which calls back to update the chooser, switch and
 * text or to open pickers, whose results return through onActivityResult.
 */
package com.zalvalin.projects.core.time.common.editor.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.creator.view.BottomSheetCreatorFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.databinding.CreatorSendBottomButtonBinding
import com.zalvalin.projects.core.databinding.TimeEditorPeekLayoutBinding
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.projects.core.time.common.editor.TimeEditorContract
import com.zalvalin.projects.core.time.common.editor.base.TimeEditorPresenterBase
import com.zalvalin.projects.core.util.setTextWithCaretOnEnd
import app.ui.util.TextChangeListener
import javax.inject.Inject

abstract class TimeEditorFragment<
        ViewType : TimeEditorContract<Result>,
        Presenter : TimeEditorPresenterBase<ViewType>,
        Result : ResultKey
        > :
    BottomSheetCreatorFragment<Presenter, Result>(),
    TimeEditorContract<Result> {

    @Inject
    override lateinit var presenter: Presenter

    private lateinit var pathViewDelegate: TimePathViewDelegate

    protected var peekLayoutBinding by viewBound<TimeEditorPeekLayoutBinding>()

    private var bottomBarBinding by viewBound<CreatorSendBottomButtonBinding>()

    /** The bottom bar: the send button and the confirm button that a screen may show beside it. */
    protected val binding: CreatorSendBottomButtonBinding get() = bottomBarBinding

    /** The editor's fields, with its date and time rows. */
    protected val editorBinding: TimeEditorPeekLayoutBinding get() = peekLayoutBinding

    abstract fun getEditorView(): ViewType
    abstract fun getPickerTag(): String

    override val sendButton: ProjectsSendButton get() = bottomBarBinding.sendButton

    // Each edit sends the whole field text to presenter.showMessage; a null Editable arrives as
    // the string "null", because Kotlin's toString on a null receiver returns that.
    private fun createTextWatcher() = object : TextChangeListener() {
        override fun afterTextChanged(editable: Editable?) {
            presenter.showMessage(editable.toString())
        }
    }

    // Must run after peekLayoutBinding is assigned in onViewCreated; the project level of the
    // chooser opens the project picker and the task level opens the task picker, both through the
    // presenter.
    private fun bindPeekListeners() {
        with(peekLayoutBinding) {
            projectChooser.firstLevelEmptyMessage = R.string.time_editor_choose_project
            projectChooser.secondLevelEmptyMessage = R.string.general_creator_choose_task
            projectChooser.setFirstLevelClickListener { presenter.openProjectPicker() }
            projectChooser.setSecondLevelClickListener { presenter.openTaskPicker() }
            descriptionText.addTextChangedListener(createTextWatcher())
            billableSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setBillable(isChecked) }
            // toggle() changes the checked state, which fires the listener above, so
            // presenter.setBillable follows the tap.
            headerDivider.setOnClickListener(BillableToggleListener(peekLayoutBinding))
        }
    }

    // Seeds the presenter from the fragment arguments on first creation only
    private fun initPresenter(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            presenter.setProjectId(TimeEditorContract.ARGS.getProjectId(arguments))
            presenter.setTaskListId(TimeEditorContract.ARGS.getTaskListId(arguments))
        }
    }

    override val contentLayoutId: Int get() = R.layout.settings_form
    override val collapsedHeight: Int get() = R.layout.peekheight5

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both bindings are assigned before super.onViewCreated and before bindPeekListeners,
        // since sendButton, binding, editorBinding and the listeners all read them.
        peekLayoutBinding = TimeEditorPeekLayoutBinding.bind(view.findViewById(R.id.time_editor_peek_layout))
        bottomBarBinding = CreatorSendBottomButtonBinding.bind(view.findViewById(R.id.creator_sheet_bottom_bar))

        super.onViewCreated(view, savedInstanceState)

        bindPeekListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before bindView and the presenter setup, because showMessage, clearEditor,
        // setEditorText and the picker callbacks read this lateinit field and would throw if it
        // were still unset.
        pathViewDelegate = TimePathViewDelegate(resources)

        val editorView = getEditorView()
        bindView(editorView, editorView.javaClass, presenter)
        // The subclass hook runs before initPresenter, so work done there, such as loading an
        // edited entry, happens before the project and task list ids are set from the arguments.
        initPresenters(savedInstanceState)
        initPresenter(savedInstanceState)
    }

    fun providePresenter(): Presenter = presenter

    override fun onSaveComplete() {
        // Shows a snackbar whose action opens the project picker, so the user can pick the project
        // the message asks for.
        makeSnackbarWithClick(R.string.time_editor_project_required, 0, R.string.time_editor_choose_project_action) {
            presenter.openProjectPicker()
        }
    }

    override fun setRefreshing(billable: Boolean) {
        // Setting isChecked fires the checked listener when the value changes, which writes
        // it back through presenter.setBillable.
        peekLayoutBinding.billableSwitch.isChecked = billable
    }

    override fun showTitle(description: CharSequence?) {
        peekLayoutBinding.descriptionText.setTextWithCaretOnEnd(description)
    }

    override fun showMessage(name: CharSequence) {
        pathViewDelegate.setPathRootLabel(peekLayoutBinding.projectChooser, name)
    }

    override fun clearEditor() {
        pathViewDelegate.clearSelection(peekLayoutBinding.projectChooser)
    }

    override fun setEditorText(name: CharSequence) {
        pathViewDelegate.setSelectedTaskName(peekLayoutBinding.projectChooser, name)
    }

    override fun updateTimeRange(
        requestCode: Int,
        projectId: Long,
        currentSelectedId: Long) {
        // Opens the task picker for projectId with currentSelectedId passed as the selection,
        // under the subclass's picker tag and the given request code.
        pathViewDelegate.showTaskPicker(this, getPickerTag(), requestCode, projectId, currentSelectedId)
    }

    override fun onItemChanged(requestCode: Int, currentSelectedId: Long) {
        // Opens the delegate's picker dialog under the same tag; its answer comes back through
        // onActivityResult with this request code.
        pathViewDelegate.showPickerDialog(this, getPickerTag(), requestCode, currentSelectedId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to the presenter after the base class has seen it, carrying
        // the request code the picker was shown with.
        presenter.onActivityResult(requestCode, resultCode, data)
    }
}
