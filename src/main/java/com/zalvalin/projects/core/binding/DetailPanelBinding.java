/*
 * Binds a detail panel under a LinearLayout root by looking up twelve views in a fixed order:
 * group, icon, spacer, header space, title, subtitle, value, label, call-to-action, content
 * layout, footer and badge. Every one must exist, or bind throws a NullPointerException naming the
 * first missing ID. The constructor keeps eight of them. The icon, the two spacer views and the
 * call-to-action view are checked for presence but not stored in fields.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class DetailPanelBinding {

    /**
     * A ConstraintLayout Group, which controls views listed by ID in the layout rather than
     * holding child views.
     */
    public final Group group;

    public final ConstraintLayout contentLayout;

    public final TextView labelView;

    public final TextView subtitleView;

    public final TextView footerView;

    public final TextView badgeView;

    public final TextView titleView;

    public final TextView valueView;

    private final LinearLayout rootView;

    /**
     * Receives all twelve views. icon, contentSpace, headerSpace and cta are accepted only so that
     * the signature matches bind's lookups; none of them is assigned.
     */
    private DetailPanelBinding(
            LinearLayout rootView,
            Group group,
            ImageView icon,
            View contentSpace,
            View headerSpace,
            TextView title,
            TextView subtitle,
            TextView value,
            TextView label,
            TextView cta,
            ConstraintLayout contentLayout,
            TextView footerView,
            TextView badgeView
    ) {
        this.rootView = rootView;
        this.group = group;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.valueView = value;
        this.labelView = label;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
        this.badgeView = badgeView;
    }

    /**
     * Each lookup overwrites id before it runs, so at the throw id is the first view that returned
     * null. For example, if everything through the label exists but cta is missing, the message
     * names detailCta.
     */
    public static DetailPanelBinding bind(View rootView) {
        int id = ResourceIdConstants.detailGroup;
        Group group = rootView.findViewById(id);
        if (group != null) {
            id = ResourceIdConstants.detailIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon != null) {
                // Uses the same spacer ID constant as IconLabelBinding's first lookup.
                id = ResourceIdConstants.spacer;
                View contentSpace = rootView.findViewById(id);
                if (contentSpace != null) {
                    id = ResourceIdConstants.headerSpace;
                    View headerSpace = rootView.findViewById(id);
                    if (headerSpace != null) {
                        id = ResourceIdConstants.detailTitle;
                        TextView title = rootView.findViewById(id);
                        if (title != null) {
                            id = ResourceIdConstants.detailSubtitle;
                            TextView subtitle = rootView.findViewById(id);
                            if (subtitle != null) {
                                id = ResourceIdConstants.detailValue;
                                TextView value = rootView.findViewById(id);
                                if (value != null) {
                                    id = ResourceIdConstants.detailLabel;
                                    TextView label = rootView.findViewById(id);
                                    if (label != null) {
                                        id = ResourceIdConstants.detailCta;
                                        TextView cta = rootView.findViewById(id);
                                        if (cta != null) {
                                            id = ResourceIdConstants.detailContent;
                                            ConstraintLayout contentLayout = rootView.findViewById(id);
                                            if (contentLayout != null) {
                                                id = ResourceIdConstants.detailFooter;
                                                TextView footerView = rootView.findViewById(id);
                                                if (footerView != null) {
                                                    id = ResourceIdConstants.detailBadge;
                                                    TextView badgeView = rootView.findViewById(id);
                                                    if (badgeView != null) {
                                                        // The root cast comes last, after all twelve
                                                        // lookups. A root that is not a LinearLayout throws
                                                        // ClassCastException only once every view has been
                                                        // found.
                                                        return new DetailPanelBinding((LinearLayout) rootView, group, icon, contentSpace, headerSpace,
                                                                title, subtitle, value, label, cta, contentLayout, footerView, badgeView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
