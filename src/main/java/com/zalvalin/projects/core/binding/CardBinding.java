/*
 * Binds a card layout whose ConstraintLayout root serves both as the root and as the body layout.
 * bind requires the title, detail and divider views in that order. The first one missing is
 * reported by resource name in a NullPointerException.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class CardBinding {

    public final ConstraintLayout bodyLayout;

    public final TextView detailView;

    public final View dividerView;

    public final TextView titleView;

    private final ConstraintLayout rootView;

    private CardBinding(
            ConstraintLayout rootView,
            TextView tvTitle,
            ConstraintLayout bodyContent,
            TextView detailText,
            View divider
    ) {
        this.rootView = rootView;
        this.titleView = tvTitle;
        this.bodyLayout = bodyContent;
        this.detailView = detailText;
        this.dividerView = divider;
    }

    public static CardBinding bind(View rootView) {
        int id = ResourceIdConstants.cardTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText != null) {
            // The root is cast once the title is found, before the other lookups. A root that is
            // not a ConstraintLayout therefore fails with ClassCastException rather than a
            // missing-view error.
            ConstraintLayout content = (ConstraintLayout) rootView;
            id = ResourceIdConstants.cardDetail;
            TextView detailText = rootView.findViewById(id);
            if (detailText != null) {
                id = ResourceIdConstants.cardDivider;
                View separator = rootView.findViewById(id);
                if (separator != null) {
                    // The same root object is passed for both rootView and bodyContent, so
                    // getRoot() and bodyLayout are the same view.
                    return new CardBinding(
                            content,
                            titleText,
                            content,
                            detailText,
                            separator
                    );
                }
            }
        }
        // id names the last lookup tried, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
