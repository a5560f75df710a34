/*
 * Binds an all-day event card whose root is a CardView. bind checks its four children one by one
 * and stops with a named exception at the first one absent. cardView is filled from the root
 * itself instead of by a lookup.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/calendar_all_day_event_item, in the form the view-binding generator gives.
 */
public final class CalendarAllDayEventItemBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView attendees;
    /**
     * The same CardView as rootView.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final View dotSeparator;
    @NonNull
    public final TextView multiDay;
    @NonNull
    public final TextView title;

    /**
     * Private, so every instance comes through bind with all views present.
     */
    private CalendarAllDayEventItemBinding(@NonNull CardView rootView, @NonNull TextView attendees,
            @NonNull CardView cardView, @NonNull View dotSeparator, @NonNull TextView multiDay,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.attendees = attendees;
        this.cardView = cardView;
        this.dotSeparator = dotSeparator;
        this.multiDay = multiDay;
        this.title = title;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarAllDayEventItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching happens below when requested.
        View root = inflater.inflate(R.layout.calendar_all_day_event_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarAllDayEventItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.attendees;
            TextView attendees = rootView.findViewById(id);
            if (attendees == null) {
                break missingId;
            }
            // The cast sits between lookups. A missing attendees view is reported before a wrong
            // root type, while a wrong root type throws ClassCastException before dot_separator is
            // checked.
            CardView cardView = (CardView) rootView;
            id = R.id.dot_separator;
            View dotSeparator = rootView.findViewById(id);
            if (dotSeparator == null) {
                break missingId;
            }
            id = R.id.multi_day;
            TextView multiDay = rootView.findViewById(id);
            if (multiDay == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new CalendarAllDayEventItemBinding((CardView) rootView, attendees, cardView,
                    dotSeparator, multiDay, title);
        }
        // id still names the failed lookup, for example multi_day when attendees and the separator
        // were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
