/*
 * Binds a row with a check mark button, a title, a subtitle, a divider and a FrameLayout container
 * under a ConstraintLayout root. bind looks up each view by its own check-mark ID in a fixed
 * order. It fails with one NullPointerException naming the first ID it could not find. The views
 * it finds are kept in public final fields, so the binding keeps exactly the views that were
 * present when bind ran.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton;

public final class CheckMarkRowBinding {
    public final CheckMarkButton checkMark;
    /**
     * Found by ID under the root rather than cast from it, so it must be a FrameLayout carrying
     * resourceIdCheckMarkContainer.
     */
    public final FrameLayout container;
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;

    private final ConstraintLayout root;

    private CheckMarkRowBinding(ConstraintLayout rootView, FrameLayout frameLayout, View divider,
                                CheckMarkButton checkMark, TextView titleText, TextView subtitleText) {
        this.root = rootView;
        this.container = frameLayout;
        this.divider = divider;
        this.checkMark = checkMark;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CheckMarkRowBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // A break leaves id at the ID that failed; with container and divider present but no check
        // mark, the message names resourceIdCheckMark.
        missingId:
        {
            id = ResourceIdConstants.resourceIdCheckMarkContainer;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdCheckMarkDivider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdCheckMark;
            // The view must be a CheckMarkButton; a view with this ID of another type throws
            // ClassCastException here, not the missing-view error.
            CheckMarkButton checkMark = rootView.findViewById(id);
            if (checkMark == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdCheckMarkTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdCheckMarkSubtitle;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // Casting the root last means every child is checked before a non-ConstraintLayout
            // root can raise ClassCastException.
            return new CheckMarkRowBinding((ConstraintLayout) rootView, frameLayout, divider,
                    checkMark, titleText, subtitleText);
        }
        // The resource name of the failed ID is appended to the fixed prefix, giving one message
        // per missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
