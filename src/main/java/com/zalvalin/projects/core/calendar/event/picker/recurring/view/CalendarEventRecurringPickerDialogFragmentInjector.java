package com.zalvalin.projects.core.calendar.event.picker.recurring.view;

import com.zalvalin.projects.core.calendar.event.picker.recurring.RecurringPickerPresenter;

public final class CalendarEventRecurringPickerDialogFragmentInjector {

    /**
     * Stores a RecurringPickerPresenter as the recurring picker's presenter and overwrites any earlier
     * value.
     */
    public static void setRecurringPresenter(final CalendarEventRecurringPickerDialogFragment pObject,
            final RecurringPickerPresenter pPresenter) {
        pObject.presenter = pPresenter;
    }
}
