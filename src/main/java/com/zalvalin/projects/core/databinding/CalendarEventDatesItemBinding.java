/*
 * Binds a calendar event's date row, a LinearLayout with a dot separator and two time text views.
 * bind checks the three in order through nested ifs and returns only when all are found. Otherwise
 * it throws naming the first absent id.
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

/**
 * View binding of layout/calendar_event_dates_item, in the form the view-binding generator gives.
 */
public final class CalendarEventDatesItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View dotSeparator;
    @NonNull
    public final TextView eventRelativeTime;
    @NonNull
    public final TextView eventTime;

    private CalendarEventDatesItemBinding(@NonNull LinearLayout rootView, @NonNull View dotSeparator,
            @NonNull TextView eventRelativeTime, @NonNull TextView eventTime) {
        this.rootView = rootView;
        this.dotSeparator = dotSeparator;
        this.eventRelativeTime = eventRelativeTime;
        this.eventTime = eventTime;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarEventDatesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives layout params, and attachment is left to the flag below.
        View root = inflater.inflate(R.layout.calendar_event_dates_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarEventDatesItemBinding bind(@NonNull View rootView) {
        // Each deeper lookup first moves id forward, so falling through names the failed view. For
        // example, it names event_time when the separator and relative time exist.
        int id = R.id.dot_separator;
        View dotSeparator = rootView.findViewById(id);
        if (dotSeparator != null) {
            id = R.id.event_relative_time;
            TextView eventRelativeTime = rootView.findViewById(id);
            if (eventRelativeTime != null) {
                id = R.id.event_time;
                TextView eventTime = rootView.findViewById(id);
                if (eventTime != null) {
                    // The root is cast last, and a root that is not a LinearLayout throws
                    // ClassCastException here.
                    return new CalendarEventDatesItemBinding((LinearLayout) rootView, dotSeparator,
                            eventRelativeTime, eventTime);
                }
            }
        }
        // getResourceName gives the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
