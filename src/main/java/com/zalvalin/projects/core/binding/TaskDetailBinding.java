/*
 * Binds a task detail layout under a ConstraintLayout root. bind looks up an avatar, an included
 * card header, a name, a divider, a role, a spacer, a tag group, a date and a status by ID; the
 * constructor keeps all but the spacer as public fields beside the root returned by getRoot. The
 * card header include is found first as a plain view and then handed to CardBinding.bind before
 * the remaining lookups run. The first missing view stops binding with a NullPointerException
 * naming its resource entry, and any exception from CardBinding.bind propagates.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.CircularImageView;
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout;

public final class TaskDetailBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final CircularImageView avatar;

	@NonNull
	public final CardBinding header;

	@NonNull
	public final TextView name;

	@NonNull
	public final View divider;

	@NonNull
	public final TextView role;

	@NonNull
	public final TagGroupLayout tags;

	@NonNull
	public final TextView date;

	@NonNull
	public final TextView status;

	private TaskDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CircularImageView avatar,
			@NonNull CardBinding header, @NonNull TextView name, @NonNull View divider, @NonNull TextView role,
			@NonNull Space spacer, @NonNull TagGroupLayout tags, @NonNull TextView date,
			@NonNull TextView status) {
		this.rootView = rootView;
		this.avatar = avatar;
		this.header = header;
		this.name = name;
		this.divider = divider;
		this.role = role;
		this.tags = tags;
		this.date = date;
		this.status = status;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TaskDetailBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			id = R.id.avatar;
			final CircularImageView avatar = rootView.findViewById(id);
			if (avatar == null) {
				break missingId;
			}
			// If card_header is absent, the error names card_header; if CardBinding.bind throws
			// instead, the later IDs such as task_name are never checked.
			id = R.id.card_header;
			final View headerView = rootView.findViewById(id);
			if (headerView == null) {
				break missingId;
			}
			final CardBinding header = CardBinding.bind(headerView);
			id = R.id.task_name;
			final TextView name = rootView.findViewById(id);
			if (name == null) {
				break missingId;
			}
			id = R.id.divider;
			final View divider = rootView.findViewById(id);
			if (divider == null) {
				break missingId;
			}
			id = R.id.role;
			final TextView role = rootView.findViewById(id);
			if (role == null) {
				break missingId;
			}
			// The spacer must be present and be a Space for bind to succeed.
			id = R.id.spacer;
			final Space spacer = rootView.findViewById(id);
			if (spacer == null) {
				break missingId;
			}
			// The tags come from R.id.task_tags, not from a plain tags ID.
			id = R.id.task_tags;
			final TagGroupLayout tags = rootView.findViewById(id);
			if (tags == null) {
				break missingId;
			}
			id = R.id.date;
			final TextView date = rootView.findViewById(id);
			if (date == null) {
				break missingId;
			}
			id = R.id.status;
			final TextView status = rootView.findViewById(id);
			if (status == null) {
				break missingId;
			}

			// All nine lookups and the nested header bind must succeed before the root is cast to
			// ConstraintLayout.
			return new TaskDetailBinding((ConstraintLayout) rootView, avatar, header, name, divider, role, spacer,
					tags, date, status);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
