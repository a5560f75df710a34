/*
 * Binds a path editing form: bind() finds a primary edit field, a multi-level path layout and a
 * second edit field under a LinearLayout root, and keeps all three as public fields. Lookups run
 * in that order, and the first missing view raises a NullPointerException with its resource name.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout;

public final class PathEditBinding {
    @NonNull
    public final EditText primaryEdit;

    @NonNull
    public final MultiLevelPathLayout pathLayout;

    @NonNull
    public final EditText secondaryEdit;

    private PathEditBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText primaryEdit,
            @NonNull MultiLevelPathLayout pathLayout,
            @NonNull LinearLayout root,
            @NonNull EditText secondaryEdit
    ) {
        this.primaryEdit = primaryEdit;
        this.pathLayout = pathLayout;
        this.secondaryEdit = secondaryEdit;
    }

    @NonNull
    public static PathEditBinding bind(@NonNull View rootView) {
        int id = ResourceIdConstants.primaryEdit;

        EditText primaryEdit = rootView.findViewById(id);
        if (primaryEdit != null) {
            id = ResourceIdConstants.pathLayout;

            MultiLevelPathLayout pathLayout = rootView.findViewById(id);
            if (pathLayout != null) {
                // Cast after the path layout is found, so a non-LinearLayout root throws
                // ClassCastException before the second edit field is checked.
                LinearLayout root = (LinearLayout) rootView;
                // The second edit field uses the secondaryText id. findViewById casts whatever
                // view has that id, so that view must be an EditText here or the call throws
                // ClassCastException.
                id = ResourceIdConstants.secondaryText;

                EditText secondaryEdit = rootView.findViewById(id);
                if (secondaryEdit != null) {
                    return new PathEditBinding(
                            (LinearLayout) rootView,
                            primaryEdit,
                            pathLayout,
                            root,
                            secondaryEdit
                    );
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
