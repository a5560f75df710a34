/*
 * Binds a people-picker input: bind() finds the selected-people layout and the search field, then
 * binds a nested label panel through LabelPanelBinding.bind, and finally finds the clear button.
 * The results, including the nested binding, become public fields. A missing direct child raises a
 * NullPointerException naming its id. A missing child inside the label panel raises the same
 * exception from the nested bind, naming that inner id instead.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.person.common.selected.view.SelectedPeopleLayout;

public final class PeopleInputBinding {
    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final LabelPanelBinding labelBinding;

    @NonNull
    public final SelectedPeopleLayout peopleLayout;

    @NonNull
    public final EditText searchEdit;

    private PeopleInputBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SelectedPeopleLayout peopleLayout,
            @NonNull EditText searchEdit,
            @NonNull LabelPanelBinding labelBinding,
            @NonNull ConstraintLayout root,
            @NonNull ImageButton clearButton
    ) {
        this.peopleLayout = peopleLayout;
        this.searchEdit = searchEdit;
        this.labelBinding = labelBinding;
        this.clearButton = clearButton;
    }

    @NonNull
    public static PeopleInputBinding bind(@NonNull View rootView) {
        int id = ResourceIdConstants.selectedPeople;

        SelectedPeopleLayout peopleLayout = rootView.findViewById(id);
        if (peopleLayout != null) {
            id = ResourceIdConstants.searchEdit;

            EditText searchEdit = rootView.findViewById(id);
            if (searchEdit != null) {
                id = ResourceIdConstants.labelPanel;

                // Only the presence of the panel view is checked here. Its own children are
                // checked by LabelPanelBinding.bind, which also casts the panel view to
                // ConstraintLayout.
                View labelBinding = rootView.findViewById(id);
                if (labelBinding != null) {
                    LabelPanelBinding labelBinding1 = LabelPanelBinding.bind(labelBinding);
                    // Cast after the nested bind, so a wrong root type shows only once the panel
                    // and its children are found.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    id = ResourceIdConstants.clearButton;

                    ImageButton clearButton = rootView.findViewById(id);
                    if (clearButton != null) {
                        return new PeopleInputBinding(
                                (ConstraintLayout) rootView,
                                peopleLayout,
                                searchEdit,
                                labelBinding1,
                                root,
                                clearButton
                        );
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
