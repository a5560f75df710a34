/*
 * Binds one detail row of the viewer, made of an icon, a name and a value under a LinearLayout
 * root. The generic detail binding also binds it: it finds this layout as a child and passes that
 * child to bind. inflate has a one-argument form that passes no parent and no attachment. Every
 * path ends in bind, which throws NullPointerException naming the first missing child.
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

/**
 * View binding of layout/viewer_detail_base, in the form the view-binding generator gives.
 */
public final class ViewerDetailBaseBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView detailIcon;
    @NonNull
    public final TextView detailName;
    @NonNull
    public final TextView detailValue;

    private ViewerDetailBaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView detailIcon, @NonNull TextView detailName, @NonNull TextView detailValue) {
        this.rootView = rootView;
        this.detailIcon = detailIcon;
        this.detailName = detailName;
        this.detailValue = detailValue;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewerDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root comes
        // back without them and whoever adds it must supply its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewerDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewer_detail_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewerDetailBaseBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being sought; after a break it names the missing child for the message
        // below.
        missingId: {
            id = R.id.detail_icon;
            ImageView detailIcon = rootView.findViewById(id);
            if (detailIcon == null) {
                break missingId;
            }
            id = R.id.detail_name;
            TextView detailName = rootView.findViewById(id);
            if (detailName == null) {
                break missingId;
            }
            id = R.id.detail_value;
            TextView detailValue = rootView.findViewById(id);
            if (detailValue == null) {
                break missingId;
            }
            return new ViewerDetailBaseBinding((LinearLayout) rootView, detailIcon, detailName, detailValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
