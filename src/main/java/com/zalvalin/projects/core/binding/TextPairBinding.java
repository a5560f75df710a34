/*
 * Inflates or binds the text_pair layout. inflate creates the view tree and then routes it through
 * bind, which finds a LinearLayout container, two text views and a FrameLayout holder under a
 * FrameLayout root and throws on the first one missing. The constructor keeps the root for getRoot
 * plus the container, title and subtitle.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

public final class TextPairBinding {

	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final TextView subtitle;

	@NonNull
	public final TextView title;

	private TextPairBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
			@NonNull TextView title, FrameLayout holder, @NonNull TextView subtitle) {
		this.rootView = rootView;
		this.container = container;
		this.title = title;
		this.subtitle = subtitle;
	}

	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflating with attachToParent false while passing parent lets parent supply the layout
		// params without attaching the view; attaching is then done explicitly with addView.
		final View root = inflater.inflate(R.layout.text_pair, parent, false);
		// parent is dereferenced on this branch, so it must be non-null when attachToParent is
		// true.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TextPairBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			id = R.id.container;
			final LinearLayout container = rootView.findViewById(id);
			if (container == null) {
				break missingId;
			}
			// The title field comes from R.id.heading, and the subtitle field comes from
			// R.id.title below.
			id = R.id.heading;
			final TextView title = rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}
			id = R.id.holder;
			final FrameLayout holder = rootView.findViewById(id);
			if (holder == null) {
				break missingId;
			}
			id = R.id.title;
			final TextView subtitle = rootView.findViewById(id);
			if (subtitle == null) {
				break missingId;
			}

			return new TextPairBinding((FrameLayout) rootView, container, title, holder, subtitle);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
