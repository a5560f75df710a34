/*
 * Shows a bottom sheet where the user writes feedback text, picks a project health value and sends
 * an update, with the state held by the injected presenter. Edits to the text field and selections
 * in the Compose health section go to the presenter as they happen, and a click on the send button
 * calls onSendButtonClicked. The lifecycle order matters: onAttach injects the presenter, onCreate
 * attaches this view and restores presenter state, and onViewCreated binds the widgets before
 * handing the view to the presenter. The presenter then drives the sheet back through the
 * ProjectUpdateView methods below.
 */
package com.zalvalin.projects.core.project.update

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.bottomsheet.view.BaseBottomSheetDialogFragment
import com.zalvalin.projects.core.common.components.AsyncActionButtonComposeView
import databinding.ActionButtonContainerBinding
import com.zalvalin.projects.core.common.view.lifecycle.viewBound as viewBindings
import fragments.BaseFragmentCompanion
import health.ProjectUpdateHealthSection
import javax.inject.Inject
import projectupdate.ProjectUpdatePresenter
import projectupdate.ProjectUpdateView
import resources.Colors
import resources.Ids
import resources.Strings
import android.os.Parcelable as ResultData

class ProjectUpdateCreatorFragment : BaseBottomSheetDialogFragment(Ids.project_update_creator_sheet, Colors.transparent), ProjectUpdateView {
    /**
     * Set by the core component in onAttach; because it is lateinit, reading it before then
     * throws.
     */
    @Inject
    lateinit var presenter: ProjectUpdatePresenter

    /**
     * Assigned in bindActionButton; the loading and enable callbacks below write to it.
     */
    private var actionButton: AsyncActionButtonComposeView by viewBindings()

    override fun getLabel(): String = "ProjectUpdateCreator"

    companion object : BaseFragmentCompanion<ProjectUpdateCreatorFragment>(ProjectUpdateCreatorFragment::class) {
        override val TAG = "TAG_" + ProjectUpdateCreatorFragment::class.java.name
    }

    private fun bindContentView(sheetView: View) {
        // Only afterTextChanged forwards anything, so the presenter receives the whole current
        // text once per edit.
        sheetView.findViewById<EditText>(Ids.feedback_edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.updateFeedbackText(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The Compose content reads the presenter's current health type and reports selections
        // back through onProjectUpdateHealthChange.
        sheetView.findViewById<ComposeView>(Ids.projectUpdateHealth).setContent {
            ProjectUpdateHealthSection(presenter.projectUpdateHealthType, presenter::onProjectUpdateHealthChange)
        }
    }

    private fun bindActionButton(sheetView: View) {
        val binding = ActionButtonContainerBinding.bind(sheetView.findViewById<ViewGroup>(Ids.action_button_container))
        binding.actionButton.text = getString(Strings.send)
        binding.actionButton.setOnClickListener { presenter.onSendButtonClicked() }
        actionButton = binding.actionButton
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both binds run before onViewReady passes this view to the presenter, so actionButton is
        // already set by then.
        bindActionButton(view)
        bindContentView(view)
        onViewReady(view, savedInstanceState)
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        presenter.onViewCreated(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ProjectsApplication.getCoreComponent().injectProjectUpdateCreatorFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach, so presenter is already injected when it is attached here.
        attachView(this, ProjectUpdateView::class.java, presenter)
        restorePresenters(savedInstanceState)
    }

    override fun hideLoading() {
        actionButton.loading = false
    }

    /**
     * The sheet does nothing on these three presenter events.
     */
    override fun onUpdateStarted() = Unit

    override fun onUpdateCancelled() = Unit

    override fun onSendSuccess() = Unit

    override fun closeSheet() {
        dismiss()
    }

    // This sheet has no send animation, so the listener completes at once.
    override fun setOnSendButtonAnimationCompletedListener(onAnimationComplete: () -> Unit) {
        onAnimationComplete()
    }

    override fun setSendButtonEnabled(isEnabled: Boolean) {
        actionButton.isEnabled = isEnabled
    }

    override val isSheetFullHeight = true

    override fun setResult(resultCode: Int, result: ResultData?) {
        // A null result is replaced by a new Bundle, which is passed with the result code to
        // restoreState.
        restoreState(result ?: Bundle(), resultCode)
    }
}
