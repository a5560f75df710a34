/*
 * Abstract base for timer edit screens, built on the shared time editor and acting as its own
 * TimerUpdateView. In onCreate, injectDependencies runs before super.onCreate, and the
 * TimerViewActionDelegate is created last from the presenter. Once the view exists, the confirm
 * button is shown and sends clicks to presenter.confirmTimer. Timer selection and dialog results
 * are passed straight to the delegate.
 */
package com.zalvalin.projects.core.time.timer.common.update.view

import timerdelegate.TimerViewActionDelegate
import android.os.Bundle
import android.view.View
import com.zalvalin.projects.core.time.common.editor.view.TimeEditorFragment
import app.ui.util.setVisibleState as setVisible
import timeractions.TimerActionHost
import timerupdate.TimerUpdatePresenter
import timerupdate.TimerUpdateView
import com.zalvalin.projects.core.timer.editor.result.TimerEditorResult as TimeEditorArgs
import resources.ResourceValues

/**
 * Contains the common behaviour for updating a timer.
 */
abstract class ProjectsTimerUpdateFragment<Presenter : TimerUpdatePresenter> :
    TimeEditorFragment<TimerUpdateView, Presenter, TimeEditorArgs>(), TimerUpdateView {

    companion object {

        /**
         * Built from the base class name, so every subclass shares this one picker dialog tag.
         */
        private val pickerDialogTag = ProjectsTimerUpdateFragment::class.java.name + "_picker_dialog"
    }

    /**
     * Set only in onCreate, so selectTimer and onDialogResult must not run before it.
     */
    private lateinit var timerViewActionDelegate: TimerViewActionDelegate

    private fun setupConfirmButton() {
        // The layout must provide confirmButton, or the !! throws.
        binding.confirmButton!!.apply {
            setVisible(true)
            text = getString(ResourceValues.confirmButtonText)
            setOnClickListener { presenter.confirmTimer() }
        }
    }

    override fun getPickerDialogTag(): String = pickerDialogTag

    /**
     * The picker and the picker dialog use the same tag.
     */
    override fun getPickerTag(): String = getPickerDialogTag()

    override fun getEditorView(): TimerUpdateView = this

    override fun getLabel(): String = getScreenName()

    override fun getFragment(): ProjectsTimerUpdateFragment<Presenter> = this

    override fun selectTimer(timerId: Long) = timerViewActionDelegate.selectTimer(timerId)

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        // The presenter must also implement TimerActionHost, or this cast throws.
        timerViewActionDelegate = TimerViewActionDelegate.create(this, presenter as TimerActionHost)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupConfirmButton()
    }

    /** Injects the dependencies of this fragment; called before [onCreate] continues. */
    protected abstract fun injectDependencies()

    /**
     * Results from every dialog tag go to the delegate, which handles them.
     */
    override fun onDialogResult(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        timerViewActionDelegate.onDialogResult(fragmentTag, which, extraBundle)
    }
}
