package com.zalvalin.projects.core.calendar.event.picker.recurring.view;

import com.zalvalin.projects.core.calendar.event.picker.TaskDetailContract;

public final class CalendarEventRecurringPickerDialogFragmentInjector {

    /**
     * Stores a TaskDetailContract as the recurring picker's presenter and overwrites any earlier
     * value.
     */
    public static void setRecurringPresenter(final CalendarEventRecurringPickerDialogFragment pObject,
            final TaskDetailContract pPresenter) {
        pObject.presenter = pPresenter;
    }
}
