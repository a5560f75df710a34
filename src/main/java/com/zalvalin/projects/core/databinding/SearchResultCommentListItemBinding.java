/*
 * Wraps the search_result_comment_list_item layout: author name, avatar, body and creation-date
 * views, plus a footer that is itself wrapped in a SearchResultPathBinding. inflate builds the
 * tree and calls bind. bind looks up the five views in order, binds the footer's subtree, and
 * returns the composite binding or throws naming the first missing ID.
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
 * View binding of layout/search_result_comment_list_item, in the form the view-binding generator gives.
 */
public final class SearchResultCommentListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final ProjectsAvatarView avatarImage;
    @NonNull
    public final TextView body;
    @NonNull
    public final TextView createdOn;
    /**
     * This is a nested binding rather than a raw view, so callers reach the footer's own views
     * through it.
     */
    @NonNull
    public final SearchResultPathBinding footer;

    private SearchResultCommentListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView authorName, @NonNull ProjectsAvatarView avatarImage, @NonNull TextView body, @NonNull TextView createdOn, @NonNull SearchResultPathBinding footer) {
        this.rootView = rootView;
        this.authorName = authorName;
        this.avatarImage = avatarImage;
        this.body = body;
        this.createdOn = createdOn;
        this.footer = footer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the comment row root is returned. A true attachToParent then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.search_result_comment_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultCommentListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the failing lookup; for example, a missing body stops the search
        // before created_on and footer.
        missingId: {
            id = R.id.author_name;
            TextView authorName = rootView.findViewById(id);
            if (authorName == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ProjectsAvatarView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.body;
            TextView body = rootView.findViewById(id);
            if (body == null) {
                break missingId;
            }
            id = R.id.created_on;
            TextView createdOn = rootView.findViewById(id);
            if (createdOn == null) {
                break missingId;
            }
            id = R.id.footer;
            // The footer is first found as a plain View, so its absence is reported here with id
            // set to R.id.footer, like the other lookups.
            View footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }
            // The footer subtree is bound by SearchResultPathBinding.bind, and this happens only
            // after all five lookups have succeeded.
            SearchResultPathBinding footer = SearchResultPathBinding.bind(footerView);
            return new SearchResultCommentListItemBinding((LinearLayout) rootView, authorName, avatarImage, body, createdOn, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
