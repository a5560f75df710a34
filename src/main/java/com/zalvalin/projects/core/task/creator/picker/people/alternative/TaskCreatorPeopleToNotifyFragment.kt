/*
 * Hosts the task creator's people-to-notify picker. Factory.create attaches PeopleSelection
 * arguments through BasePeoplePickerDialogFragment. performInjection fills the presenter field.
 * createPresenter and alternativeSelectionPresenter both return that one injected instance, so
 * injection has to run before either is read.
 */
package com.zalvalin.projects.core.task.creator.picker.people.alternative

import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.picker.presenter.AlternativeSelectionPresenter
import com.zalvalin.projects.core.person.common.picker.view.BasePeoplePickerDialogFragment
import com.zalvalin.projects.core.person.common.picker.view.PeopleAlternativeSelectionFragment
import com.zalvalin.projects.core.editor.PickerView
import com.zalvalin.projects.core.task.creator.picker.people.PeopleSelection
import javax.inject.Inject

class TaskCreatorPeopleToNotifyFragment : PeopleAlternativeSelectionFragment() {
    companion object Factory {
        fun create(args: PeopleSelection): TaskCreatorPeopleToNotifyFragment {
            val fragment = TaskCreatorPeopleToNotifyFragment()

            // attachArgs stores args on the new fragment, so they are in place before the
            // framework creates its view.
            BasePeoplePickerDialogFragment.attachArgs(fragment, args)

            return fragment
        }
    }

    /**
     * lateinit, so reading it before performInjection runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: TaskCreatorPeoplePresenter

    override fun createPresenter(): PickerView<*, *, *> {
        return presenter
    }

    override fun performInjection(appComponent: FragmentInjector) {
        appComponent.injectTaskCreatorPeopleToNotifyFragment(this)
    }

    /**
     * Exposes the same object that createPresenter returns, typed as the shared
     * alternative-selection presenter.
     */
    override val alternativeSelectionPresenter: AlternativeSelectionPresenter<*>
        get() = presenter
}
