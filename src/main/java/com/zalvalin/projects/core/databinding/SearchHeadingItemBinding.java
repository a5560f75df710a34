/*
 * Wraps the search_heading_item layout and exposes its one heading_title text view. inflate builds
 * the tree and passes the root to bind, which either returns a binding holding that view or throws
 * naming heading_title.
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

/**
 * View binding of layout/search_heading_item, in the form the view-binding generator gives.
 */
public final class SearchHeadingItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView headingTitle;

    private SearchHeadingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView headingTitle) {
        this.rootView = rootView;
        this.headingTitle = headingTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHeadingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes inflate return the heading root for bind. attachToParent true
        // needs parent to be non-null for addView.
        View root = inflater.inflate(R.layout.search_heading_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchHeadingItemBinding bind(@NonNull View rootView) {
        int id;
        // There is a single lookup, so the only path to the throw is a null heading_title, with id
        // still set to it.
        missingId: {
            id = R.id.heading_title;
            TextView headingTitle = rootView.findViewById(id);
            if (headingTitle == null) {
                break missingId;
            }
            return new SearchHeadingItemBinding((LinearLayout) rootView, headingTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
