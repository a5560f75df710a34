/*
 * Looks up the views of an avatar row under a given root view and keeps them in final fields, so
 * callers do not have to search for them again. The static bind method is the only way to build an
 * instance. It searches for an avatar, a divider, a name text and a detail text, in that order. It
 * then either returns a complete binding or throws naming the first view it could not find. The
 * root is cast to ConstraintLayout and returned as that type by getRoot.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

public final class AvatarRowBinding2 {
    public final ProjectsAvatarView avatar;
    public final TextView detailText;
    public final TextView nameText;

    /**
     * Same object as the view passed to bind, kept with its narrower ConstraintLayout type.
     */
    private final ConstraintLayout root;

    private AvatarRowBinding2(ConstraintLayout rootView, ProjectsAvatarView avatarView, View divider,
                              TextView nameText, TextView detailText) {
        this.root = rootView;
        this.avatar = avatarView;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    @NonNull
    public static AvatarRowBinding2 bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // id is set before every lookup, so a break leaves it at the first view that was not
        // found; with the avatar present and the divider absent, the message names
        // resourceIdDivider.
        missingId:
        {
            id = ResourceIdConstants.resourceIdAvatar;
            ProjectsAvatarView avatarView = rootView.findViewById(id);
            if (avatarView == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdDivider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // nameText comes from resourceIdName and detailText from resourceIdTitle, so the field
            // names follow the row's layout, not the ID names.
            id = ResourceIdConstants.resourceIdName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdTitle;
            TextView detailText = rootView.findViewById(id);
            if (detailText == null) {
                break missingId;
            }

            // The cast comes after every lookup, so a missing view is reported before a root of
            // the wrong type would raise ClassCastException.
            return new AvatarRowBinding2((ConstraintLayout) rootView, avatarView, divider, nameText,
                    detailText);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the ID has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
