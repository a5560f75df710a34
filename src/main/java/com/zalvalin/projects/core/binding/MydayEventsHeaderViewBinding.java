/*
 * Binds the my-day events header, a LinearLayout holding a greeting text and a second text.
 * inflate creates the views, and bind finds the greeting first and then the text, throwing for the
 * first one absent.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/myday_events_header_view, in the form the view-binding generator gives.
 */
public final class MydayEventsHeaderViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView myDayGreeting;
    @NonNull
    public final TextView myDayText;

    private MydayEventsHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView myDayGreeting, @NonNull TextView myDayText) {
        this.rootView = rootView;
        this.myDayGreeting = myDayGreeting;
        this.myDayText = myDayText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MydayEventsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens through addView, so a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.myday_events_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MydayEventsHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // When a view is missing, the break leaves id set to that view's id, which the message
        // below resolves to a name.
        missingId: {
            id = R.id.my_day_greeting;
            TextView myDayGreeting = rootView.findViewById(id);
            if (myDayGreeting == null) {
                break missingId;
            }
            id = R.id.my_day_text;
            TextView myDayText = rootView.findViewById(id);
            if (myDayText == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout's root must be one.
            return new MydayEventsHeaderViewBinding((LinearLayout) rootView, myDayGreeting, myDayText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
