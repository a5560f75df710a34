/*
 * Gives typed access to the date badge and title of a milestone search-result row. inflate builds
 * the row's view tree and passes it to bind. bind can also attach to a row that already exists; it
 * looks up each child by ID and throws when one is missing.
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
import com.zalvalin.projects.core.common.view.android.datebadge.DateBadgeView;

/**
 * View binding of layout/search_result_milestone_list_item, in the form the view-binding generator gives.
 */
public final class SearchResultMilestoneListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final DateBadgeView icon;
    @NonNull
    public final TextView title;

    private SearchResultMilestoneListItemBinding(@NonNull LinearLayout rootView, @NonNull DateBadgeView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultMilestoneListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the row gets its layout parameters, and attaching is done
        // by hand below, so attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.search_result_milestone_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultMilestoneListItemBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID of the last lookup, so breaking out reports the first view found
        // missing: with icon present and title absent, the message names title.
        missingId: {
            id = R.id.icon;
            DateBadgeView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new SearchResultMilestoneListItemBinding((LinearLayout) rootView, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
