/*
 * Binds a profile header under a ConstraintLayout root: name and title texts, a badge text, two
 * images, a Group and a divider, plus a footer bound through GroupedPairBinding. bind looks up
 * nine IDs in order and throws naming the first one that is missing. The footer view is handed to
 * GroupedPairBinding.bind, which checks its own children and throws its own error.
 * TaggedItemBinding in turn binds this class on one of its children, so a single failure can come
 * from any of the three levels.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class ProfileHeaderBinding {
    public final TextView badgeText;
    /**
     * A ConstraintLayout Group; its visibility applies to each view it references.
     */
    public final Group group;
    /**
     * Nested binding over the view with resourceIdGroupedPair; its fields reach into that subtree.
     */
    public final GroupedPairBinding footer;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final TextView nameText;
    public final TextView titleText;

    private final ConstraintLayout root;

    private ProfileHeaderBinding(ConstraintLayout rootView, TextView nameText, ImageView iconImage,
                                 TextView titleText, Group group, ImageView imageOne,
                                 View divider, ImageView imageTwo,
                                 GroupedPairBinding footer, TextView badgeText) {
        this.root = rootView;
        this.nameText = nameText;
        this.titleText = titleText;
        this.group = group;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.footer = footer;
        this.badgeText = badgeText;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // A break leaves id at the lookup that failed; with everything up to the group found but
        // imageOne missing, the message names resourceIdHeaderImage.
        missingId:
        {
            // nameText comes from resourceIdHeaderText and titleText from resourceIdHeaderName, so
            // the field names do not follow the ID names.
            id = ResourceIdConstants.resourceIdHeaderText;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdHeaderIcon;
            // The header icon must be present for bind to succeed, though no field exposes it.
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdHeaderName;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdHeaderGroup;
            Group group = rootView.findViewById(id);
            if (group == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdHeaderImage;
            ImageView imageOne = rootView.findViewById(id);
            if (imageOne == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdDivider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // imageTwo uses the shared resourceIdIcon ID rather than a header-specific one.
            id = ResourceIdConstants.resourceIdIcon;
            ImageView imageTwo = rootView.findViewById(id);
            if (imageTwo == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdGroupedPair;
            // Found as a plain View because GroupedPairBinding.bind casts it to ConstraintLayout
            // itself.
            View footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }
            // If the footer lacks any of its children, this call throws naming the inner ID and
            // never reaches the break, so the id here is not used for that failure.
            GroupedPairBinding footer = GroupedPairBinding.bind(footerView);

            // badgeText comes from the shared resourceIdTitle ID and is the last required view.
            id = ResourceIdConstants.resourceIdTitle;
            TextView badgeText = rootView.findViewById(id);
            if (badgeText == null) {
                break missingId;
            }

            // The root is cast only after every lookup, including the nested footer binding, has
            // succeeded.
            return new ProfileHeaderBinding((ConstraintLayout) rootView, nameText, iconImage,
                    titleText, group, imageOne, divider, imageTwo, footer, badgeText);
        }
        // getResourceName turns the failed ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
