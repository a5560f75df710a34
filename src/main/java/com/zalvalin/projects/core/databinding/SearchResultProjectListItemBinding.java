/*
 * Gives typed access to the parts of a project search-result row: an icon container frame, an icon
 * image, a path text and a title. inflate creates the row from its layout and delegates to bind.
 * bind resolves the four children in order and stops at the first absent one.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/search_result_project_list_item, in the form the view-binding generator gives.
 */
public final class SearchResultProjectListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView path;
    @NonNull
    public final TextView title;

    private SearchResultProjectListItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout iconContainer, @NonNull ImageView iconImage, @NonNull TextView path, @NonNull TextView title) {
        this.rootView = rootView;
        this.iconContainer = iconContainer;
        this.iconImage = iconImage;
        this.path = path;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true the row is added through
        // addView, so a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.search_result_project_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultProjectListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, and a null result breaks out with id still naming
        // that view. For example, if the container exists but the image does not, the message
        // names icon_image.
        missingId: {
            id = R.id.icon_container;
            FrameLayout iconContainer = rootView.findViewById(id);
            if (iconContainer == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.path;
            TextView path = rootView.findViewById(id);
            if (path == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded; the root itself is cast, not looked
            // up, so it must be a LinearLayout.
            return new SearchResultProjectListItemBinding((LinearLayout) rootView, iconContainer, iconImage, path, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
