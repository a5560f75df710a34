/*
 * Binds a row of badge icons, a menu button and a send button: bind() checks, in order, a first
 * badge icon, a menu button, a second and a third badge icon and a send button under a
 * ConstraintLayout root. The three badge views and the send button become public fields. Each
 * lookup runs only after the previous one succeeded, and the first absent id is reported through a
 * NullPointerException with its resource name.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.IconWithBadgeView;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

public final class SendToolbarBinding {
    @NonNull
    public final IconWithBadgeView firstBadgeView;

    @NonNull
    public final ProjectsSendButton sendButton;

    @NonNull
    public final IconWithBadgeView secondBadgeView;

    @NonNull
    public final IconWithBadgeView thirdBadgeView;

    /**
     * Constructor arguments are positional. The three IconWithBadgeView parameters share a type,
     * so passing them in another order compiles but swaps the fields.
     */
    private SendToolbarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull IconWithBadgeView firstBadgeView,
            @NonNull ImageButton menuButton,
            @NonNull ConstraintLayout root,
            @NonNull IconWithBadgeView secondBadgeView,
            @NonNull IconWithBadgeView thirdBadgeView,
            @NonNull ProjectsSendButton sendButton
    ) {
        this.firstBadgeView = firstBadgeView;
        this.secondBadgeView = secondBadgeView;
        this.thirdBadgeView = thirdBadgeView;
        this.sendButton = sendButton;
    }

    @NonNull
    public static SendToolbarBinding bind(@NonNull View rootView) {
        int id = ResourceIdConstants.firstBadge;

        IconWithBadgeView badge = rootView.findViewById(id);
        if (badge != null) {
            id = ResourceIdConstants.menuButton;

            ImageButton menuButton = rootView.findViewById(id);
            if (menuButton != null) {
                // Cast between lookups: a root that is not a ConstraintLayout throws
                // ClassCastException after the first badge and the menu button are found, before
                // the rest are checked.
                ConstraintLayout root = (ConstraintLayout) rootView;
                id = ResourceIdConstants.secondBadge;

                IconWithBadgeView badge2 = rootView.findViewById(id);
                if (badge2 != null) {
                    id = ResourceIdConstants.thirdBadge;

                    IconWithBadgeView badge3 = rootView.findViewById(id);
                    if (badge3 != null) {
                        // For example, if the third badge exists but the send button does not, id
                        // now names sendButton and the message reports it.
                        id = ResourceIdConstants.sendButton;

                        ProjectsSendButton sendButton = rootView.findViewById(id);
                        if (sendButton != null) {
                            return new SendToolbarBinding(
                                    (ConstraintLayout) rootView,
                                    badge,
                                    menuButton,
                                    root,
                                    badge2,
                                    badge3,
                                    sendButton
                            );
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
