/*
 * Assigns an InputPresenter to a CalendarEventDescriptionEditorFragment's textEditorPresenter
 * field by a plain field write, replacing any earlier value.
 */
package com.zalvalin.projects.core.calendar.event.editor.view;

import com.zalvalin.projects.core.editor2.InputPresenter;

public final class CalendarEventDescriptionEditorFragmentInjector {

    public static void setDescriptionPresenter(final CalendarEventDescriptionEditorFragment pObject,
            final InputPresenter pPresenter) {
        pObject.textEditorPresenter = pPresenter;
    }
}
