/*
 * Base bottom sheet for creating or editing a task list, with a title field, a description field,
 * a project chooser and a send button. Each subclass fills the presenter in performInjection.
 * onCreate then attaches the presenter to this view and restores its saved state. onViewCreated
 * binds the peek layout, gives the view and presenter to the creator delegate, adds text
 * listeners, and finally tells the presenter the view exists. From then on, each edit is sent to
 * the presenter. The presenter drives the sheet back through the view methods, and the send-button
 * calls are forwarded to the delegate.
 */
package com.zalvalin.projects.core.tasklist.update.common.view

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import app.ui.util.TextChangeListener
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.bottomsheet.view.BaseBottomSheetDialogFragment
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.databinding.TaskListPeekLayoutBinding
import com.zalvalin.projects.core.picker.dialog.PickerDialogHelper as ProjectPathDelegate
import com.zalvalin.projects.core.util.setTextWithCaretOnEnd
import creator.CreatorView
import creator.CreatorViewDelegate
import javax.inject.Inject
import updatetasklist.UpdateTaskListPresenter
import updatetasklist.UpdateTaskListView
import updatetasklistmodel.UpdateTaskListArguments
import updatetasklistmodel.UpdateTaskListResult

/**
 * Each instance gets its own delegate by default. CreatorView is implemented by delegating to it,
 * and the send-button overrides below also forward to it.
 */
abstract class BaseUpdateTaskListFragment<Arguments : UpdateTaskListArguments, Presenter : UpdateTaskListPresenter>(
    private val creatorViewDelegate: CreatorViewDelegate = CreatorViewDelegate()
) :
    BaseBottomSheetDialogFragment(R.id.main_layout, R.layout.sheet_create_update_task_list),
    UpdateTaskListView,
    CreatorView by creatorViewDelegate {

    @Inject
    lateinit var presenter: Presenter

    /**
     * Must set presenter. It runs first in onCreate, before anything reads the field.
     */
    protected abstract fun performInjection()

    /**
     * Set in onViewCreated, so every method that touches it needs the view to exist.
     */
    private var peekBinding: TaskListPeekLayoutBinding by viewBound()
    /**
     * Created in onCreate from resources; showProjectName and openProjectPicker need it.
     */
    private lateinit var pathDelegate: ProjectPathDelegate

    override fun onHideSendButton() {
        creatorViewDelegate.onHideSendButton()
    }

    override fun onShowSendButton() {
        creatorViewDelegate.onShowSendButton()
    }

    override val isSheetFullHeight = true

    override fun onResetSendButton() {
        creatorViewDelegate.onResetSendButton()
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun onDialogResult(resultCode: Int, result: UpdateTaskListResult?) {
        restoreState(
            result
                ?: Bundle(), resultCode
        )
    }

    override fun showProjectName(name: CharSequence) {
        // The project name is shown as the root label of the chooser's path.
        pathDelegate.setPathRootLabel(peekBinding.projectChooser, name)
    }

    override fun setOnSendButtonAnimationCompletedListener(onAnimationComplete: () -> Unit) {
        creatorViewDelegate.setOnSendButtonAnimationCompletedListener(onAnimationComplete)
    }

    override fun setTitle(title: CharSequence?) {
        peekBinding.title.setTextWithCaretOnEnd(title)
    }

    override fun setDescription(description: CharSequence?) {
        peekBinding.description.setTextWithCaretOnEnd(description)
    }

    override fun setSendButtonEnabled(isEnabled: Boolean) {
        creatorViewDelegate.setSendButtonEnabled(isEnabled)
    }

    override fun openProjectPicker(requestCode: Int, currentSelectedId: Long) {
        pathDelegate.showPickerDialog(
            { code, dialog, tag -> dialog.setTargetFragment(this, code); dialog.show(parentFragmentManager, tag) },
            PICKER_TAG,
            requestCode,
            currentSelectedId
        )
    }

    override fun onPickerClosed() {
    }

    override fun setProjectChooserVisible(visible: Boolean) {
        peekBinding.projectChooser.isVisible = visible
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        performInjection()
        super.onCreate(savedInstanceState)
        pathDelegate = ProjectPathDelegate(resources)
        attachPresenter(
            this, UpdateTaskListView::class.java,
            presenter
        )
        // Runs after attaching, so the restored state reaches a presenter that already has its
        // view.
        restorePresenters(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated so that every later step here can read peekBinding.
        peekBinding = TaskListPeekLayoutBinding.bind(
            view.findViewById(
                R.id.main_layout
            )
        )
        super.onViewCreated(view, savedInstanceState)
        creatorViewDelegate.initView(view, presenter)
        bindListeners()
        // Called explicitly as the last step, so presenter.onViewCreated runs only once the
        // delegate and the text listeners are in place.
        onViewReady(view, savedInstanceState)
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        presenter.onViewCreated(this)
    }

    private fun bindListeners() {
        peekBinding.projectChooser.run {
            firstLevelEmptyMessage = R.string.project_not_configured_message
            // Clicking the chooser's first level calls onChooserClickAction.
            setFirstLevelClickListener { onChooserClickAction() }
        }
        peekBinding.description.addTextChangedListener(createDescriptionWatcher())
        peekBinding.title.addTextChangedListener(createTitleWatcher())
    }

    protected open fun onChooserClickAction() {
        // The default throws, so any subclass that shows the chooser must override this.
        throw UnsupportedOperationException()
    }

    private fun createDescriptionWatcher() = object : TextChangeListener() {
        override fun afterTextChanged(editable: Editable?) {
            presenter.onDescriptionChanged(editable.toString())
        }
    }

    private fun createTitleWatcher() = object : TextChangeListener() {
        override fun afterTextChanged(editable: Editable?) {
            presenter.onTitleChanged(editable.toString())
        }
    }

    companion object {
        /**
         * Built from the base class name, so every subclass shares the same tag, and PICKER_TAG
         * appends "_picker_dialog" to it.
         */
        private val TAG = "TAG_" + BaseUpdateTaskListFragment::class.java.name
        private val PICKER_TAG = "${TAG}_picker_dialog"
    }
}
