/*
 * Holds the four child views of a search-result path block: two text views and two nested linear
 * layouts. It is used both on its own through inflate and nested, since the task row's binding
 * calls bind on the view it finds for its path container. All four lookups run against the same
 * root, in a fixed order.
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
 * View binding of layout/search_result_path, in the form the view-binding generator gives.
 */
public final class SearchResultPathBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView pathFirst;
    @NonNull
    public final LinearLayout pathGroup;
    @NonNull
    public final LinearLayout pathPrecedent;
    @NonNull
    public final TextView pathSecond;

    private SearchResultPathBinding(@NonNull LinearLayout rootView, @NonNull TextView pathFirst, @NonNull LinearLayout pathGroup, @NonNull LinearLayout pathPrecedent, @NonNull TextView pathSecond) {
        this.rootView = rootView;
        this.pathFirst = pathFirst;
        this.pathGroup = pathGroup;
        this.pathPrecedent = pathPrecedent;
        this.pathSecond = pathSecond;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultPathBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_result_path, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultPathBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go path_first, path_group, path_precedent, path_second, and id is updated before
        // each. If path_group and path_second are both absent, the error names path_group, because
        // the block is left at the first null.
        missingId: {
            id = R.id.path_first;
            TextView pathFirst = rootView.findViewById(id);
            if (pathFirst == null) {
                break missingId;
            }
            id = R.id.path_group;
            LinearLayout pathGroup = rootView.findViewById(id);
            if (pathGroup == null) {
                break missingId;
            }
            id = R.id.path_precedent;
            LinearLayout pathPrecedent = rootView.findViewById(id);
            if (pathPrecedent == null) {
                break missingId;
            }
            id = R.id.path_second;
            TextView pathSecond = rootView.findViewById(id);
            if (pathSecond == null) {
                break missingId;
            }
            return new SearchResultPathBinding((LinearLayout) rootView, pathFirst, pathGroup, pathPrecedent, pathSecond);
        }
        // Reaching this line means a break occurred; the resource name of the stored id turns the
        // numeric ID into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
