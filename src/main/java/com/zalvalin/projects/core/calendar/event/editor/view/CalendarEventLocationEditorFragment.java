/*
 * Specializes CalendarEventTextEditorFragment for an event's location. newInstance packs the
 * entity id and the starting text into the fragment arguments. The overrides supply the hint and
 * title string ids, the injection hook and the presenter used as editor callback.
 * getEditorCallback hands back whatever locationPresenter holds, and that field stays null until
 * something sets it, such as CalendarEventLocationEditorFragmentInjector.
 */
package com.zalvalin.projects.core.calendar.event.editor.view;

import android.os.Bundle;

import com.zalvalin.projects.core.StringIds;
import com.zalvalin.projects.core.editor2.InputPresenter;
import com.zalvalin.projects.core.injection.FragmentInjector;

public class CalendarEventLocationEditorFragment extends CalendarEventTextEditorFragment {

    InputPresenter locationPresenter;

    /**
     * putLong takes a primitive long, so a null pEntityId is unboxed here and throws a
     * NullPointerException.
     */
    public static CalendarEventLocationEditorFragment newInstance(final Long pEntityId, final CharSequence pLocation) {
        final CalendarEventLocationEditorFragment editFragment = new CalendarEventLocationEditorFragment();
        final Bundle args = new Bundle();
        args.putCharSequence("arg_text", pLocation);
        args.putLong("arg_entity_id", pEntityId);
        editFragment.setArguments(args);

        return editFragment;
    }

    @Override
    protected int getHintResId() {
        return StringIds.eventLocationHint;
    }

    @Override
    protected int getTitleResId() {
        return StringIds.eventLocationTitle;
    }

    @Override
    protected final InputPresenter getEditorCallback() {
        return locationPresenter;
    }

    @Override
    protected void injectComponent(final FragmentInjector pInjector) {
        pInjector.injectCalendarEventLocationEditorFragment(this);
    }

    @Override
    public String getLabel() {
        return "CalendarEventLocationEditor";
    }

}
