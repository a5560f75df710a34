/*
 * Binds the time page of the date-time picker: date and year texts and a TimePicker in a
 * LinearLayout. It can be inflated alone, but DateTimePickerBinding also binds it from the view
 * found under its time_page id.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/date_time_picker_time_page, in the form the view-binding generator gives.
 */
public final class DateTimePickerTimePageBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView date;
    @NonNull
    public final TimePicker timePicker;
    @NonNull
    public final TextView year;

    private DateTimePickerTimePageBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
            @NonNull TimePicker timePicker, @NonNull TextView year) {
        this.rootView = rootView;
        this.date = date;
        this.timePicker = timePicker;
        this.year = year;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateTimePickerTimePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_time_picker_time_page, parent, false);
        // attachToParent true adds the root as the parent's last child; the parent must then be
        // non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateTimePickerTimePageBinding bind(@NonNull View rootView) {
        // Order is date, time_picker, year; id trails the lookups so the thrown message names the
        // first one found missing.
        int id = R.id.date;
        TextView date = rootView.findViewById(id);
        if (date != null) {
            id = R.id.time_picker;
            TimePicker timePicker = rootView.findViewById(id);
            if (timePicker != null) {
                id = R.id.year;
                TextView year = rootView.findViewById(id);
                if (year != null) {
                    // The cast needs the layout's root to be a LinearLayout, else a
                    // ClassCastException is thrown.
                    return new DateTimePickerTimePageBinding((LinearLayout) rootView, date, timePicker, year);
                }
            }
        }
        // The message is the fixed prefix joined with the resource name, for example the prefix
        // followed by the year entry's full name if only year is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
