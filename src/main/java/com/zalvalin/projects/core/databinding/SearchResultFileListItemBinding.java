/*
 * Wraps the search_result_file_list_item layout, exposing two preview image views, two FrameLayout
 * containers and the title text on a LinearLayout root. inflate builds the tree and passes its
 * root to bind, which resolves the five views once in a fixed order. Every returned binding has
 * all of them, and a missing one raises an exception naming its ID.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;

/**
 * View binding of layout/search_result_file_list_item, in the form the view-binding generator gives.
 */
public final class SearchResultFileListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView fileAttachmentPreview;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final ImageView imageAttachmentPreview;
    @NonNull
    public final FrameLayout thumbnailContainer;
    @NonNull
    public final TextView title;

    private SearchResultFileListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileAttachmentPreview, @NonNull FrameLayout iconContainer, @NonNull ImageView imageAttachmentPreview, @NonNull FrameLayout thumbnailContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.fileAttachmentPreview = fileAttachmentPreview;
        this.iconContainer = iconContainer;
        this.imageAttachmentPreview = imageAttachmentPreview;
        this.thumbnailContainer = thumbnailContainer;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultFileListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the row parent-derived layout parameters, while not attaching keeps
        // the inflated root as the return value. addView below then requires a non-null parent.
        View root = inflater.inflate(R.layout.search_result_file_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultFileListItemBinding bind(@NonNull View rootView) {
        int id;
        // The order is file_attachment_preview, icon_container, image_attachment_preview,
        // thumbnail_container, title. A null at any step breaks out with id at that step; for
        // example, a missing thumbnail_container leaves title unsearched and the message names
        // thumbnail_container.
        missingId: {
            id = R.id.file_attachment_preview;
            ImageView fileAttachmentPreview = rootView.findViewById(id);
            if (fileAttachmentPreview == null) {
                break missingId;
            }
            id = R.id.icon_container;
            FrameLayout iconContainer = rootView.findViewById(id);
            if (iconContainer == null) {
                break missingId;
            }
            id = R.id.image_attachment_preview;
            ImageView imageAttachmentPreview = rootView.findViewById(id);
            if (imageAttachmentPreview == null) {
                break missingId;
            }
            id = R.id.thumbnail_container;
            FrameLayout thumbnailContainer = rootView.findViewById(id);
            if (thumbnailContainer == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new SearchResultFileListItemBinding((LinearLayout) rootView, fileAttachmentPreview, iconContainer, imageAttachmentPreview, thumbnailContainer, title);
        }
        // The numeric ID is turned into its resource name, in package:type/entry form, so the
        // exception text says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
