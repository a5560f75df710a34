/*
 * Binds the message_creator_peek_layout layout under a LinearLayout root. The root holds a project
 * chooser, subject and name text inputs, a label, a tag group and a divider. Callers go through
 * inflate, which passes to bind, or call bind on a root already inflated. bind resolves the six
 * children by id in a fixed order, and the instance exists only if every one resolved. Otherwise
 * the resource name of the first missing id goes into a NullPointerException.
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
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout;
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout;

/**
 * View binding of layout/message_creator_peek_layout, in the form the view-binding generator gives.
 */
public final class MessageCreatorPeekLayoutBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MultiLevelPathLayout projectChooser;
    /**
     * messageSubject and nameInput are both EditText, told apart only by the ids message_subject
     * and name_input.
     */
    @NonNull
    public final EditText messageSubject;
    @NonNull
    public final TextView label;
    @NonNull
    public final TagGroupLayout tags;
    /**
     * Held as a plain View, so any widget with the divider id passes the lookup.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final EditText nameInput;

    private MessageCreatorPeekLayoutBinding(@NonNull LinearLayout rootView, @NonNull MultiLevelPathLayout projectChooser, @NonNull EditText messageSubject, @NonNull TextView label, @NonNull TagGroupLayout tags, @NonNull View divider, @NonNull EditText nameInput) {
        this.rootView = rootView;
        this.projectChooser = projectChooser;
        this.messageSubject = messageSubject;
        this.label = label;
        this.tags = tags;
        this.divider = divider;
        this.nameInput = nameInput;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageCreatorPeekLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. With attachToParent true it must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.message_creator_peek_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageCreatorPeekLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the error path after the block knows which id failed.
        int id;
        missingId: {
            id = R.id.project_chooser;
            MultiLevelPathLayout projectChooser = rootView.findViewById(id);
            if (projectChooser == null) {
                break missingId;
            }
            id = R.id.message_subject;
            EditText messageSubject = rootView.findViewById(id);
            if (messageSubject == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }
            id = R.id.tags;
            TagGroupLayout tags = rootView.findViewById(id);
            if (tags == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.name_input;
            EditText nameInput = rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }
            // Reached only with all six views non-null, and only here is the root cast to
            // LinearLayout.
            return new MessageCreatorPeekLayoutBinding((LinearLayout) rootView, projectChooser, messageSubject, label, tags, divider, nameInput);
        }
        // Example: if a layout has every earlier view but lacks tags, bind breaks at that check
        // and the message ends with the tags entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
