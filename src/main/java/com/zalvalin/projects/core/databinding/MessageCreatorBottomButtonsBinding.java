/*
 * Binds the message_creator_bottom_buttons layout. It is a LinearLayout row with an attachment
 * icon, three badge icons (chat, voice and more) and a send button. inflate builds the tree
 * detached, adds it to the parent when asked, then calls bind. bind looks up each child by id and
 * stops at the first missing one, throwing a NullPointerException with its resource name.
 * Otherwise it returns one instance holding every view.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.AttachmentIconView;
import com.zalvalin.projects.core.common.view.android.views.IconWithBadgeView;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

/**
 * View binding of layout/message_creator_bottom_buttons, in the form the view-binding generator gives.
 */
public final class MessageCreatorBottomButtonsBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AttachmentIconView attachButton;
    /**
     * chatIcon, voiceIcon and moreIcon share the IconWithBadgeView type and differ only by the id
     * they were found under.
     */
    @NonNull
    public final IconWithBadgeView chatIcon;
    @NonNull
    public final IconWithBadgeView voiceIcon;
    @NonNull
    public final IconWithBadgeView moreIcon;
    @NonNull
    public final ProjectsSendButton sendButton;

    private MessageCreatorBottomButtonsBinding(@NonNull LinearLayout rootView, @NonNull AttachmentIconView attachButton, @NonNull IconWithBadgeView chatIcon, @NonNull IconWithBadgeView voiceIcon, @NonNull IconWithBadgeView moreIcon, @NonNull ProjectsSendButton sendButton) {
        this.rootView = rootView;
        this.attachButton = attachButton;
        this.chatIcon = chatIcon;
        this.voiceIcon = voiceIcon;
        this.moreIcon = moreIcon;
        this.sendButton = sendButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageCreatorBottomButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root, while parent still supplies
        // layout params. A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.message_creator_bottom_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageCreatorBottomButtonsBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which view is reported when several are absent. With both
        // chat_icon and send_button absent, the message names chat_icon.
        missingId: {
            id = R.id.attach_button;
            AttachmentIconView attachButton = rootView.findViewById(id);
            if (attachButton == null) {
                break missingId;
            }
            id = R.id.chat_icon;
            IconWithBadgeView chatIcon = rootView.findViewById(id);
            if (chatIcon == null) {
                break missingId;
            }
            id = R.id.voice_icon;
            IconWithBadgeView voiceIcon = rootView.findViewById(id);
            if (voiceIcon == null) {
                break missingId;
            }
            id = R.id.more_icon;
            IconWithBadgeView moreIcon = rootView.findViewById(id);
            if (moreIcon == null) {
                break missingId;
            }
            id = R.id.send_button;
            ProjectsSendButton sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }
            // Reached only when all five lookups are non-null. The root must be a LinearLayout or
            // this cast throws.
            return new MessageCreatorBottomButtonsBinding((LinearLayout) rootView, attachButton, chatIcon, voiceIcon, moreIcon, sendButton);
        }
        // id here is always one of the R.id values set in the block above, so the name it resolves
        // is the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
