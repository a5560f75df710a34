/*
 * Wraps the project_hub_fragment layout, whose root is a FrameLayout, holding an avatar image, a
 * title, a card container, a category container and a category view as typed fields. The
 * one-argument inflate delegates to the three-argument one, which inflates and then calls bind.
 * bind resolves the five views in a fixed order and returns a fully populated binding, or throws
 * with the first missing view's resource name.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.CircularImageView;
import com.zalvalin.projects.core.common.view.android.views.ProjectsCategoryView;

/**
 * View binding of layout/project_hub_fragment, in the form the view-binding generator gives.
 */
public final class ProjectHubFragmentBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CircularImageView avatarImage;
    @NonNull
    public final TextView projectHubTitle;
    @NonNull
    public final FrameLayout cardView;
    @NonNull
    public final LinearLayout projectHubCategoryContainer;
    @NonNull
    public final ProjectsCategoryView categoryView;

    private ProjectHubFragmentBinding(@NonNull FrameLayout rootView, @NonNull CircularImageView avatarImage, @NonNull TextView projectHubTitle, @NonNull FrameLayout cardView, @NonNull LinearLayout projectHubCategoryContainer, @NonNull ProjectsCategoryView categoryView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.projectHubTitle = projectHubTitle;
        this.cardView = cardView;
        this.projectHubCategoryContainer = projectHubCategoryContainer;
        this.categoryView = categoryView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProjectHubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the inflated root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectHubFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so inflate can derive layout parameters; attaching is left to
        // addView below so that root is the layout's own top view. With attachToParent true,
        // parent cannot be null.
        View root = inflater.inflate(R.layout.project_hub_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectHubFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so on a break it identifies the failing view. If
        // card_view is absent, id equals R.id.card_view and the two later lookups are skipped.
        missingId: {
            id = R.id.avatar_image;
            CircularImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.project_hub_title;
            TextView projectHubTitle = rootView.findViewById(id);
            if (projectHubTitle == null) {
                break missingId;
            }
            id = R.id.card_view;
            FrameLayout cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.project_hub_category_container;
            LinearLayout projectHubCategoryContainer = rootView.findViewById(id);
            if (projectHubCategoryContainer == null) {
                break missingId;
            }
            id = R.id.category_view;
            ProjectsCategoryView categoryView = rootView.findViewById(id);
            if (categoryView == null) {
                break missingId;
            }
            // rootView is cast to FrameLayout, so calling bind on a view of another type throws
            // ClassCastException after all lookups pass.
            return new ProjectHubFragmentBinding((FrameLayout) rootView, avatarImage, projectHubTitle, cardView, projectHubCategoryContainer, categoryView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
