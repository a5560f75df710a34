/*
 * Binds a layout whose root is itself the TextView. The root and textView therefore always refer
 * to the same object. bind rejects null with a NullPointerException and throws ClassCastException
 * for any root that is not a TextView.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class SimpleTextBinding {

    private final TextView rootView;

    public final TextView textView;

    private SimpleTextBinding(TextView textView, TextView tvContent) {
        this.rootView = textView;
        this.textView = tvContent;
    }

    public static SimpleTextBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        TextView textView = (TextView) rootView;
        return new SimpleTextBinding(textView, textView);
    }

    public TextView getRoot() {
        return rootView;
    }
}
