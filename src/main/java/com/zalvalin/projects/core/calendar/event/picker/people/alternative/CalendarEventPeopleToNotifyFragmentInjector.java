/*
 * Assigns a CalendarEventPeopleToNotifyPresenter to that fragment's presenter field by direct
 * write, replacing any earlier value.
 */
package com.zalvalin.projects.core.calendar.event.picker.people.alternative;

public final class CalendarEventPeopleToNotifyFragmentInjector {
	
	public static void setPeoplePresenter(final CalendarEventPeopleToNotifyFragment pObject,
			final CalendarEventPeopleToNotifyPresenter pPresenter) {
		pObject.presenter = pPresenter;
	}
}
