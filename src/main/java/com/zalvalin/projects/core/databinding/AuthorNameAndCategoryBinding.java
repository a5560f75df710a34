/*
 * Binds the author name and category layout, whose root is a ConstraintLayout. bind casts the root
 * into authorNameAndCategory before any lookup. It then finds the name, separator and category in
 * that order and throws on the first one absent, so an instance never holds a null view.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/author_name_and_category, in the form the view-binding generator gives.
 */
public final class AuthorNameAndCategoryBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds the same ConstraintLayout as rootView.
     */
    @NonNull
    public final ConstraintLayout authorNameAndCategory;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final View dotSeparator;
    @NonNull
    public final TextView category;

    private AuthorNameAndCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout authorNameAndCategory, @NonNull TextView authorName, @NonNull View dotSeparator, @NonNull TextView category) {
        this.rootView = rootView;
        this.authorNameAndCategory = authorNameAndCategory;
        this.authorName = authorName;
        this.dotSeparator = dotSeparator;
        this.category = category;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthorNameAndCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.author_name_and_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorNameAndCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root of another type fails here with ClassCastException before any id is checked,
            // so the missing-id message cannot arise for it.
            ConstraintLayout authorNameAndCategory = (ConstraintLayout) rootView;
            id = R.id.author_name;
            TextView authorName = rootView.findViewById(id);
            if (authorName == null) {
                break missingId;
            }
            id = R.id.dot_separator;
            View dotSeparator = rootView.findViewById(id);
            if (dotSeparator == null) {
                break missingId;
            }
            id = R.id.category;
            TextView category = rootView.findViewById(id);
            if (category == null) {
                break missingId;
            }
            // The root is passed twice, once as rootView and once as authorNameAndCategory.
            return new AuthorNameAndCategoryBinding((ConstraintLayout) rootView, authorNameAndCategory, authorName, dotSeparator, category);
        }
        // id is the last one tried, for example category when the name and separator were found.
        // getResourceName gives its package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
