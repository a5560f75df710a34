/*
 * Wraps a contact-details list row: a LinearLayout container with a title text and a value text.
 * Callers inflate the row, with or without a parent, or bind an existing one. Either way, bind
 * checks the three children in a fixed order and fails fast on the first absent one.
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

/**
 * View binding of layout/contact_details_list_item, in the form the view-binding generator gives.
 */
public final class ContactDetailsListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView value;

    private ContactDetailsListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.value = value;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout parameters come from the layout file alone, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactDetailsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.contact_details_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactDetailsListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view that
        // was missing, so only the success path reaches the return inside it.
        missingId: {
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.value;
            TextView value = rootView.findViewById(id);
            if (value == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so this binding only fits a layout whose root is
            // one.
            return new ContactDetailsListItemBinding((LinearLayout) rootView, container, title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
