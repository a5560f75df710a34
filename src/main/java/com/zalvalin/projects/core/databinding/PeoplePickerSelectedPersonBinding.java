/*
 * Turns the people_picker_selected_person layout into an object holding its avatar and title
 * views. inflate builds the view tree and passes its root to bind. bind looks each view up once
 * and either returns a binding with non-null fields or throws naming the missing ID.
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
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

/**
 * View binding of layout/people_picker_selected_person, in the form the view-binding generator gives.
 */
public final class PeoplePickerSelectedPersonBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProjectsAvatarView avatar;
    @NonNull
    public final TextView title;

    private PeoplePickerSelectedPersonBinding(@NonNull LinearLayout rootView, @NonNull ProjectsAvatarView avatar,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PeoplePickerSelectedPersonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the parent supply layout parameters, yet makes
        // inflate return the new root. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.people_picker_selected_person, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PeoplePickerSelectedPersonBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the last lookup, so a break leaves it naming the missing view: with avatar
        // found and title absent, the message names R.id.title.
        missingId: {
            id = R.id.avatar;
            ProjectsAvatarView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new PeoplePickerSelectedPersonBinding((LinearLayout) rootView, avatar, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
