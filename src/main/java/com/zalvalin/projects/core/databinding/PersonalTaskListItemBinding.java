/*
 * Wraps the personal_task_list_item layout, whose root is a FrameLayout, giving typed access to
 * its send button, check-mark status button, a FrameLayout container and the editable title.
 * inflate produces the tree and delegates to bind. bind resolves the four views in order and
 * either builds the binding or throws naming the first absent ID.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton;

/**
 * View binding of layout/personal_task_list_item, in the form the view-binding generator gives.
 */
public final class PersonalTaskListItemBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView editSendButton;
    @NonNull
    public final CheckMarkButton taskItemStatus;
    @NonNull
    public final FrameLayout taskItemStatusContainer;
    @NonNull
    public final EditText title;

    private PersonalTaskListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView editSendButton, @NonNull CheckMarkButton taskItemStatus, @NonNull FrameLayout taskItemStatusContainer, @NonNull EditText title) {
        this.rootView = rootView;
        this.editSendButton = editSendButton;
        this.taskItemStatus = taskItemStatus;
        this.taskItemStatusContainer = taskItemStatusContainer;
        this.title = title;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned View is the layout root that bind expects.
        // Attaching, when requested, is done by addView on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.personal_task_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalTaskListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id holding that lookup's ID. For example, if
        // edit_send_button and task_item_status are found but task_item_status_container is not,
        // the exception names task_item_status_container and title is never looked up.
        missingId: {
            id = R.id.edit_send_button;
            ImageView editSendButton = rootView.findViewById(id);
            if (editSendButton == null) {
                break missingId;
            }
            id = R.id.task_item_status;
            CheckMarkButton taskItemStatus = rootView.findViewById(id);
            if (taskItemStatus == null) {
                break missingId;
            }
            id = R.id.task_item_status_container;
            FrameLayout taskItemStatusContainer = rootView.findViewById(id);
            if (taskItemStatusContainer == null) {
                break missingId;
            }
            id = R.id.title;
            EditText title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The root must itself be a FrameLayout for this cast to succeed.
            return new PersonalTaskListItemBinding((FrameLayout) rootView, editSendButton, taskItemStatus, taskItemStatusContainer, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
