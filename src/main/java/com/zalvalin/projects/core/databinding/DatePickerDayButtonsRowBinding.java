/*
 * Binds a LinearLayout row of three day buttons: first, second and third. Callers get the row
 * either by inflating its layout or by binding a view already inflated. Both paths meet in bind,
 * which needs all three buttons present.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/date_picker_day_buttons_row, in the form the view-binding generator gives.
 */
public final class DatePickerDayButtonsRowBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button first;
    @NonNull
    public final Button second;
    @NonNull
    public final Button third;

    private DatePickerDayButtonsRowBinding(@NonNull LinearLayout rootView, @NonNull Button first,
            @NonNull Button second, @NonNull Button third) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerDayButtonsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves the root unattached during inflation even when a parent is given;
        // the parent only shapes its layout parameters.
        View root = inflater.inflate(R.layout.date_picker_day_buttons_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerDayButtonsRowBinding bind(@NonNull View rootView) {
        int id;
        // Buttons are looked up first, second, third, and the first null one ends the block. For
        // example, a row lacking second leaves id at R.id.second, and third is not searched.
        missingId: {
            id = R.id.first;
            Button first = rootView.findViewById(id);
            if (first == null) {
                break missingId;
            }
            id = R.id.second;
            Button second = rootView.findViewById(id);
            if (second == null) {
                break missingId;
            }
            id = R.id.third;
            Button third = rootView.findViewById(id);
            if (third == null) {
                break missingId;
            }
            // All three were non-null here, matching the @NonNull fields.
            return new DatePickerDayButtonsRowBinding((LinearLayout) rootView, first, second, third);
        }
        // Only reached after a break, so id always names a missing button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
