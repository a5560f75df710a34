/*
 * Wraps the roboto_login_activity layout, exposing its password field, username field and submit
 * button on a LinearLayout root. Either inflate overload builds the tree and calls bind. bind
 * resolves the three views in order and returns the binding, or throws with the name of the first
 * one not found.
 */
package com.zalvalin.projects.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/roboto_login_activity, in the form the view-binding generator gives.
 */
public final class RobotoLoginActivityBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText robotoPassword;
    @NonNull
    public final EditText robotoUsername;
    @NonNull
    public final Button submitButton;

    private RobotoLoginActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText robotoPassword,
            @NonNull EditText robotoUsername, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.robotoPassword = robotoPassword;
        this.robotoUsername = robotoUsername;
        this.submitButton = submitButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RobotoLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout parameters and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RobotoLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.roboto_login_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RobotoLoginActivityBinding bind(@NonNull View rootView) {
        // Nested checks replace the labelled block used elsewhere but keep the same rule: id is
        // updated before each lookup, so falling out of the ifs leaves it at the first missing
        // view. For example, if password and username are found but the submit button is absent,
        // the message names submit_button.
        int id = R.id.roboto_password;
        EditText robotoPassword = rootView.findViewById(id);
        if (robotoPassword != null) {
            id = R.id.roboto_username;
            EditText robotoUsername = rootView.findViewById(id);
            if (robotoUsername != null) {
                id = R.id.submit_button;
                Button submitButton = rootView.findViewById(id);
                if (submitButton != null) {
                    return new RobotoLoginActivityBinding((LinearLayout) rootView, robotoPassword,
                            robotoUsername, submitButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
