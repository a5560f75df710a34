/*
 * Gives typed references to the views of an activity list row. inflate expands the layout and
 * passes its root to bind, which looks up each required child by id. bind wraps the found context
 * view in a ContextLayoutBinding, and only then builds the instance through the private
 * constructor. A missing child makes bind throw rather than return a partial binding, so every
 * public field is non-null once an instance exists.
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
 * View binding of layout/activity_list_item, in the form the view-binding generator gives.
 */
public final class ActivityListItemBinding {
    /**
     * The inflated root, reachable from outside only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProjectsAvatarView avatar;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView description;
    /**
     * A binding for the included section rather than a plain view.
     */
    @NonNull
    public final ContextLayoutBinding contextLayout;
    @NonNull
    public final TextView time;

    private ActivityListItemBinding(@NonNull LinearLayout rootView, @NonNull ProjectsAvatarView avatar, @NonNull TextView summary, @NonNull TextView description, @NonNull ContextLayoutBinding contextLayout, @NonNull TextView time) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.summary = summary;
        this.description = description;
        this.contextLayout = contextLayout;
        this.time = time;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach off, so it still shapes the root's layout params while
        // the add happens explicitly below. A true attachToParent therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried, so
        // the error names the first missing view in lookup order. For example, a row lacking
        // summary reports summary even if time is also absent.
        missingId: {
            id = R.id.avatar;
            ProjectsAvatarView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.summary;
            TextView summary = rootView.findViewById(id);
            if (summary == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.context_layout;
            View contextLayoutView = rootView.findViewById(id);
            if (contextLayoutView == null) {
                break missingId;
            }
            // The context view is wrapped before time is looked up.
            ContextLayoutBinding contextLayout = ContextLayoutBinding.bind(contextLayoutView);
            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }
            return new ActivityListItemBinding((LinearLayout) rootView, avatar, summary, description, contextLayout, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
