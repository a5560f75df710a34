/*
 * Binds a timed calendar event row on a LinearLayout, with text views for attendees, title and
 * start and end times, plus plain indicator and divider views. inflate builds the layout and
 * defers to bind, which resolves all six children in one labelled block. id is left on the last
 * lookup tried, so a missing view is reported by name. Only a complete set reaches the
 * constructor.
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
 * View binding of layout/calendar_event_list_item, in the form the view-binding generator gives.
 */
public final class CalendarEventListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView attendees;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView endTime;
    @NonNull
    public final View indicator;
    @NonNull
    public final TextView startTime;
    @NonNull
    public final TextView title;

    /**
     * Private; instances exist only after bind has found all six views.
     */
    private CalendarEventListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView attendees,
            @NonNull View divider, @NonNull TextView endTime, @NonNull View indicator,
            @NonNull TextView startTime, @NonNull TextView title) {
        this.rootView = rootView;
        this.attendees = attendees;
        this.divider = divider;
        this.endTime = endTime;
        this.indicator = indicator;
        this.startTime = startTime;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarEventListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only, and the flag controls the explicit addView.
        View root = inflater.inflate(R.layout.calendar_event_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarEventListItemBinding bind(@NonNull View rootView) {
        int id;
        // The order is attendees, divider, end time, indicator, start time, then title. For
        // example, a row with every view but start_time breaks after four successful lookups and
        // reports start_time.
        missingId: {
            id = R.id.attendees;
            TextView attendees = rootView.findViewById(id);
            if (attendees == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.end_time;
            TextView endTime = rootView.findViewById(id);
            if (endTime == null) {
                break missingId;
            }
            id = R.id.indicator;
            View indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.start_time;
            TextView startTime = rootView.findViewById(id);
            if (startTime == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The LinearLayout cast is the final check and throws ClassCastException for any other
            // root.
            return new CalendarEventListItemBinding((LinearLayout) rootView, attendees, divider, endTime,
                    indicator, startTime, title);
        }
        // getResourceName gives the package:type/entry name of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
