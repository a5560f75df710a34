/*
 * Wraps the search_result_event_list_item layout and exposes its summary and title text views.
 * inflate creates the tree and passes the root to bind, which finds both views and returns the
 * binding or throws naming the first missing one.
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
 * View binding of layout/search_result_event_list_item, in the form the view-binding generator gives.
 */
public final class SearchResultEventListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;

    private SearchResultEventListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView summary, @NonNull TextView title) {
        this.rootView = rootView;
        this.summary = summary;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultEventListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so inflate returns the row root. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.search_result_event_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultEventListItemBinding bind(@NonNull View rootView) {
        int id;
        // summary is searched before title. If summary is missing, id stays R.id.summary and title
        // is not searched at all.
        missingId: {
            id = R.id.summary;
            TextView summary = rootView.findViewById(id);
            if (summary == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast.
            return new SearchResultEventListItemBinding((LinearLayout) rootView, summary, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
