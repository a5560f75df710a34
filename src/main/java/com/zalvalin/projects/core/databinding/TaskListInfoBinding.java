/*
 * Gives typed access to the three texts of a task list information block: title, description and a
 * separate empty description. inflate creates the block from its layout and passes it to bind.
 * bind finds description, empty_description and title in that order and throws on the first one
 * missing.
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
 * View binding of layout/task_list_info, in the form the view-binding generator gives.
 */
public final class TaskListInfoBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView emptyDescription;
    @NonNull
    public final TextView title;

    private TaskListInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
            @NonNull TextView emptyDescription, @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.emptyDescription = emptyDescription;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskListInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout parameters but never attaches; attaching is a
        // separate addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.task_list_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskListInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.empty_description;
            TextView emptyDescription = rootView.findViewById(id);
            if (emptyDescription == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // Casting the root means it must be a LinearLayout, or this line throws
            // ClassCastException.
            return new TaskListInfoBinding((LinearLayout) rootView, description, emptyDescription, title);
        }
        // Reached only by a break, so id names the missing view: empty_description when
        // description exists and it does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
