/*
 * Binds a profile row's views once. bind() looks up five required children of an already inflated
 * root by resource id, in a fixed order, and stops at the first one that is absent. On success the
 * found views go to the private constructor and are exposed as final fields, with the root
 * available through getRoot(). On failure the id of the missing view is turned into its resource
 * name for a NullPointerException.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.CircularImageView;

public final class AvatarProfileBinding {
    @NonNull
    public final CircularImageView avatar;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    private final View rootView;

    private AvatarProfileBinding(
            @NonNull View rootView,
            @NonNull CircularImageView avatarView,
            @NonNull ImageView badgeImage,
            @NonNull View dividerView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.avatar = avatarView;
        this.chevron = badgeImage;
        this.title = titleText;
        this.subtitle = subtitleText;
    }

    @NonNull
    public static AvatarProfileBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a failed lookup it names the view that
        // was missing. For example, if the badge lookup returns null, the error reports
        // badgeImage's name.
        int id = ResourceIdConstants.circularAvatar;

        // findViewById searches the root and its descendants, and the result is cast to the
        // declared type, so a view with the right id but another class throws ClassCastException
        // instead.
        CircularImageView avatarView = rootView.findViewById(id);
        if (avatarView != null) {
            id = ResourceIdConstants.badgeImage;

            ImageView badgeImage = rootView.findViewById(id);
            if (badgeImage != null) {
                id = ResourceIdConstants.divider;

                View dividerView = rootView.findViewById(id);
                if (dividerView != null) {
                    id = ResourceIdConstants.primaryText;

                    TextView titleText = rootView.findViewById(id);
                    if (titleText != null) {
                        id = ResourceIdConstants.secondaryText;

                        TextView subtitleText = rootView.findViewById(id);
                        if (subtitleText != null) {
                            return new AvatarProfileBinding(
                                    rootView,
                                    avatarView,
                                    badgeImage,
                                    dividerView,
                                    titleText,
                                    subtitleText
                            );
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/entry form of the failing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
