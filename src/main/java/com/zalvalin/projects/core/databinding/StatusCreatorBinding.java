/*
 * Gives typed access to the status-entry form: an edit field for the body, a text for remaining
 * characters and a send button. Besides the usual three-argument inflate it has a one-argument
 * form that builds a detached tree. Both inflate forms end in bind, which finds each view by ID
 * and throws on the first missing one.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

/**
 * View binding of layout/status_creator, in the form the view-binding generator gives.
 */
public final class StatusCreatorBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText statusBody;
    @NonNull
    public final TextView remainingCharacters;
    @NonNull
    public final ProjectsSendButton sendButton;

    private StatusCreatorBinding(@NonNull LinearLayout rootView, @NonNull EditText statusBody, @NonNull TextView remainingCharacters, @NonNull ProjectsSendButton sendButton) {
        this.rootView = rootView;
        this.statusBody = statusBody;
        this.remainingCharacters = remainingCharacters;
        this.sendButton = sendButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusCreatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root gets no parent-derived layout
        // parameters and the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.status_creator, parent, false);
        // attachToParent true with a null parent reaches addView on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusCreatorBinding bind(@NonNull View rootView) {
        int id;
        // Order is status_body, remaining_characters, send_button; the exception names whichever
        // of these is first found missing.
        missingId: {
            id = R.id.status_body;
            EditText statusBody = rootView.findViewById(id);
            if (statusBody == null) {
                break missingId;
            }
            id = R.id.remaining_characters;
            TextView remainingCharacters = rootView.findViewById(id);
            if (remainingCharacters == null) {
                break missingId;
            }
            id = R.id.send_button;
            ProjectsSendButton sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }
            // The root is cast, not looked up, so a root that is not a LinearLayout fails with
            // ClassCastException.
            return new StatusCreatorBinding((LinearLayout) rootView, statusBody, remainingCharacters, sendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
