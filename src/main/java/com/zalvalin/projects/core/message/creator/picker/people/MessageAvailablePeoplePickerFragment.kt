/*
 * Builds a people-picker dialog for message creation on top of BasePeoplePickerDialogFragment.
 * newInstance attaches a PeoplePickerArgs to a new fragment, performInjection asks the injector to
 * fill the presenter, and createPresenter hands that presenter to the base class.
 */
package com.zalvalin.projects.core.message.creator.picker.people

import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.editor.PickerView
import com.zalvalin.projects.core.person.common.picker.view.BasePeoplePickerDialogFragment
import javax.inject.Inject

class MessageAvailablePeoplePickerFragment : BasePeoplePickerDialogFragment()
{
	@Inject
	internal lateinit var presenter: PeoplePickerPresenter

	/**
	 * Reads the lateinit presenter, so calling it before performInjection has run throws
	 * UninitializedPropertyAccessException.
	 */
	override fun createPresenter(): PickerView<*, *, *>
	{
		return presenter
	}

	override fun performInjection(injector: FragmentInjector)
	{
		injector.injectMessageAvailablePeoplePickerFragment(this)
	}

	companion object
	{
		/**
		 * @param args -The initial state of the picker
		 * @see PeoplePickerArgs
		 * @see PeoplePickerArgsCreator
		 */
		fun newInstance(args: PeoplePickerArgs): MessageAvailablePeoplePickerFragment
		{
			return BasePeoplePickerDialogFragment.attachArgs(MessageAvailablePeoplePickerFragment(), args)
		}
	}
}
