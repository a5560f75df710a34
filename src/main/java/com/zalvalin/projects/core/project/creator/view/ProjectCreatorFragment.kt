/*
 * Runs a two-field project form (name and description) in a bottom sheet, backed by an injected
 * DraftProjectFormView presenter. onCreate injects the presenter, binds the DraftProjectScreen
 * view to it and initializes presenters; onViewCreated fills the view references and then attaches
 * text watchers. Every edit is sent to the presenter as a String, and the presenter's
 * showTitleError and showDescriptionError calls write text back into the matching field with the
 * caret at its end. onDestroyView detaches the watchers before it drops the view references.
 */
package com.zalvalin.projects.core.project.creator.view

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import app.ui.util.TextChangeListener
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.creator.view.BottomSheetCreatorFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.binding.EditPairBinding
import com.zalvalin.projects.core.draftproject.DraftProjectFormView
import com.zalvalin.projects.core.draftproject.DraftProjectScreen
import com.zalvalin.projects.core.project.createresult.ProjectCreatorResult
import com.zalvalin.projects.core.util.setTextWithCaretOnEnd
import javax.inject.Inject

class ProjectCreatorFragment : BottomSheetCreatorFragment<DraftProjectFormView, ProjectCreatorResult>(), DraftProjectScreen {

    @Inject
    override lateinit var presenter: DraftProjectFormView

    /**
     * These are lazy single instances, so the watcher object added in bindTextWatchers is the same
     * one removed in onDestroyView.
     */
    private val descriptionWatcher: DescriptionWatcher by lazy {
        DescriptionWatcher()
    }
    private val nameWatcher: NameWatcher by lazy {
        NameWatcher()
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; both field accessors below dereference it
     * with !!, so they throw outside that window.
     */
    private var binding: EditPairBinding? = null

    /**
     * The pair binding's second field holds the description, and its first field (below) holds the
     * name.
     */
    private val descriptionEditText: EditText
        get() = binding!!.secondEdit

    private val nameEditText: EditText
        get() = binding!!.firstEdit

    private var sendButtonView: ProjectsSendButton? = null

    override fun getLabel(): String = "ProjectCreator"

    override val collapsedHeight: Int
        get() = R.layout.project_creator_collapsed

    override val sendButton: ProjectsSendButton
        get() = sendButtonView!!

    override val contentLayoutId: Int
        get() = R.layout.project_creator_content

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first, because presenter is lateinit and bindView below reads it.
        ProjectsApplication.getCoreComponent().injectProjectCreatorFragment(this)
        super.onCreate(savedInstanceState)
        bindView(this, DraftProjectScreen::class.java, presenter)
        initPresenters(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners are removed before binding is nulled, because both accessors need a live
        // binding.
        nameEditText.removeTextChangedListener(nameWatcher)
        descriptionEditText.removeTextChangedListener(descriptionWatcher)
        sendButtonView = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Both views are assigned before super.onViewCreated. sendButton uses !!, so it throws if
        // read before this point or after onDestroyView.
        binding = EditPairBinding.bind(view.findViewById(R.id.project_creator_form))
        sendButtonView = view.findViewById(R.id.send_button)
        super.onViewCreated(view, savedInstanceState)
        bindTextWatchers()
    }

    private fun bindTextWatchers() {
        nameEditText.addTextChangedListener(nameWatcher)
        descriptionEditText.addTextChangedListener(descriptionWatcher)
    }

    override fun showDescriptionError(description: CharSequence?) {
        descriptionEditText.setTextWithCaretOnEnd(description)
    }

    override fun showTitleError(name: CharSequence?) {
        nameEditText.setTextWithCaretOnEnd(name)
    }

    private inner class NameWatcher : TextChangeListener() {
        override fun afterTextChanged(editable: Editable?) {
            // Any?.toString() turns a null Editable into the string "null", so the presenter
            // always receives a non-null String.
            presenter.showNameError(editable.toString())
        }
    }

    private inner class DescriptionWatcher : TextChangeListener() {
        override fun afterTextChanged(editable: Editable?) {
            presenter.showDescriptionError(editable.toString())
        }
    }

    companion object {
        fun create(): ProjectCreatorFragment {
            return ProjectCreatorFragment()
        }
    }
}
