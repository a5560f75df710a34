/*
 * Binds the people_picker_selected_people layout, a LinearLayout holding a title, a RecyclerView
 * of selected people and an empty-view container. Both inflate overloads inflate detached and then
 * call bind. bind looks up the three children by id in order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException with the resource name of the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/people_picker_selected_people, in the form the view-binding generator gives.
 */
public final class PeoplePickerSelectedPeopleBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    /**
     * A RecyclerView found by id. The binding only holds it, leaving adapter and layout manager to
     * the caller.
     */
    @NonNull
    public final RecyclerView selectedPeopleList;
    @NonNull
    public final FrameLayout emptyViewContainer;

    private PeoplePickerSelectedPeopleBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView selectedPeopleList, @NonNull FrameLayout emptyViewContainer) {
        this.rootView = rootView;
        this.title = title;
        this.selectedPeopleList = selectedPeopleList;
        this.emptyViewContainer = emptyViewContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PeoplePickerSelectedPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PeoplePickerSelectedPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params. With attachToParent true, addView is called on it,
        // so it must not be null.
        View root = inflater.inflate(R.layout.people_picker_selected_people, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PeoplePickerSelectedPeopleBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If selected_people_list is missing while title exists,
        // the error names selected_people_list.
        missingId: {
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.selected_people_list;
            RecyclerView selectedPeopleList = rootView.findViewById(id);
            if (selectedPeopleList == null) {
                break missingId;
            }
            id = R.id.empty_view_container;
            FrameLayout emptyViewContainer = rootView.findViewById(id);
            if (emptyViewContainer == null) {
                break missingId;
            }
            // Reached only after all three lookups succeed. The root must be a LinearLayout, or
            // this cast throws ClassCastException.
            return new PeoplePickerSelectedPeopleBinding((LinearLayout) rootView, title, selectedPeopleList, emptyViewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
