/*
 * Base bottom-sheet fragment for entering a project's name and description, with a presenter of
 * any UpdateProjectPresenter type. onCreate injects dependencies before calling super, then binds
 * itself to the presenter as a PresenterHost and initialises the presenters. onViewCreated finds
 * the two inputs and the send button, then adds watchers that pass each edit to the presenter's
 * onNameChanged or onDescriptionChanged as a String. onDestroyView removes those watchers. The
 * presenter sends values back through showName and showDescription, and subclasses supply the
 * presenter and injectDependencies.
 */
package com.zalvalin.projects.core.project.common.view.update

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import com.zalvalin.projects.core.common.creator.view.LegacyBottomSheetCreatorFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import app.property.fastLazy
import app.ui.util.TextChangeListener as TextWatcherBase
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.lifecycle.viewBound as baseView
import com.zalvalin.projects.core.project.common.presenter.UpdateProjectPresenter
import com.zalvalin.projects.core.project.createresult.ProjectCreatorResult
import com.zalvalin.projects.core.util.configureSingleLineWithLineWrapping as setupInput
import com.zalvalin.projects.core.util.setTextWithCaretOnEnd as setTextSafely

abstract class BaseUpdateProjectFragment<Presenter : UpdateProjectPresenter>
    : LegacyBottomSheetCreatorFragment<Presenter, ProjectCreatorResult>(), PresenterHost {

    /**
     * Each watcher is created once per fragment, so the instance removed in onDestroyView is
     * the same one that was added.
     */
    private val nameWatcher by fastLazy { NameWatcher() }
    private val descriptionWatcher by fastLazy { DescriptionWatcher() }

    /**
     * Called first in onCreate, before super.onCreate, so the subclass's injected presenter is set
     * before bindView and initPresenters read it.
     */
    protected abstract fun injectDependencies()

    abstract override val presenter: Presenter

    override val contentLayoutId: Int get() = R.layout.sheet_layout_for_update_project

    override val collapsedHeight: Int get() = R.layout.sheet_peek_height

    /**
     * These view references are assigned only in onViewCreated and cannot be used before a view
     * exists.
     */
    private var nameText by baseView<EditText>()
    private var descriptionText by baseView<EditText>()
    override var sendButton by baseView<ProjectsSendButton>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and bindView, because both run after the
        // presenter is needed.
        injectDependencies()
        super.onCreate(savedInstanceState)
        bindView(this, PresenterHost::class.java, presenter)
        initPresenters(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        nameText = view.findViewById(R.id.teamworkProjectName)
        descriptionText = view.findViewById(R.id.teamworkProjectDescription)
        sendButton = view.findViewById(R.id.teamworkProjectsSendBtn)
        // The three views are assigned before super.onViewCreated, so they are already set when
        // the base class runs.
        super.onViewCreated(view, savedInstanceState)

        setupTextWatchers()
    }

    private fun setupTextWatchers() {
        // Only the name field gets setupInput; the description field keeps the settings from its
        // layout.
        nameText.setupInput()

        nameText.addTextChangedListener(nameWatcher)
        descriptionText.addTextChangedListener(descriptionWatcher)
    }

    override fun onDestroyView() {
        // The same lazily created watcher instances are removed here, before super tears down the
        // view.
        nameText.removeTextChangedListener(nameWatcher)
        descriptionText.removeTextChangedListener(descriptionWatcher)

        super.onDestroyView()
    }

    override fun providePresenter(): Presenter = presenter

    override fun showName(name: CharSequence?) {
        nameText.setTextSafely(name)
    }

    override fun showDescription(description: CharSequence?) {
        descriptionText.setTextSafely(description)
    }

    private inner class NameWatcher : TextWatcherBase() {
        override fun afterTextChanged(editable: Editable?) {
            // editable is nullable, and Kotlin's toString on a null value gives the text "null",
            // not an empty string.
            presenter.onNameChanged(editable.toString())
        }
    }

    private inner class DescriptionWatcher : TextWatcherBase() {
        override fun afterTextChanged(editable: Editable?) {
            presenter.onDescriptionChanged(editable.toString())
        }
    }
}
