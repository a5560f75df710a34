/*
 * Holds the four views of the global home header layout, found once so callers reach them as
 * fields instead of repeating lookups. Both inflate methods turn the layout into views and pass
 * the root to bind. bind looks up the avatar, event info, loading view and welcome message in that
 * order and builds the binding only if all four are present; otherwise it throws, naming the first
 * id it could not find.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.ProjectsLoadingTextView;
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

/**
 * View binding of layout/global_home_header, in the form the view-binding generator gives.
 */
public final class GlobalHomeHeaderBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ProjectsAvatarView avatar;
    @NonNull
    public final TextView eventInfo;
    @NonNull
    public final ProjectsLoadingTextView loadingView;
    @NonNull
    public final TextView welcomeMessage;

    private GlobalHomeHeaderBinding(@NonNull FrameLayout rootView, @NonNull ProjectsAvatarView avatar,
            @NonNull TextView eventInfo, @NonNull ProjectsLoadingTextView loadingView,
            @NonNull TextView welcomeMessage) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.eventInfo = eventInfo;
        this.loadingView = loadingView;
        this.welcomeMessage = welcomeMessage;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout attributes produce no layout params, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout params are made for it; attaching happens
        // below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.global_home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalHomeHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that failed, so
        // the message below names the first missing view.
        missingId: {
            id = R.id.avatar;
            ProjectsAvatarView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.event_info;
            TextView eventInfo = rootView.findViewById(id);
            if (eventInfo == null) {
                break missingId;
            }
            id = R.id.loading_view;
            ProjectsLoadingTextView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.welcome_message;
            TextView welcomeMessage = rootView.findViewById(id);
            if (welcomeMessage == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout; any other root type fails
            // here with a ClassCastException.
            return new GlobalHomeHeaderBinding((FrameLayout) rootView, avatar, eventInfo, loadingView,
                    welcomeMessage);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
