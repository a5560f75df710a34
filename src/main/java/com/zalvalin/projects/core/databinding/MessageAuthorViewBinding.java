/*
 * Binds the message_author_view layout. Its LinearLayout root holds an avatar, an author name, a
 * creation time, a job-title-and-company line and a privacy indicator image. inflate creates the
 * tree and hands it to bind. bind fetches each child by id in a fixed order inside a labeled
 * block, and builds the binding only when all five are present. The first absent view breaks out
 * of the block, and its id becomes a resource name in the thrown NullPointerException.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.CircularImageView;

/**
 * View binding of layout/message_author_view, in the form the view-binding generator gives.
 */
public final class MessageAuthorViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CircularImageView avatar;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final TextView createdOn;
    @NonNull
    public final TextView jobTitleAndCompanyName;
    @NonNull
    public final ImageView privacyIndicator;

    private MessageAuthorViewBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView avatar, @NonNull TextView authorName, @NonNull TextView createdOn, @NonNull TextView jobTitleAndCompanyName, @NonNull ImageView privacyIndicator) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.authorName = authorName;
        this.createdOn = createdOn;
        this.jobTitleAndCompanyName = jobTitleAndCompanyName;
        this.privacyIndicator = privacyIndicator;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAuthorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_author_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAuthorViewBinding bind(@NonNull View rootView) {
        // Not set here. Each step sets it before its lookup, so at any break it holds the id that
        // was not found.
        int id;
        // The labeled block replaces nested ifs. break jumps straight to the error path after the
        // block, and success returns from inside it.
        missingId: {
            id = R.id.avatar;
            CircularImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.author_name;
            TextView authorName = rootView.findViewById(id);
            if (authorName == null) {
                break missingId;
            }
            id = R.id.created_on;
            TextView createdOn = rootView.findViewById(id);
            if (createdOn == null) {
                break missingId;
            }
            id = R.id.job_title_and_company_name;
            TextView jobTitleAndCompanyName = rootView.findViewById(id);
            if (jobTitleAndCompanyName == null) {
                break missingId;
            }
            id = R.id.privacy_indicator;
            ImageView privacyIndicator = rootView.findViewById(id);
            if (privacyIndicator == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after every child is found. A root of another
            // type fails here with ClassCastException.
            return new MessageAuthorViewBinding((LinearLayout) rootView, avatar, authorName, createdOn, jobTitleAndCompanyName, privacyIndicator);
        }
        // If avatar and created_on are both absent, only avatar is reported, because its check
        // runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
