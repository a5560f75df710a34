/*
 * Stores an InputView, passed as pPresenter, in a CalendarEventTitleEditorFragment's
 * singleLinePresenter field, replacing any earlier value.
 */
package com.zalvalin.projects.core.calendar.event.editor.view;

import com.zalvalin.projects.core.editor2.InputView;

public final class CalendarEventTitleEditorFragmentInjector {

    public static void setTitlePresenter(final CalendarEventTitleEditorFragment pObject,
            final InputView pPresenter) {
        pObject.singleLinePresenter = pPresenter;
    }
}
