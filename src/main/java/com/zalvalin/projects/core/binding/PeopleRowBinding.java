/*
 * Binds a row that pairs a SelectedPeopleLayout with a summary text under a ConstraintLayout root.
 * bind finds the people layout by resourceIdContent and the summary by resourceIdPeopleSummary. It
 * throws naming the first of the two that is missing.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.person.common.selected.view.SelectedPeopleLayout;

public final class PeopleRowBinding {
    public final SelectedPeopleLayout people;
    public final TextView summary;

    private final ConstraintLayout root;

    private PeopleRowBinding(ConstraintLayout rootView, SelectedPeopleLayout personLayout,
                             TextView summary) {
        this.root = rootView;
        this.people = personLayout;
        this.summary = summary;
    }

    @NonNull
    public static PeopleRowBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        missingId:
        {
            id = ResourceIdConstants.resourceIdContent;
            // resourceIdContent is a TextView in other bindings here; in this layout the view with
            // that ID must be a SelectedPeopleLayout, or the assignment throws ClassCastException.
            SelectedPeopleLayout personLayout = rootView.findViewById(id);
            if (personLayout == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdPeopleSummary;
            TextView summary = rootView.findViewById(id);
            if (summary == null) {
                break missingId;
            }

            // The root is cast only after both children are found.
            return new PeopleRowBinding((ConstraintLayout) rootView, personLayout, summary);
        }

        // With the people layout found but no summary, id is resourceIdPeopleSummary here and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
