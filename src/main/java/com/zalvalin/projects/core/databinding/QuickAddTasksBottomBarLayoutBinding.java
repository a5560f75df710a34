/*
 * Wraps the quick_add_tasks_bottom_bar_layout, whose LinearLayout root contains a single required
 * send button. inflate creates the tree and passes the root to bind, which returns a binding
 * holding that button or throws naming send_button when it is absent.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

/**
 * View binding of layout/quick_add_tasks_bottom_bar_layout, in the form the view-binding generator gives.
 */
public final class QuickAddTasksBottomBarLayoutBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProjectsSendButton sendButton;

    private QuickAddTasksBottomBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProjectsSendButton sendButton) {
        this.rootView = rootView;
        this.sendButton = sendButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickAddTasksBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflate keeps the return value the bar's root. When attachToParent
        // is true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.quick_add_tasks_bottom_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickAddTasksBottomBarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the labelled block has a single exit: a null send button leaves id as
        // R.id.send_button for the message below.
        missingId: {
            id = R.id.send_button;
            ProjectsSendButton sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }
            return new QuickAddTasksBottomBarLayoutBinding((LinearLayout) rootView, sendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
