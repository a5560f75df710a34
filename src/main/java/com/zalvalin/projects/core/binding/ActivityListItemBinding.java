package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

/**
 * Holds the views of an activity row (layout activity_list_item): avatar, summary, description,
 * time and the two-level context line. Notification rows include it as their header.
 */
public final class ActivityListItemBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProjectsAvatarView avatar;

    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView description;

    @NonNull
    public final TwoLineTextBinding contextLayout;

    @NonNull
    public final TextView time;

    private ActivityListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProjectsAvatarView avatar,
            @NonNull TextView summary,
            @NonNull TextView description,
            @NonNull TwoLineTextBinding contextLayout,
            @NonNull TextView time
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.summary = summary;
        this.description = description;
        this.contextLayout = contextLayout;
        this.time = time;
    }

    @NonNull
    public static ActivityListItemBinding bind(@NonNull View rootView) {
        int id = R.id.avatar;
        ProjectsAvatarView avatar = rootView.findViewById(id);
        if (avatar != null) {
            id = R.id.summary;
            TextView summary = rootView.findViewById(id);
            if (summary != null) {
                id = R.id.description;
                TextView description = rootView.findViewById(id);
                if (description != null) {
                    id = R.id.context_layout;
                    View contextView = rootView.findViewById(id);
                    if (contextView != null) {
                        TwoLineTextBinding contextLayout = TwoLineTextBinding.bind(contextView);
                        id = R.id.time;
                        TextView time = rootView.findViewById(id);
                        if (time != null) {
                            return new ActivityListItemBinding((ConstraintLayout) rootView, avatar, summary,
                                    description, contextLayout, time);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
