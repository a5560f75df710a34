/*
 * Shows the shared people picker dialog, backed by an injected AvailablePeoplePresenter that the
 * base dialog gets through createPresenter. newInstance stores the PickerState through the base
 * factory, and performInjection must fill the presenter first.
 */
package com.zalvalin.projects.core.comment.people

import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.person.common.picker.view.BasePeoplePickerDialogFragment
import com.zalvalin.projects.core.picker.presenter.PeoplePickerPresenter
import com.zalvalin.projects.core.picker.result.PickerState
import javax.inject.Inject

class AvailablePeoplePickerDialogFragment : BasePeoplePickerDialogFragment() {

    @Inject
    lateinit var presenter: AvailablePeoplePresenter

    override fun performInjection(injector: FragmentInjector) = injector.injectAvailablePeoplePickerDialogFragment(this)

    /**
     * Returns the injected instance as it is; since the property is lateinit, calling this before
     * performInjection throws.
     */
    override fun createPresenter(): PeoplePickerPresenter<PickerState> {
        return presenter
    }

    companion object Factory {

        fun newInstance(args: PickerState) = AvailablePeoplePickerDialogFragment().apply {
            BasePeoplePickerDialogFragment.Factory.attachArgs(this, args)
        }
    }
}
