/*
 * Binds a ConstraintLayout bar containing a single ProjectsSendButton, exposing it as sendButton
 * and throwing a NullPointerException naming the button's id when it is absent.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

public final class SendBarBinding {
  public final ProjectsSendButton sendButton;
  private SendBarBinding(ConstraintLayout rootView, ConstraintLayout rootView2,
      ProjectsSendButton sendButton) {
    this.sendButton = sendButton;
  }
  public static SendBarBinding bind(View view) {
    // The cast comes first, so a root that is not a ConstraintLayout fails with ClassCastException
    // before the button lookup.
    ConstraintLayout constraintLayout = (ConstraintLayout) view;
    int id = ResourceIdConstants.resourceIdT4;
    ProjectsSendButton sendButton = view.findViewById(id);
    if (sendButton != null) {
      return new SendBarBinding((ConstraintLayout) view, constraintLayout, sendButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
