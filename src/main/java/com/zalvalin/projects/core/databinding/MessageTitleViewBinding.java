/*
 * Binds the message_title_view layout, a FrameLayout root holding one title TextView, through
 * inflate or bind. bind throws a NullPointerException naming message_title when that child is
 * absent.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/message_title_view, in the form the view-binding generator gives.
 */
public final class MessageTitleViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView messageTitle;

    private MessageTitleViewBinding(@NonNull FrameLayout rootView, @NonNull TextView messageTitle) {
        this.rootView = rootView;
        this.messageTitle = messageTitle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageTitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageTitleViewBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block with one step. The only way to break is a missing message_title, so the
        // error path always reports that id.
        missingId: {
            id = R.id.message_title;
            TextView messageTitle = rootView.findViewById(id);
            if (messageTitle == null) {
                break missingId;
            }
            // The root is cast to FrameLayout here, not to LinearLayout as in the other item
            // bindings.
            return new MessageTitleViewBinding((FrameLayout) rootView, messageTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
