/*
 * Gives typed access to the views of a board card built on a FrameLayout. inflate expands the
 * layout without attaching it, optionally adds the root to the parent, and hands it to bind. bind
 * resolves the five children in a fixed order and either returns a complete binding or throws, so
 * callers never see a half-filled one.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/board_card_layout, in the form the view-binding generator gives.
 */
public final class BoardCardLayoutBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageButton actions;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final TextView title;

    /**
     * Private: instances come only from bind, which has already checked every view.
     */
    private BoardCardLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageButton actions, @NonNull ImageView image, @NonNull LinearLayout itemContainer, @NonNull ProgressBar loadingIndicator, @NonNull TextView title) {
        this.rootView = rootView;
        this.actions = actions;
        this.image = image;
        this.itemContainer = itemContainer;
        this.loadingIndicator = loadingIndicator;
        this.title = title;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach off still lets it shape the root's layout params.
        View root = inflater.inflate(R.layout.board_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoardCardLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run actions, image, item container, loading indicator, then title. A break
        // leaves id at the first missing one, so a layout without the progress bar reports
        // loading_indicator.
        missingId: {
            id = R.id.actions;
            ImageButton actions = rootView.findViewById(id);
            if (actions == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.item_container;
            LinearLayout itemContainer = rootView.findViewById(id);
            if (itemContainer == null) {
                break missingId;
            }
            id = R.id.loading_indicator;
            ProgressBar loadingIndicator = rootView.findViewById(id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The FrameLayout cast is the last check, and a root of another type throws
            // ClassCastException even when all children exist.
            return new BoardCardLayoutBinding((FrameLayout) rootView, actions, image, itemContainer, loadingIndicator, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
