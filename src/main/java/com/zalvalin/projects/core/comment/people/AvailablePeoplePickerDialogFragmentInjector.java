/*
 * Assigns an AvailablePeoplePresenter to an AvailablePeoplePickerDialogFragment's presenter field,
 * replacing any earlier value.
 */
package com.zalvalin.projects.core.comment.people;

public final class AvailablePeoplePickerDialogFragmentInjector {
	
	public static void setPeoplePresenter(final AvailablePeoplePickerDialogFragment pObject,
			final AvailablePeoplePresenter pPresenter) {
		pObject.presenter = pPresenter;
	}
}
