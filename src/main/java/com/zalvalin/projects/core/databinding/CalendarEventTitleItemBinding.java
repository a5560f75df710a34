/*
 * Gives typed access to a row holding a privacy indicator image and a title text. inflate builds
 * the row from its layout and passes it to bind, which looks up both children by id and either
 * wraps them or throws, naming the first one absent.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/calendar_event_title_item, in the form the view-binding generator gives.
 */
public final class CalendarEventTitleItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView privacyIndicator;
    @NonNull
    public final TextView title;

    private CalendarEventTitleItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView privacyIndicator, @NonNull TextView title) {
        this.rootView = rootView;
        this.privacyIndicator = privacyIndicator;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarEventTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root gets matching layout parameters; attaching happens in
        // the next step, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.calendar_event_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarEventTitleItemBinding bind(@NonNull View rootView) {
        // id keeps the last id tried: if privacy_indicator is found but title is not, the message
        // below names title.
        int id = R.id.privacy_indicator;
        ImageView privacyIndicator = rootView.findViewById(id);
        if (privacyIndicator != null) {
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title != null) {
                return new CalendarEventTitleItemBinding((LinearLayout) rootView, privacyIndicator, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
