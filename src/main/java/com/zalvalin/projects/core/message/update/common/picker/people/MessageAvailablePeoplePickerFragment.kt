package com.zalvalin.projects.core.message.update.common.picker.people

import messagepicker.MessagePeoplePickerPresenter
import messagepicker.PeoplePickerArgs
import com.zalvalin.projects.core.person.common.picker.view.BasePeoplePickerDialogFragment
import peoplepicker.PeoplePickerPresenter
import injection.ActivityInjector
import javax.inject.Inject

class MessageAvailablePeoplePickerFragment : BasePeoplePickerDialogFragment() {

    @Inject
    lateinit var presenter: MessagePeoplePickerPresenter

    /**
     * This reads the lateinit field, so it throws if called before inject has populated it.
     */
    override fun createPresenter(): PeoplePickerPresenter = presenter

    override fun inject(injector: ActivityInjector) = injector.inject(this)

    companion object {
        fun newInstance(args: PeoplePickerArgs): MessageAvailablePeoplePickerFragment {
            return BasePeoplePickerDialogFragment.withArgs(MessageAvailablePeoplePickerFragment(), args)
        }
    }

}
