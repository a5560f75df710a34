/*
 * Binds a ConstraintLayout-rooted view showing two text levels, a first and a second context
 * level. Both inflate overloads end in bind, which resolves the two texts by id and returns a
 * binding holding them with the root, or throws if either is absent.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/context_layout, in the form the view-binding generator gives.
 */
public final class ContextLayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView contextFirstLevel;
    @NonNull
    public final TextView contextSecondLevel;

    private ContextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contextFirstLevel, @NonNull TextView contextSecondLevel) {
        this.rootView = rootView;
        this.contextFirstLevel = contextFirstLevel;
        this.contextSecondLevel = contextSecondLevel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.context_layout, parent, false);
        // Attaching is optional; with true and a null parent, parent.addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContextLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, first level then second; if the first is missing, the second is
        // never searched and id names the first.
        missingId: {
            id = R.id.context_first_level;
            TextView contextFirstLevel = rootView.findViewById(id);
            if (contextFirstLevel == null) {
                break missingId;
            }
            id = R.id.context_second_level;
            TextView contextSecondLevel = rootView.findViewById(id);
            if (contextSecondLevel == null) {
                break missingId;
            }
            return new ContextLayoutBinding((ConstraintLayout) rootView, contextFirstLevel, contextSecondLevel);
        }
        // getResourceName turns the int id into its package:type/entry name, giving a readable
        // message for the NullPointerException thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
