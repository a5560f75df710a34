/*
 * Binds the attachment bar layout. A static bind method looks up five child views by resource ID
 * under a given root and passes them to a private constructor, which keeps them as public final
 * fields for callers to configure. The lookups run in a fixed order and stop at the first missing
 * view, which is reported as a NullPointerException naming that view's resource entry. The root
 * must be a ConstraintLayout, but that cast is reached only after the first lookup succeeds.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.common.view.android.views.AttachmentIconView;
import com.zalvalin.projects.core.common.view.android.views.IconWithBadgeView;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

public final class AttachmentBarBinding {

	@NonNull
	public final AttachmentIconView attachIcon;

	@NonNull
	public final IconWithBadgeView chatIcon;

	@NonNull
	public final IconWithBadgeView voiceIcon;

	@NonNull
	public final ProjectsSendButton sendButton;

	@NonNull
	public final IconWithBadgeView moreIcon;

	private AttachmentBarBinding(@NonNull ConstraintLayout rootView, @NonNull AttachmentIconView attach_icon,
			@NonNull ConstraintLayout constraintLayout, @NonNull IconWithBadgeView chat_icon,
			@NonNull IconWithBadgeView voice_icon, @NonNull ProjectsSendButton send_button,
			@NonNull IconWithBadgeView more_icon) {
		this.attachIcon = attach_icon;
		this.chatIcon = chat_icon;
		this.voiceIcon = voice_icon;
		this.sendButton = send_button;
		this.moreIcon = more_icon;
	}

	@NonNull
	public static AttachmentBarBinding bind(@NonNull View rootView) {

		int id;
		// Each step stores its resource ID in id before searching, so a break out of this labeled
		// block leaves id naming the view that was not found; for example, if voice_icon is
		// absent, id still holds R.id.voice_icon when the message is built.
		missingId: {
			id = R.id.attach_icon;
			final AttachmentIconView attachIcon = rootView.findViewById(id);
			if (attachIcon == null) {
				break missingId;
			}
			// The cast runs after attach_icon is found, so a root without that child raises the
			// missing-view error rather than a ClassCastException; a root that has it but is not a
			// ConstraintLayout fails here.
			final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
			id = R.id.chat_icon;
			final IconWithBadgeView chatIcon = rootView.findViewById(id);
			if (chatIcon == null) {
				break missingId;
			}
			id = R.id.voice_icon;
			final IconWithBadgeView voiceIcon = rootView.findViewById(id);
			if (voiceIcon == null) {
				break missingId;
			}
			id = R.id.send_button;
			final ProjectsSendButton sendButton = rootView.findViewById(id);
			if (sendButton == null) {
				break missingId;
			}
			id = R.id.more_icon;
			final IconWithBadgeView moreIcon = rootView.findViewById(id);
			if (moreIcon == null) {
				break missingId;
			}

			return new AttachmentBarBinding(constraintLayout, attachIcon, constraintLayout, chatIcon, voiceIcon, sendButton, moreIcon);
		}
		// getResourceName returns the package:type/entry form, so the message ends in id/ followed
		// by the entry name of the missing view.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
