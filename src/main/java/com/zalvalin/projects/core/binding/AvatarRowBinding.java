/*
 * Holds typed references to the views of an avatar row whose root is a ConstraintLayout. bind
 * looks the views up in a fixed order: avatar, info, title, subtitle, date. It binds the info view
 * through TwoLineTextBinding as a nested binding. The first view not found stops the chain, and
 * its resource name is reported in a NullPointerException.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

public final class AvatarRowBinding {

    public final ProjectsAvatarView avatar;

    public final TextView date;

    public final TwoLineTextBinding info;

    public final TextView subtitle;

    public final TextView title;

    private final ConstraintLayout rootView;

    private AvatarRowBinding(
            ConstraintLayout rootView,
            ProjectsAvatarView avatar,
            TwoLineTextBinding info,
            TextView title,
            TextView subtitle,
            TextView date
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.info = info;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
    }

    /**
     * id always holds the last ID tried, so after a miss it names the missing view. For example,
     * if title is found but subtitle is not, id is rowSubtitle when the throw is reached.
     */
    public static AvatarRowBinding bind(View rootView) {
        int id = ResourceIdConstants.avatar;
        ProjectsAvatarView avatarView = rootView.findViewById(id);
        if (avatarView != null) {
            id = ResourceIdConstants.info;
            View infoView = rootView.findViewById(id);
            if (infoView != null) {
                // The nested bind throws its own NullPointerException if the info view lacks its
                // two text views.
                TwoLineTextBinding infoBinding = TwoLineTextBinding.bind(infoView);
                id = ResourceIdConstants.rowTitle;
                TextView title = rootView.findViewById(id);
                if (title != null) {
                    id = ResourceIdConstants.rowSubtitle;
                    TextView subtitle = rootView.findViewById(id);
                    if (subtitle != null) {
                        id = ResourceIdConstants.rowDate;
                        TextView date = rootView.findViewById(id);
                        if (date != null) {
                            // The cast throws ClassCastException if the root is not a
                            // ConstraintLayout, even when every view was found.
                            return new AvatarRowBinding((ConstraintLayout) rootView, avatarView, infoBinding, title, subtitle, date);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the ID into its resource name
        // for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
