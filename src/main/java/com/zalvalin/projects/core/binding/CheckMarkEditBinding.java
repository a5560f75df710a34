/*
 * Binds a check-mark input layout: bind() looks up an icon, a check-mark button, the frame around
 * it and an edit field under a FrameLayout root, and keeps the four found views as public final
 * fields. Each lookup runs only if the previous one succeeded. The first absent id is reported
 * through a NullPointerException carrying its resource name.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton;

public final class CheckMarkEditBinding {
    @NonNull
    public final FrameLayout buttonFrame;

    @NonNull
    public final CheckMarkButton checkMarkButton;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ImageView iconView;

    private CheckMarkEditBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView iconView,
            @NonNull FrameLayout root,
            @NonNull CheckMarkButton checkMarkButton,
            @NonNull FrameLayout buttonFrame,
            @NonNull EditText inputEdit
    ) {
        this.iconView = iconView;
        this.checkMarkButton = checkMarkButton;
        this.buttonFrame = buttonFrame;
        this.inputEdit = inputEdit;
    }

    @NonNull
    public static CheckMarkEditBinding bind(@NonNull View rootView) {
        int id = ResourceIdConstants.checkMarkIcon;

        ImageView iconView = rootView.findViewById(id);
        if (iconView != null) {
            // The root is cast to FrameLayout right after the icon is found, so a root of another
            // type throws ClassCastException here, before the button and frame are checked.
            FrameLayout root = (FrameLayout) rootView;
            id = ResourceIdConstants.checkMarkButton;

            CheckMarkButton checkMarkButton = rootView.findViewById(id);
            if (checkMarkButton != null) {
                id = ResourceIdConstants.checkMarkButtonFrame;

                FrameLayout buttonFrame = rootView.findViewById(id);
                if (buttonFrame != null) {
                    // The edit field is looked up under the shared secondaryText id, which other
                    // bindings read as a text view. If that id occurs more than once under the
                    // root, findViewById uses the first match in the tree.
                    id = ResourceIdConstants.secondaryText;

                    EditText inputEdit = rootView.findViewById(id);
                    if (inputEdit != null) {
                        return new CheckMarkEditBinding(
                                (FrameLayout) rootView,
                                iconView,
                                root,
                                checkMarkButton,
                                buttonFrame,
                                inputEdit
                        );
                    }
                }
            }
        }

        // Reached from any failed check, with id left at the lookup that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
