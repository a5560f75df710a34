/*
 * Writes an EventDetailPresenterContract straight into a CalendarEventCreatorFragment's presenter
 * field, replacing any value it already held.
 */
package com.zalvalin.projects.core.calendar.event.creator.view;

import com.zalvalin.projects.core.calendarevent.detail.contract.EventDetailPresenterContract;

public final class CalendarEventCreatorFragmentInjector {

    public static void setPresenter(final CalendarEventCreatorFragment pObject,
            final EventDetailPresenterContract pPresenter) {
        pObject.presenter = pPresenter;
    }
}
