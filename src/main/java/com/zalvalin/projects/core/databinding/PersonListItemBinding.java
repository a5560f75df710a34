/*
 * Wraps the person_list_item layout, exposing its avatar view, title and subtitle as typed fields.
 * Either inflate overload creates the tree and hands the root to bind. bind finds all three views
 * once and returns a binding, or throws with the resource name of the first one missing.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

/**
 * View binding of layout/person_list_item, in the form the view-binding generator gives.
 */
public final class PersonListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProjectsAvatarView avatarView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    private PersonListItemBinding(@NonNull LinearLayout rootView, @NonNull ProjectsAvatarView avatarView, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent-derived layout parameters and
        // is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand after inflating, so the method still returns the item
        // root rather than the parent. When it is true, parent must be non-null.
        View root = inflater.inflate(R.layout.person_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonListItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order avatar_view, title, subtitle. The first null breaks out with id
        // still set to that ID, which the code after the block turns into a name of the form
        // package:id/subtitle.
        missingId: {
            id = R.id.avatar_view;
            ProjectsAvatarView avatarView = rootView.findViewById(id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }
            return new PersonListItemBinding((LinearLayout) rootView, avatarView, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
