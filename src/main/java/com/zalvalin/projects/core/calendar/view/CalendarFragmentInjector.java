/*
 * Assigns a CalendarView, passed as pPresenter, to a CalendarFragment's calendarPresenter field,
 * replacing any earlier value.
 */
package com.zalvalin.projects.core.calendar.view;

import com.zalvalin.projects.core.calendar.CalendarView;

public final class CalendarFragmentInjector {

    public static void setCalendarPresenter(final CalendarFragment pObject,
            final CalendarView pPresenter) {
        pObject.calendarPresenter = pPresenter;
    }
}
