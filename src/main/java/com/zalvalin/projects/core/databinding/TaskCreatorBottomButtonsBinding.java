/*
 * Gives typed access to a task creator's bottom button bar: a menu image, two badge icons, an
 * attach button and a send button, plus the bar's own layout. The bar layout field is the root
 * view itself rather than a looked-up child, so taskCreatorBottomLayout and getRoot return the
 * same object. inflate builds the bar and hands it to bind, which resolves the five children by ID
 * in order and throws on the first missing one.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.AttachmentIconView;
import com.zalvalin.projects.core.common.view.android.views.IconWithBadgeView;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

/**
 * View binding of layout/task_creator_bottom_buttons, in the form the view-binding generator gives.
 */
public final class TaskCreatorBottomButtonsBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final IconWithBadgeView primaryIcon;
    @NonNull
    public final IconWithBadgeView secondaryIcon;
    @NonNull
    public final AttachmentIconView taskCreatorAttachButton;
    @NonNull
    public final LinearLayout taskCreatorBottomLayout;
    @NonNull
    public final ProjectsSendButton taskCreatorSendButton;

    private TaskCreatorBottomButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuButton,
            @NonNull IconWithBadgeView primaryIcon, @NonNull IconWithBadgeView secondaryIcon,
            @NonNull AttachmentIconView taskCreatorAttachButton, @NonNull LinearLayout taskCreatorBottomLayout,
            @NonNull ProjectsSendButton taskCreatorSendButton) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.taskCreatorAttachButton = taskCreatorAttachButton;
        this.taskCreatorBottomLayout = taskCreatorBottomLayout;
        this.taskCreatorSendButton = taskCreatorSendButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskCreatorBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching happens through addView only when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.task_creator_bottom_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskCreatorBottomButtonsBinding bind(@NonNull View rootView) {
        int id;
        // For example, with the menu button and both icons present but the attach button absent,
        // the block is left with id set to task_creator_attach_button, and that name appears in
        // the message.
        missingId: {
            id = R.id.menu_button;
            ImageView menuButton = rootView.findViewById(id);
            if (menuButton == null) {
                break missingId;
            }
            id = R.id.primary_icon;
            // primary_icon and secondary_icon share the IconWithBadgeView type, so swapping their
            // IDs in the layout would not fail here but would swap the fields.
            IconWithBadgeView primaryIcon = rootView.findViewById(id);
            if (primaryIcon == null) {
                break missingId;
            }
            id = R.id.secondary_icon;
            IconWithBadgeView secondaryIcon = rootView.findViewById(id);
            if (secondaryIcon == null) {
                break missingId;
            }
            id = R.id.task_creator_attach_button;
            AttachmentIconView taskCreatorAttachButton = rootView.findViewById(id);
            if (taskCreatorAttachButton == null) {
                break missingId;
            }
            // There is no lookup and no id change here because the root is cast, so a missing-view
            // error can never name task_creator_bottom_layout. A root that is not a LinearLayout
            // throws ClassCastException at this point, before the send button is checked.
            LinearLayout taskCreatorBottomLayout = (LinearLayout) rootView;
            id = R.id.task_creator_send_button;
            ProjectsSendButton taskCreatorSendButton = rootView.findViewById(id);
            if (taskCreatorSendButton == null) {
                break missingId;
            }
            return new TaskCreatorBottomButtonsBinding((LinearLayout) rootView, menuButton, primaryIcon,
                    secondaryIcon, taskCreatorAttachButton, taskCreatorBottomLayout, taskCreatorSendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
