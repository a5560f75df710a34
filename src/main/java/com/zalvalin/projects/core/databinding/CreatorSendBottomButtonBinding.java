/*
 * Binds a bottom bar whose one required child is a ProjectsSendButton, plus an optional confirm
 * Button. bind enforces only the send button; the constructor then looks up the confirm button
 * itself, so its absence never makes binding fail.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/creator_send_bottom_button, in the form the view-binding generator gives.
 */
public final class CreatorSendBottomButtonBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProjectsSendButton sendButton;
    /** A confirm button beside send, shown by the screens that use it (null in a layout without one). */
    @Nullable
    public final Button confirmButton;

    private CreatorSendBottomButtonBinding(@NonNull LinearLayout rootView, @NonNull ProjectsSendButton sendButton) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        // findViewById returns null when no view has confirm_button, which is why this field alone
        // is nullable; callers must null-check it before use.
        this.confirmButton = rootView.findViewById(R.id.confirm_button);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorSendBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.creator_send_bottom_button, parent, false);
        // With attachToParent true, the parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorSendBottomButtonBinding bind(@NonNull View rootView) {
        // send_button is the only id checked here, so it is the only one the exception below can
        // name.
        int id = R.id.send_button;
        ProjectsSendButton sendButton = rootView.findViewById(id);
        if (sendButton != null) {
            return new CreatorSendBottomButtonBinding((LinearLayout) rootView, sendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
