/*
 * Binds a time picker layout: bind() finds a subtitle, the time picker and a title under a
 * ConstraintLayout root, in that order. It exposes them as public fields, with the root available
 * through getRoot(). The first missing view stops the chain with a NullPointerException naming its
 * id.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class TimePickerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TimePicker timePicker;

    /**
     * The subtitle comes before the time picker in the parameter list, matching the lookup order.
     * The two TextView parameters are positional, so swapping them compiles but crosses title and
     * subtitle.
     */
    private TimePickerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView subtitleText,
            @NonNull TimePicker timePicker,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.timePicker = timePicker;
        this.titleText = titleText;
    }

    @NonNull
    public static TimePickerBinding bind(@NonNull View rootView) {
        int id = ResourceIdConstants.timePickerSubtitle;

        TextView subtitleText = rootView.findViewById(id);
        if (subtitleText != null) {
            id = ResourceIdConstants.timePicker;

            TimePicker timePicker = rootView.findViewById(id);
            if (timePicker != null) {
                id = ResourceIdConstants.timePickerTitle;

                TextView titleText = rootView.findViewById(id);
                if (titleText != null) {
                    return new TimePickerBinding(
                            (ConstraintLayout) rootView,
                            subtitleText,
                            timePicker,
                            titleText
                    );
                }
            }
        }

        // id still holds the failing lookup, for example timePickerTitle when only the title is
        // absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
