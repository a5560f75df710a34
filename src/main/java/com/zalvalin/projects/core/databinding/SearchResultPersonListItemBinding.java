/*
 * Gives typed access to the avatar, subtitle and title of a person search-result row. Its root is
 * a FrameLayout, which getRoot returns and bind casts to. bind checks avatar, subtitle and title
 * in that order and throws on the first one missing.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

/**
 * View binding of layout/search_result_person_list_item, in the form the view-binding generator gives.
 */
public final class SearchResultPersonListItemBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ProjectsAvatarView avatar;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    private SearchResultPersonListItemBinding(@NonNull FrameLayout rootView, @NonNull ProjectsAvatarView avatar,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultPersonListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters, and attachment follows as a separate
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.search_result_person_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultPersonListItemBinding bind(@NonNull View rootView) {
        int id;
        // findViewById also matches the root itself, so a root carrying one of these IDs would be
        // returned in place of a child.
        missingId: {
            id = R.id.avatar;
            ProjectsAvatarView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // A root view that is not a FrameLayout fails here with ClassCastException, after all
            // three children were already found.
            return new SearchResultPersonListItemBinding((FrameLayout) rootView, avatar, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
