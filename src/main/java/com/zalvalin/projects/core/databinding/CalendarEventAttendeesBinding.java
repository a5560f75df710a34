/*
 * Binds a calendar event's attendees section, a LinearLayout holding a SelectedPeopleLayout and a
 * text view. bind finds the two in order using nested checks instead of a labelled block, and
 * throws naming the first one missing.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

import com.zalvalin.projects.core.person.common.selected.view.SelectedPeopleLayout;

/**
 * View binding of layout/calendar_event_attendees, in the form the view-binding generator gives.
 */
public final class CalendarEventAttendeesBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SelectedPeopleLayout attendees;
    @NonNull
    public final TextView noAttendeesText;

    private CalendarEventAttendeesBinding(@NonNull LinearLayout rootView, @NonNull SelectedPeopleLayout attendees, @NonNull TextView noAttendeesText) {
        this.rootView = rootView;
        this.attendees = attendees;
        this.noAttendeesText = noAttendeesText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarEventAttendeesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params without attaching it; addView below does
        // that.
        View root = inflater.inflate(R.layout.calendar_event_attendees, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarEventAttendeesBinding bind(@NonNull View rootView) {
        // id is reassigned before the second lookup, so when control falls out of the nested ifs
        // it names the absent view. For example, it names no_attendees_text if only the people
        // layout exists.
        int id = R.id.attendees;
        SelectedPeopleLayout attendees = rootView.findViewById(id);
        if (attendees != null) {
            id = R.id.no_attendees_text;
            TextView noAttendeesText = rootView.findViewById(id);
            if (noAttendeesText != null) {
                // The LinearLayout cast comes last, and another root type throws
                // ClassCastException.
                return new CalendarEventAttendeesBinding((LinearLayout) rootView, attendees, noAttendeesText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
