/*
 * Binds an icon, a title and a subtitle under a LinearLayout root. bind looks them up in that
 * order and throws a NullPointerException naming the first missing one. The root cast is tried
 * only after all three views are found.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class ImageTextBinding {

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    private final LinearLayout rootView;

    private ImageTextBinding(
            LinearLayout rootView,
            ImageView icon,
            TextView title,
            TextView subtitle
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * id is reassigned before each lookup, so after a miss it holds the ID that failed. For
     * example, a missing imageTitle leaves id equal to imageTitle at the throw.
     */
    public static ImageTextBinding bind(View rootView) {
        int id = ResourceIdConstants.imageIcon;
        ImageView icon = rootView.findViewById(id);
        if (icon != null) {
            id = ResourceIdConstants.imageTitle;
            TextView title = rootView.findViewById(id);
            if (title != null) {
                id = ResourceIdConstants.imageSubtitle;
                TextView subtitle = rootView.findViewById(id);
                if (subtitle != null) {
                    // Throws ClassCastException if the root is not a LinearLayout.
                    return new ImageTextBinding((LinearLayout) rootView, icon, title, subtitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
