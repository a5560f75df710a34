/*
 * Sets a CalendarEventLocationEditorFragment's locationPresenter field, which that fragment's
 * getEditorCallback then returns.
 */
package com.zalvalin.projects.core.calendar.event.editor.view;

import com.zalvalin.projects.core.editor2.InputPresenter;

public final class CalendarEventLocationEditorFragmentInjector {

    public static void setLocationPresenter(final CalendarEventLocationEditorFragment pObject,
            final InputPresenter pPresenter) {
        pObject.locationPresenter = pPresenter;
    }
}
