/*
 * Binds an already inflated notification row: it finds the header view and wraps it in its own
 * ActivityListItemBinding, then finds the unread bar. This class has no inflate method, so the
 * caller inflates the row and passes its root to bind.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.databinding.ActivityListItemBinding;

/**
 * Holds the views of a notification row (layout notification_list_item): the unread bar and the
 * activity row included as its header.
 */
public final class NotificationListItemBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ActivityListItemBinding header;

    @NonNull
    public final View unreadBar;

    private NotificationListItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ActivityListItemBinding header,
            @NonNull View unreadBar
    ) {
        this.rootView = rootView;
        this.header = header;
        this.unreadBar = unreadBar;
    }

    @NonNull
    public static NotificationListItemBinding bind(@NonNull View rootView) {
        // id starts as header and switches to unread_bar only after the header is found, so the
        // message names whichever lookup failed first.
        int id = R.id.header;
        View headerView = rootView.findViewById(id);
        if (headerView != null) {
            ActivityListItemBinding header = ActivityListItemBinding.bind(headerView);
            id = R.id.unread_bar;
            View unreadBar = rootView.findViewById(id);
            if (unreadBar != null) {
                // Reached only when both views exist; the row's root must be a FrameLayout.
                return new NotificationListItemBinding((FrameLayout) rootView, header, unreadBar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
