/*
 * Shows a people-picker dialog whose presenter comes from injection: performInjection fills the
 * presenter field, and createPresenter hands that same instance to the base dialog. Injection
 * therefore has to run before the base asks for the presenter, or reading the lateinit field
 * throws. newInstance builds the fragment and attaches PeoplePickerArgs through the base withArgs
 * helper.
 */
package com.zalvalin.projects.core.message.update.common.picker.people

import com.zalvalin.projects.core.message.creator.picker.people.PeoplePickerPresenter as MessagePeoplePickerPresenter
import com.zalvalin.projects.core.message.creator.picker.people.PeoplePickerArgs
import com.zalvalin.projects.core.person.common.picker.view.BasePeoplePickerDialogFragment
import com.zalvalin.projects.core.picker.presenter.PeoplePickerPresenter
import com.zalvalin.projects.core.injection.FragmentInjector as ActivityInjector
import javax.inject.Inject

class MessageAvailablePeoplePickerFragment : BasePeoplePickerDialogFragment() {

    @Inject
    lateinit var presenter: MessagePeoplePickerPresenter

    override fun createPresenter(): PeoplePickerPresenter<*> = presenter

    override fun performInjection(injector: ActivityInjector) = injector.inject(this)

    companion object {
        fun newInstance(args: PeoplePickerArgs): MessageAvailablePeoplePickerFragment {
            return BasePeoplePickerDialogFragment.withArgs(MessageAvailablePeoplePickerFragment(), args)
        }
    }

}
