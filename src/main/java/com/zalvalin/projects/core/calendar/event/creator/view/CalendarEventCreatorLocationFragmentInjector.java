/*
 * Assigns an InputPresenter to a CalendarEventCreatorLocationFragment's textEditorPresenter field
 * by a plain field write, replacing any earlier value.
 */
package com.zalvalin.projects.core.calendar.event.creator.view;

import com.zalvalin.projects.core.editor2.InputPresenter;

public final class CalendarEventCreatorLocationFragmentInjector {

    public static void setLocationPresenter(final CalendarEventCreatorLocationFragment pObject,
            final InputPresenter pPresenter) {
        pObject.textEditorPresenter = pPresenter;
    }
}
