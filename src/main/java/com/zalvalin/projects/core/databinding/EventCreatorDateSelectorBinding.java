/*
 * Binds a date selector row of four texts: a start date, an end date and two dividers.
 * EventCreatorPeekLayoutBinding binds it from its date_selector_container view, and it can also be
 * inflated on its own. Both ways go through bind, which needs all four texts.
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
 * View binding of layout/event_creator_date_selector, in the form the view-binding generator gives.
 */
public final class EventCreatorDateSelectorBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView startDate;
    @NonNull
    public final TextView endDate;
    /**
     * Dividers are looked up as TextViews; bind throws if either id is absent.
     */
    @NonNull
    public final TextView firstDivider;
    @NonNull
    public final TextView secondDivider;

    private EventCreatorDateSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView startDate, @NonNull TextView endDate, @NonNull TextView firstDivider, @NonNull TextView secondDivider) {
        this.rootView = rootView;
        this.startDate = startDate;
        this.endDate = endDate;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventCreatorDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null; then no layout parameters are derived from it, and attachToParent
        // must be false.
        View root = inflater.inflate(R.layout.event_creator_date_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventCreatorDateSelectorBinding bind(@NonNull View rootView) {
        // Lookups go start_date, end_date, first_divider, second_divider; because id is reassigned
        // just before each, the failure path names the first absent view.
        int id = R.id.start_date;
        TextView startDate = rootView.findViewById(id);
        if (startDate != null) {
            id = R.id.end_date;
            TextView endDate = rootView.findViewById(id);
            if (endDate != null) {
                id = R.id.first_divider;
                TextView firstDivider = rootView.findViewById(id);
                if (firstDivider != null) {
                    id = R.id.second_divider;
                    TextView secondDivider = rootView.findViewById(id);
                    if (secondDivider != null) {
                        // The root must be a LinearLayout for this cast to succeed.
                        return new EventCreatorDateSelectorBinding((LinearLayout) rootView, startDate, endDate, firstDivider, secondDivider);
                    }
                }
            }
        }
        // When bound through EventCreatorPeekLayoutBinding, this exception propagates out of that
        // class's bind unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
