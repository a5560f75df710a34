/*
 * Binds a date-and-time picker: an all-day row with its switch, a TabLayout, and an embedded time
 * page that gets its own binding. bind checks the four ids in a fixed nested order. Only once all
 * are found does it delegate the time page to DateTimePickerTimePageBinding.bind and build this
 * object.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.tabs.TabLayout;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/date_time_picker, in the form the view-binding generator gives.
 */
public final class DateTimePickerBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout allDayLayout;
    @NonNull
    public final SwitchCompat isAllDay;
    @NonNull
    public final TabLayout tabs;
    /**
     * Binding of the included time page, built from the view found under time_page rather than a
     * plain view reference.
     */
    @NonNull
    public final DateTimePickerTimePageBinding timePage;

    private DateTimePickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allDayLayout,
            @NonNull SwitchCompat isAllDay, @NonNull TabLayout tabs,
            @NonNull DateTimePickerTimePageBinding timePage) {
        this.rootView = rootView;
        this.allDayLayout = allDayLayout;
        this.isAllDay = isAllDay;
        this.tabs = tabs;
        this.timePage = timePage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateTimePickerBinding bind(@NonNull View rootView) {
        // Each nested if runs only when the previous lookup succeeded; id is advanced before each
        // lookup so the failure path below names the right view.
        int id = R.id.all_day_layout;
        LinearLayout allDayLayout = rootView.findViewById(id);
        if (allDayLayout != null) {
            id = R.id.is_all_day;
            SwitchCompat isAllDay = rootView.findViewById(id);
            if (isAllDay != null) {
                id = R.id.tabs;
                TabLayout tabs = rootView.findViewById(id);
                if (tabs != null) {
                    id = R.id.time_page;
                    View timePage = rootView.findViewById(id);
                    if (timePage != null) {
                        // The child bind can itself throw a NullPointerException, naming date,
                        // time_picker or year inside the time page rather than an id of this
                        // layout.
                        DateTimePickerTimePageBinding timePageBinding = DateTimePickerTimePageBinding.bind(timePage);
                        return new DateTimePickerBinding((LinearLayout) rootView, allDayLayout, isAllDay, tabs,
                                timePageBinding);
                    }
                }
            }
        }
        // Reached when any of the four lookups is null; for example, a missing tabs view leaves id
        // at R.id.tabs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
