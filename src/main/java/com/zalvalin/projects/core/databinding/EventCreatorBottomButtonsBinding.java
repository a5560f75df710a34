/*
 * Binds the event creator's bottom bar: three IconWithBadgeView views and a ProjectsSendButton in
 * a LinearLayout. There is only one inflate overload, which takes the parent and attach flag
 * explicitly. It ends in bind, which resolves the four children in nesting order and builds the
 * binding only when every one is present.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.zalvalin.projects.core.common.view.android.views.IconWithBadgeView;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/event_creator_bottom_buttons, in the form the view-binding generator gives.
 */
public final class EventCreatorBottomButtonsBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The three badge views share one type and are told apart only by id.
     */
    @NonNull
    public final IconWithBadgeView firstBadgeView;
    @NonNull
    public final IconWithBadgeView secondBadgeView;
    @NonNull
    public final IconWithBadgeView thirdBadgeView;
    @NonNull
    public final ProjectsSendButton sendButton;

    private EventCreatorBottomButtonsBinding(@NonNull LinearLayout rootView, @NonNull IconWithBadgeView firstBadgeView, @NonNull IconWithBadgeView secondBadgeView, @NonNull IconWithBadgeView thirdBadgeView, @NonNull ProjectsSendButton sendButton) {
        this.rootView = rootView;
        this.firstBadgeView = firstBadgeView;
        this.secondBadgeView = secondBadgeView;
        this.thirdBadgeView = thirdBadgeView;
        this.sendButton = sendButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventCreatorBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false keeps layout parameters from the parent while
        // leaving attaching to the branch below, which throws on a null parent when the flag is
        // true.
        View root = inflater.inflate(R.layout.event_creator_bottom_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventCreatorBottomButtonsBinding bind(@NonNull View rootView) {
        // Each lookup is nested inside the previous success, so a missing view stops the search
        // there; for example, no third_badge_view means send_button is never looked up.
        int id = R.id.first_badge_view;
        IconWithBadgeView firstBadgeView = rootView.findViewById(id);
        if (firstBadgeView != null) {
            id = R.id.second_badge_view;
            IconWithBadgeView secondBadgeView = rootView.findViewById(id);
            if (secondBadgeView != null) {
                id = R.id.third_badge_view;
                IconWithBadgeView thirdBadgeView = rootView.findViewById(id);
                if (thirdBadgeView != null) {
                    id = R.id.send_button;
                    ProjectsSendButton sendButton = rootView.findViewById(id);
                    if (sendButton != null) {
                        return new EventCreatorBottomButtonsBinding((LinearLayout) rootView, firstBadgeView, secondBadgeView, thirdBadgeView, sendButton);
                    }
                }
            }
        }
        // Shared failure path for all four lookups; id holds whichever was last assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
