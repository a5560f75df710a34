/*
 * Binds the message_list_item layout under a LinearLayout root. It holds an avatar, a nested
 * author-name-and-category section, a time, title and body text, tags, a reply count and a
 * divider. bind walks the ids in a fixed order. The nested section is found as a plain View and
 * wrapped at once by AuthorNameAndCategoryBinding.bind, before the remaining lookups. Any null
 * lookup leaves the labeled block and throws a NullPointerException naming that id; otherwise one
 * instance holds all the views.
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
import com.zalvalin.projects.core.common.view.android.views.CircularImageView;
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout;

/**
 * View binding of layout/message_list_item, in the form the view-binding generator gives.
 */
public final class MessageListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CircularImageView avatar;
    /**
     * A nested binding, not a view; its root is the view with id author_name_and_category.
     */
    @NonNull
    public final AuthorNameAndCategoryBinding authorNameAndCategory;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TagGroupLayout tags;
    @NonNull
    public final TextView repliesNumber;
    /**
     * A plain View, so the lookup accepts any widget type carrying the divider id.
     */
    @NonNull
    public final View divider;

    private MessageListItemBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView avatar, @NonNull AuthorNameAndCategoryBinding authorNameAndCategory, @NonNull TextView time, @NonNull TextView titleText, @NonNull TextView bodyText, @NonNull TagGroupLayout tags, @NonNull TextView repliesNumber, @NonNull View divider) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.authorNameAndCategory = authorNameAndCategory;
        this.time = time;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.tags = tags;
        this.repliesNumber = repliesNumber;
        this.divider = divider;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached with parent only for layout params. A true attachToParent then calls
        // addView, so parent must not be null.
        View root = inflater.inflate(R.layout.message_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListItemBinding bind(@NonNull View rootView) {
        int id;
        // Only the last id set matters at the throw, because it names the lookup that failed.
        missingId: {
            id = R.id.avatar;
            CircularImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.author_name_and_category;
            View authorNameAndCategoryView = rootView.findViewById(id);
            if (authorNameAndCategoryView == null) {
                break missingId;
            }
            // Runs before the time lookup, so the nested binding is built even when a later lookup
            // fails and the whole bind throws.
            AuthorNameAndCategoryBinding authorNameAndCategory = AuthorNameAndCategoryBinding.bind(authorNameAndCategoryView);
            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.body_text;
            TextView bodyText = rootView.findViewById(id);
            if (bodyText == null) {
                break missingId;
            }
            id = R.id.tags;
            TagGroupLayout tags = rootView.findViewById(id);
            if (tags == null) {
                break missingId;
            }
            id = R.id.replies_number;
            TextView repliesNumber = rootView.findViewById(id);
            if (repliesNumber == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            // The root is cast to LinearLayout. A root of another type fails with
            // ClassCastException after all lookups have passed.
            return new MessageListItemBinding((LinearLayout) rootView, avatar, authorNameAndCategory, time, titleText, bodyText, tags, repliesNumber, divider);
        }
        // If replies_number is the only missing view, id equals R.id.replies_number here and the
        // message ends with its entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
