/*
 * Binds the message_notified_people_category_view layout, a LinearLayout that pairs a category
 * view with a selected-people layout. inflate creates the tree and passes it to bind. bind
 * requires both children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.ProjectsCategoryView;
import com.zalvalin.projects.core.person.common.selected.view.SelectedPeopleLayout;

/**
 * View binding of layout/message_notified_people_category_view, in the form the view-binding generator gives.
 */
public final class MessageNotifiedPeopleCategoryViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProjectsCategoryView categoryView;
    @NonNull
    public final SelectedPeopleLayout selectedPeople;

    private MessageNotifiedPeopleCategoryViewBinding(@NonNull LinearLayout rootView, @NonNull ProjectsCategoryView categoryView, @NonNull SelectedPeopleLayout selectedPeople) {
        this.rootView = rootView;
        this.categoryView = categoryView;
        this.selectedPeople = selectedPeople;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageNotifiedPeopleCategoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only providing layout params. addView runs only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.message_notified_people_category_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageNotifiedPeopleCategoryViewBinding bind(@NonNull View rootView) {
        int id;
        // Two lookups in order, category_view first. If both are absent, only category_view is
        // named in the error.
        missingId: {
            id = R.id.category_view;
            ProjectsCategoryView categoryView = rootView.findViewById(id);
            if (categoryView == null) {
                break missingId;
            }
            id = R.id.selected_people;
            SelectedPeopleLayout selectedPeople = rootView.findViewById(id);
            if (selectedPeople == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // both children were found.
            return new MessageNotifiedPeopleCategoryViewBinding((LinearLayout) rootView, categoryView, selectedPeople);
        }
        // Resolves the failed id to its package:type/entry name so the message points at the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
