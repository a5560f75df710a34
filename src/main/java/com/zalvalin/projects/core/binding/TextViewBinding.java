/*
 * Wraps a layout whose root is a single TextView. bind checks for null and casts. inflate inflates
 * the textItem layout without attaching, adds it to parent when attach is true, and then binds it.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.projects.core.ResourceIds2;

import java.util.Objects;

public final class TextViewBinding {

    private final TextView rootView;

    private TextViewBinding(TextView tvContent) {
        this.rootView = tvContent;
    }

    public static TextViewBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new TextViewBinding((TextView) rootView);
    }

    /**
     * attach true with a null parent throws NullPointerException at addView.
     */
    public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false, so parent only supplies layout parameters, and attaching is done
        // by hand below.
        View rootView = inflater.inflate(ResourceIds2.textItem, parent, false);
        if (attach) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public TextView getRoot() {
        return rootView;
    }
}
