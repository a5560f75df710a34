/*
 * Binds a calendar event description block, a LinearLayout root with one text view that bind
 * either finds or reports by id when it is absent.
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
 * View binding of layout/calendar_event_description, in the form the view-binding generator gives.
 */
public final class CalendarEventDescriptionBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView description;

    /**
     * Private: only bind creates instances, after its lookup succeeds.
     */
    private CalendarEventDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarEventDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent, and attaching happens only through addView below.
        View root = inflater.inflate(R.layout.calendar_event_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarEventDescriptionBinding bind(@NonNull View rootView) {
        // With a single lookup, a failure always names description.
        int id = R.id.description;
        TextView description = rootView.findViewById(id);
        if (description != null) {
            // The root is cast only after the text view is found, and a root that is not a
            // LinearLayout throws ClassCastException.
            return new CalendarEventDescriptionBinding((LinearLayout) rootView, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
