/*
 * Assigns a CalendarEventTypePickerPresenter to a CalendarEventTypePickerDialogFragment's
 * presenter field by direct write, replacing any earlier value.
 */
package com.zalvalin.projects.core.calendar.event.picker.type.view;

import com.zalvalin.projects.core.calendar.event.type.picker.presenter.CalendarEventTypePickerPresenter;

public final class CalendarEventTypePickerDialogFragmentInjector {

    public static void setTypePresenter(final CalendarEventTypePickerDialogFragment pObject,
            final CalendarEventTypePickerPresenter pPresenter) {
        pObject.presenter = pPresenter;
    }
}
