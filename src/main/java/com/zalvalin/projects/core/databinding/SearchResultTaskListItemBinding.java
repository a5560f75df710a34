/*
 * Gives typed access to a task search-result row: assignee and date texts, a date group, two
 * images, a title, and a nested path block held as its own SearchResultPathBinding. bind resolves
 * the plain children by ID. For the path container it hands the found view to
 * SearchResultPathBinding.bind, so the nested block is checked with the same fail-fast rule.
 * inflate creates the row and routes through bind.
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
 * View binding of layout/search_result_task_list_item, in the form the view-binding generator gives.
 */
public final class SearchResultTaskListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView assignee;
    @NonNull
    public final TextView date;
    @NonNull
    public final LinearLayout dateGroup;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    /**
     * Exposed as a binding rather than a view, so callers reach pathFirst and the other path
     * fields through it, and the container view itself through its getRoot.
     */
    @NonNull
    public final SearchResultPathBinding pathContainer;
    @NonNull
    public final TextView title;

    private SearchResultTaskListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView assignee, @NonNull TextView date, @NonNull LinearLayout dateGroup, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull SearchResultPathBinding pathContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.assignee = assignee;
        this.date = date;
        this.dateGroup = dateGroup;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.pathContainer = pathContainer;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching keeps parent-derived layout parameters; a true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.search_result_task_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultTaskListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.assignee;
            TextView assignee = rootView.findViewById(id);
            if (assignee == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }
            id = R.id.date_group;
            LinearLayout dateGroup = rootView.findViewById(id);
            if (dateGroup == null) {
                break missingId;
            }
            id = R.id.image_one;
            ImageView imageOne = rootView.findViewById(id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.image_two;
            ImageView imageTwo = rootView.findViewById(id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.path_container;
            // Looked up as a plain View because only the nested binding needs its type. A null
            // here reports path_container, while a child missing inside it is reported by the
            // nested bind with that child's ID.
            View pathContainerView = rootView.findViewById(id);
            if (pathContainerView == null) {
                break missingId;
            }
            // The nested bind casts this view to LinearLayout and may throw before title is ever
            // looked up, so nested errors take precedence over a missing title.
            SearchResultPathBinding pathContainer = SearchResultPathBinding.bind(pathContainerView);
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new SearchResultTaskListItemBinding((LinearLayout) rootView, assignee, date, dateGroup, imageOne, imageTwo, pathContainer, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
