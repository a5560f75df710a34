/*
 * Wraps the recent_search_list_item layout and exposes its single recent_query text view. inflate
 * creates the tree and passes its root to bind, which returns the binding or throws naming
 * recent_query if that view is absent.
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
 * View binding of layout/recent_search_list_item, in the form the view-binding generator gives.
 */
public final class RecentSearchListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView recentQuery;

    private RecentSearchListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView recentQuery) {
        this.rootView = rootView;
        this.recentQuery = recentQuery;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand so inflate returns the row root. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.recent_search_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentSearchListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup also covers rootView itself, since findViewById checks the view it is
            // called on as well as its descendants.
            id = R.id.recent_query;
            TextView recentQuery = rootView.findViewById(id);
            if (recentQuery == null) {
                break missingId;
            }
            // rootView must be a LinearLayout; other root types fail this cast with
            // ClassCastException.
            return new RecentSearchListItemBinding((LinearLayout) rootView, recentQuery);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
