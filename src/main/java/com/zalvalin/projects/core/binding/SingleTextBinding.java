/*
 * Binds a layout whose root is itself the text view: bind() checks for null and casts the root to
 * TextView, with no child lookup.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SingleTextBinding {
    @NonNull
    public final TextView textView;

    private SingleTextBinding(
            @NonNull TextView rootView,
            @NonNull TextView textView
    ) {
        this.textView = textView;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView; a non-TextView root
        // throws ClassCastException from the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SingleTextBinding(
                (TextView) rootView,
                (TextView) rootView
        );
    }
}
