/*
 * Sets a CalendarEventPrivacyPickerDialogFragment's privacyPresenter, the EventTypeFragment that
 * the dialog uses both as picker presenter and as target of its row binder.
 */
package com.zalvalin.projects.core.calendar.event.picker.privacy.view;

import com.zalvalin.projects.core.calendar.event.detail.type.fragment.EventTypeFragment;

public final class CalendarEventPrivacyPickerDialogFragmentInjector {

    public static void setPrivacyPresenter(final CalendarEventPrivacyPickerDialogFragment pObject,
            final EventTypeFragment pPresenter) {
        pObject.privacyPresenter = pPresenter;
    }
}
