/*
 * Holds the root of the action button container layout and its required action button, which bind
 * finds once by id. bind fails at once with a NullPointerException naming the id when the view is
 * missing. It casts the view it finds, so a view of another class raises a ClassCastException.
 * getRoot returns the same ViewGroup that was passed in.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.components.AsyncActionButtonComposeView;

/**
 * View binding of a sheet's action button container, in the form the view-binding generator gives.
 */
public final class ActionButtonContainerBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final AsyncActionButtonComposeView actionButton;

    private ActionButtonContainerBinding(@NonNull ViewGroup rootView, @NonNull AsyncActionButtonComposeView actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionButtonContainerBinding bind(@NonNull ViewGroup rootView) {
        View actionButton = rootView.findViewById(R.id.action_button);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: action_button");
        }
        return new ActionButtonContainerBinding(rootView, (AsyncActionButtonComposeView) actionButton);
    }
}
