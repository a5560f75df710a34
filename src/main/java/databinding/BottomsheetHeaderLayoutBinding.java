/*
 * Binds layout bottomsheet_header_layout: a FrameLayout root holding one required
 * AsyncActionButtonComposeView with id actionButton. inflate builds the tree and passes it to
 * bind, which looks the button up and wraps both views. A binding comes back only when the button
 * is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.components.AsyncActionButtonComposeView;

/**
 * View binding of layout/bottomsheet_header_layout, in the form the view-binding generator gives.
 */
public final class BottomsheetHeaderLayoutBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AsyncActionButtonComposeView actionButton;

    private BottomsheetHeaderLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull AsyncActionButtonComposeView actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only shapes the root's layout params.
        // When attaching is asked for, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.bottomsheet_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetHeaderLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.actionButton;
        AsyncActionButtonComposeView actionButton = rootView.findViewById(id);
        // A missing button ends binding with a NullPointerException that names the id's resource
        // name, so the field is never left null.
        if (actionButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BottomsheetHeaderLayoutBinding((FrameLayout) rootView, actionButton);
    }
}
