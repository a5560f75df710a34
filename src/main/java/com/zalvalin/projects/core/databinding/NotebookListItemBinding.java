/*
 * Binds the notebook_list_item layout under a LinearLayout root. It holds a nested author-category
 * row, a comment count, a description, an icon image, tags and a title. inflate builds the tree
 * and hands it to bind. bind checks the ids in a fixed order and wraps the row view in
 * AuthorCategoryRowBinding as soon as it is found. The first missing id ends the labeled block and
 * is reported by resource name in a NullPointerException; otherwise one instance holds every
 * child.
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
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout;

/**
 * View binding of layout/notebook_list_item, in the form the view-binding generator gives.
 */
public final class NotebookListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding whose root is the view with id author_category_row.
     */
    @NonNull
    public final AuthorCategoryRowBinding authorCategoryRow;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TagGroupLayout tags;
    @NonNull
    public final TextView title;

    private NotebookListItemBinding(@NonNull LinearLayout rootView, @NonNull AuthorCategoryRowBinding authorCategoryRow, @NonNull TextView commentCount, @NonNull TextView description, @NonNull ImageView iconImage, @NonNull TagGroupLayout tags, @NonNull TextView title) {
        this.rootView = rootView;
        this.authorCategoryRow = authorCategoryRow;
        this.commentCount = commentCount;
        this.description = description;
        this.iconImage = iconImage;
        this.tags = tags;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotebookListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the addView call below. attachToParent true therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.notebook_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotebookListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // author_category_row is checked first. A missing row is reported before any of the
            // text, image or tag views.
            id = R.id.author_category_row;
            View authorCategoryRowView = rootView.findViewById(id);
            if (authorCategoryRowView == null) {
                break missingId;
            }
            // Wrapped before the comment_count lookup, so the nested binding exists even if a
            // later check fails and bind throws.
            AuthorCategoryRowBinding authorCategoryRow = AuthorCategoryRowBinding.bind(authorCategoryRowView);
            id = R.id.comment_count;
            TextView commentCount = rootView.findViewById(id);
            if (commentCount == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.tags;
            TagGroupLayout tags = rootView.findViewById(id);
            if (tags == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // All five direct children and the nested row are resolved by this point. The root
            // must be a LinearLayout for the cast.
            return new NotebookListItemBinding((LinearLayout) rootView, authorCategoryRow, commentCount, description, iconImage, tags, title);
        }
        // Example: with icon_image absent and every earlier view present, id is R.id.icon_image
        // and its entry name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
