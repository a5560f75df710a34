/*
 * Assigns a CalendarEventAvailablePeoplePickerPresenter to that fragment's presenter field by
 * direct write, replacing any earlier value.
 */
package com.zalvalin.projects.core.calendar.event.picker.people;

public final class CalendarEventAvailablePeoplePickerFragmentInjector {
	
	public static void setPeoplePresenter(final CalendarEventAvailablePeoplePickerFragment pObject,
			final CalendarEventAvailablePeoplePickerPresenter pPresenter) {
		pObject.presenter = pPresenter;
	}
}
