/*
 * Binds a LinearLayout root that holds a ProjectsCategoryView and a SelectedPeopleLayout. bind
 * finds the category view first and the people layout second, and throws naming whichever ID is
 * missing first. Both views are exposed as final fields, and the root through getRoot.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.ProjectsCategoryView;
import com.zalvalin.projects.core.person.common.selected.view.SelectedPeopleLayout;

public final class ProjectsCategoryBinding {
    public final ProjectsCategoryView categoryView;
    public final SelectedPeopleLayout selectedPeople;

    private final LinearLayout root;

    private ProjectsCategoryBinding(LinearLayout statusLayout, ProjectsCategoryView categoryView,
                                    SelectedPeopleLayout personLayout) {
        this.root = statusLayout;
        this.categoryView = categoryView;
        this.selectedPeople = personLayout;
    }

    @NonNull
    public static ProjectsCategoryBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // If the category view is found but the people layout is not, id is
        // resourceIdSelectedPeople when the block is left, so that ID is the one named.
        missingId:
        {
            id = ResourceIdConstants.resourceIdCategoryView;
            ProjectsCategoryView categoryView = rootView.findViewById(id);
            if (categoryView == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdSelectedPeople;
            SelectedPeopleLayout personLayout = rootView.findViewById(id);
            if (personLayout == null) {
                break missingId;
            }

            // Unlike most bindings here, the root must be a LinearLayout; otherwise the cast
            // throws ClassCastException, and only after both views are found.
            return new ProjectsCategoryBinding((LinearLayout) rootView, categoryView, personLayout);
        }
        // The message carries the resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
