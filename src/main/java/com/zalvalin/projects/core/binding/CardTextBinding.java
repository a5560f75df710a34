/*
 * Binds a text card whose root is itself a CardView, holding a title, a subtitle, a footer text
 * and a divider found under it. bind searches in the order title, separator, subtitle, footer, and
 * casts the root after the title. The first missing view ends the search with an exception naming
 * its ID. The result exposes the same CardView twice, as cardView and through getRoot.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class CardTextBinding {
    public final CardView cardView;
    public final View divider;
    public final TextView footerText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Same object as cardView, because bind passes the cast root for both.
     */
    private final CardView root;

    private CardTextBinding(CardView rootView, CardView cardView, View divider,
                            TextView footerText, TextView subtitleText, TextView titleText) {
        this.root = rootView;
        this.cardView = cardView;
        this.divider = divider;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        missingId:
        {
            // titleText is taken from resourceIdContent and footerText later from resourceIdTitle;
            // the field names follow their role in this card, not the ID names.
            id = ResourceIdConstants.resourceIdContent;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast sits after the first lookup, so a missing title is reported before a
            // non-CardView root throws ClassCastException, and the later views are checked only
            // once the cast has succeeded.
            CardView cardView = (CardView) rootView;

            id = ResourceIdConstants.resourceIdSeparator;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdSubtitle;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIdConstants.resourceIdTitle;
            TextView footerText = rootView.findViewById(id);
            if (footerText == null) {
                break missingId;
            }

            return new CardTextBinding(cardView, cardView, divider, footerText, subtitleText, titleText);
        }
        // For example, with title and separator found but no subtitle, id is resourceIdSubtitle
        // here and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }
}
