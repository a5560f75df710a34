/*
 * Binds a tagged item under a ConstraintLayout root: a header bound through ProfileHeaderBinding,
 * a title, a subtitle, an icon, a TagGroupLayout and a footer text. bind checks seven IDs in order
 * and binds the header as soon as its view is found. It throws naming the first ID missing at this
 * level. Since the header binding nests GroupedPairBinding, one call can fail at three depths,
 * each with its own message.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout;

/**
 * Binds a tagged item with a nested ProfileHeaderBinding. The divider is required but not kept.
 */
public final class TaggedItemBinding {
    /**
     * Holds the nested header binding; header.footer reaches one level further into
     * GroupedPairBinding.
     */
    public final ProfileHeaderBinding header;
    public final ImageView iconImage;
    public final TextView footerText;
    public final TextView subtitleText;
    public final TagGroupLayout tagGroup;
    public final TextView titleText;

    private final ConstraintLayout root;

    private TaggedItemBinding(ConstraintLayout rootView, ProfileHeaderBinding header, TextView titleText,
                              TextView subtitleText, View divider, ImageView iconImage,
                              TagGroupLayout tagView, TextView footerText) {
        this.root = rootView;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.tagGroup = tagView;
        this.footerText = footerText;
    }

    @NonNull
    public static TaggedItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // A break leaves id at the failing lookup; with header, title and subtitle present but no
        // divider, the message names resourceIdDivider.
        missingId:
        {
            // Only the header view's presence is checked here. Anything ProfileHeaderBinding.bind rejects
            // inside it is reported by that call, not by the error below.
            id = ResourceIdConstants.resourceIdHeader;
            View headerView = rootView.findViewById(id);
            if (headerView == null) {
                break missingId;
            }
            ProfileHeaderBinding header = ProfileHeaderBinding.bind(headerView);

            id = ResourceIdConstants.resourceIdTagTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // subtitleText is found by resourceIdDescription, and footerText later by the shared
            // resourceIdTitle, so the field names do not follow the ID names.
            id = ResourceIdConstants.resourceIdDescription;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // The header binding also requires a view with this ID under the header; this lookup
            // starts from rootView instead.
            id = ResourceIdConstants.resourceIdDivider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdTagIcon;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdTagGroup;
            // The view must be a TagGroupLayout; a view of another type with this ID throws
            // ClassCastException rather than the missing-view error.
            TagGroupLayout tagView = rootView.findViewById(id);
            if (tagView == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdTitle;
            TextView footerText = rootView.findViewById(id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast last, after the nested header and all six direct lookups succeed.
            return new TaggedItemBinding((ConstraintLayout) rootView, header, titleText,
                    subtitleText, divider, iconImage, tagView, footerText);
        }
        // Only failures at this level reach here; errors from inside the header binding are thrown
        // by that call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
