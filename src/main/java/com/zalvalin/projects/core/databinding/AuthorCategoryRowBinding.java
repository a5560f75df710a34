/*
 * Binds the author and category row. inflate expands the layout, and bind finds the name, category
 * and separator children under its root, throwing as soon as one is absent. The root itself serves
 * as authorNameAndCategory, so no lookup is made for that field.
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
 * View binding of layout/author_category_row, in the form the view-binding generator gives.
 */
public final class AuthorCategoryRowBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same object as rootView, set in the constructor rather than found by id.
     */
    @NonNull
    public final LinearLayout authorNameAndCategory;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final TextView category;
    @NonNull
    public final View dotSeparator;

    private AuthorCategoryRowBinding(@NonNull LinearLayout rootView, @NonNull TextView authorName, @NonNull TextView category, @NonNull View dotSeparator) {
        this.rootView = rootView;
        this.authorNameAndCategory = rootView;
        this.authorName = authorName;
        this.category = category;
        this.dotSeparator = dotSeparator;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthorCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, while attaching stays under attachToParent. A true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.author_category_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorCategoryRowBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the lookup that failed, and getResourceName turns it into the
        // package:type/entry name used in the message.
        missingId: {
            id = R.id.author_name;
            TextView authorName = rootView.findViewById(id);
            if (authorName == null) {
                break missingId;
            }
            id = R.id.category;
            TextView category = rootView.findViewById(id);
            if (category == null) {
                break missingId;
            }
            id = R.id.dot_separator;
            View dotSeparator = rootView.findViewById(id);
            if (dotSeparator == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new AuthorCategoryRowBinding((LinearLayout) rootView, authorName, category, dotSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
