/*
 * Binds the event creator's peek view: an event type image, an editable title, a
 * SelectedPeopleLayout of attendees and an embedded date selector. bind finds the first three as
 * views and the fourth as an included layout, which it hands to
 * EventCreatorDateSelectorBinding.bind, so one call binds both levels.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.zalvalin.projects.core.person.common.selected.view.SelectedPeopleLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/event_creator_peek_layout, in the form the view-binding generator gives.
 */
public final class EventCreatorPeekLayoutBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView eventType;
    @NonNull
    public final EditText creatorTitle;
    @NonNull
    public final SelectedPeopleLayout attendees;
    /**
     * Nested binding whose own root is the view found under date_selector_container.
     */
    @NonNull
    public final EventCreatorDateSelectorBinding dateSelectorContainer;

    private EventCreatorPeekLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView eventType, @NonNull EditText creatorTitle, @NonNull SelectedPeopleLayout attendees, @NonNull EventCreatorDateSelectorBinding dateSelectorContainer) {
        this.rootView = rootView;
        this.eventType = eventType;
        this.creatorTitle = creatorTitle;
        this.attendees = attendees;
        this.dateSelectorContainer = dateSelectorContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventCreatorPeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_creator_peek_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventCreatorPeekLayoutBinding bind(@NonNull View rootView) {
        // Order is event_type, creator_title, attendees, date_selector_container; the first null
        // result ends the chain.
        int id = R.id.event_type;
        ImageView eventType = rootView.findViewById(id);
        if (eventType != null) {
            id = R.id.creator_title;
            EditText creatorTitle = rootView.findViewById(id);
            if (creatorTitle != null) {
                id = R.id.attendees;
                SelectedPeopleLayout attendees = rootView.findViewById(id);
                if (attendees != null) {
                    id = R.id.date_selector_container;
                    // Looked up as a plain View because only its children are needed, through the
                    // nested binding.
                    View dateSelectorContainerView = rootView.findViewById(id);
                    if (dateSelectorContainerView != null) {
                        // A missing start_date, end_date or divider inside the selector makes this
                        // call throw with that child's name, not date_selector_container.
                        EventCreatorDateSelectorBinding dateSelectorContainer = EventCreatorDateSelectorBinding.bind(dateSelectorContainerView);
                        return new EventCreatorPeekLayoutBinding((LinearLayout) rootView, eventType, creatorTitle, attendees, dateSelectorContainer);
                    }
                }
            }
        }
        // Reached for any of the four outer ids; for example, no attendees view gives a message
        // naming attendees, while event_type and creator_title were already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
