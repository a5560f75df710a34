/*
 * Wraps the projects_list_item layout with a LinearLayout root, exposing a check-mark container, a
 * divider, two image views and the project name text. Callers go through inflate, which creates
 * the tree and passes its root to bind, or call bind on a root they already have. bind looks up
 * all five views once, so later code reads fields instead of searching the tree.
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
 * View binding of layout/projects_list_item, in the form the view-binding generator gives.
 */
public final class ProjectsListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout checkmarkContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView projectActionStar;
    @NonNull
    public final ImageView projectCategoryBullet;
    @NonNull
    public final TextView projectName;

    private ProjectsListItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout checkmarkContainer,
            @NonNull View divider, @NonNull ImageView projectActionStar, @NonNull ImageView projectCategoryBullet,
            @NonNull TextView projectName) {
        this.rootView = rootView;
        this.checkmarkContainer = checkmarkContainer;
        this.divider = divider;
        this.projectActionStar = projectActionStar;
        this.projectCategoryBullet = projectCategoryBullet;
        this.projectName = projectName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProjectsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so it returns the item root. The optional addView
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.projects_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectsListItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go checkmark_container, divider, project_action_star, project_category_bullet,
        // project_name. A null at any step breaks out with id naming that view, and the later ones
        // are not searched.
        missingId: {
            id = R.id.checkmark_container;
            FrameLayout checkmarkContainer = rootView.findViewById(id);
            if (checkmarkContainer == null) {
                break missingId;
            }
            id = R.id.divider;
            // divider is held as a plain View, so any view type with this ID satisfies the lookup.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.project_action_star;
            ImageView projectActionStar = rootView.findViewById(id);
            if (projectActionStar == null) {
                break missingId;
            }
            id = R.id.project_category_bullet;
            ImageView projectCategoryBullet = rootView.findViewById(id);
            if (projectCategoryBullet == null) {
                break missingId;
            }
            id = R.id.project_name;
            TextView projectName = rootView.findViewById(id);
            if (projectName == null) {
                break missingId;
            }
            return new ProjectsListItemBinding((LinearLayout) rootView, checkmarkContainer, divider,
                    projectActionStar, projectCategoryBullet, projectName);
        }
        // getResourceName turns the numeric ID into its full resource name for the message. The
        // exception is thrown instead of returning a binding with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
