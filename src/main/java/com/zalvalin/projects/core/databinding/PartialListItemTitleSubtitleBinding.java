/*
 * Binds the partial_list_item_title_subtitle layout. Its root is held as a plain View with a title
 * and a subtitle TextView beneath it. Both inflate overloads reach bind. bind needs both children
 * and throws a NullPointerException naming the first missing id.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/partial_list_item_title_subtitle, in the form the view-binding generator gives; its root is
 * the view that holds the title and subtitle (the selected people header binds it on its empty view container).
 */
public final class PartialListItemTitleSubtitleBinding {
    /**
     * Kept as View, so bind accepts any root type and does no cast, unlike the bindings with a
     * typed root.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    private PartialListItemTitleSubtitleBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PartialListItemTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartialListItemTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params. A true attachToParent calls addView on it, so it
        // must then be non-null.
        View root = inflater.inflate(R.layout.partial_list_item_title_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartialListItemTitleSubtitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // title is checked before subtitle, so with both absent the error names title.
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
            // rootView is passed as is with no cast, so any root type is accepted once both
            // children are found.
            return new PartialListItemTitleSubtitleBinding(rootView, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
