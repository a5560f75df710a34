/*
 * Binds an editing form whose root is a LinearLayout. bind finds a separator, two EditText inputs,
 * a legend label, a MultiLevelPathLayout and a TagGroupLayout by ID, and the private constructor
 * exposes them as public fields for callers to read and fill. The search stops at the first
 * missing child and throws a NullPointerException naming it; the root cast happens only after the
 * name input is found.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout;
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout;

public final class EditorFormBinding {

	@NonNull
	public final View divider;

	@NonNull
	public final EditText nameInput;

	@NonNull
	public final EditText descriptionInput;

	@NonNull
	public final TextView label;

	@NonNull
	public final MultiLevelPathLayout path;

	@NonNull
	public final TagGroupLayout tags;

	private EditorFormBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull EditText nameInput,
			@NonNull LinearLayout formLayout, @NonNull EditText descriptionInput, @NonNull TextView label,
			@NonNull MultiLevelPathLayout path, @NonNull TagGroupLayout tags) {
		this.divider = divider;
		this.nameInput = nameInput;
		this.descriptionInput = descriptionInput;
		this.label = label;
		this.path = path;
		this.tags = tags;
	}

	@NonNull
	public static EditorFormBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			// The separator ID feeds the public divider field, and the legend ID below feeds
			// label.
			id = R.id.separator;
			final View divider = rootView.findViewById(id);
			if (divider == null) {
				break missingId;
			}
			id = R.id.name_input;
			final EditText nameInput = rootView.findViewById(id);
			if (nameInput == null) {
				break missingId;
			}
			// Casting here means a root that is not a LinearLayout is detected only when separator
			// and name_input both exist; otherwise the missing-view error is thrown first.
			final LinearLayout formLayout = (LinearLayout) rootView;
			id = R.id.description_input;
			final EditText descriptionInput = rootView.findViewById(id);
			if (descriptionInput == null) {
				break missingId;
			}
			id = R.id.legend;
			final TextView label = rootView.findViewById(id);
			if (label == null) {
				break missingId;
			}
			id = R.id.path;
			final MultiLevelPathLayout path = rootView.findViewById(id);
			if (path == null) {
				break missingId;
			}
			id = R.id.tags;
			final TagGroupLayout tags = rootView.findViewById(id);
			if (tags == null) {
				break missingId;
			}

			return new EditorFormBinding(formLayout, divider, nameInput, formLayout, descriptionInput, label, path, tags);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
