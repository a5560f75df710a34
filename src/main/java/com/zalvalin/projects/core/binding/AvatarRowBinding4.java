/*
 * Binds an avatar row: bind() finds the avatar, name and detail views under an inflated root in
 * that order and wraps them, with the root, in an immutable holder. A missing view ends the chain
 * at once with a NullPointerException naming its id. The root must be a LinearLayout, since it is
 * cast for the constructor and returned by getRoot().
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

public final class AvatarRowBinding4 {
    @NonNull
    public final ProjectsAvatarView avatarView;

    @NonNull
    public final TextView detailText;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    private AvatarRowBinding4(
            @NonNull LinearLayout rootView,
            @NonNull ProjectsAvatarView avatarView,
            @NonNull TextView nameText,
            @NonNull TextView detailText
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    @NonNull
    public static AvatarRowBinding4 bind(@NonNull View rootView) {
        // Reassigned before every lookup so that, on failure, it holds the id of the absent view.
        // If only secondaryText is missing, the message names that id.
        int id = ResourceIdConstants.avatar;

        ProjectsAvatarView avatarView = rootView.findViewById(id);
        if (avatarView != null) {
            id = ResourceIdConstants.primaryText;

            TextView nameText = rootView.findViewById(id);
            if (nameText != null) {
                id = ResourceIdConstants.secondaryText;

                TextView detailText = rootView.findViewById(id);
                if (detailText != null) {
                    // The cast happens only once all three children are found, so a root of
                    // another class throws ClassCastException rather than the missing-view error.
                    return new AvatarRowBinding4(
                            (LinearLayout) rootView,
                            avatarView,
                            nameText,
                            detailText
                    );
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
